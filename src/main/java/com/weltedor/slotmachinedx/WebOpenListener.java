/*
 * Click handler that opens WebZActivity with the web enter and exit animations.
 */
package com.weltedor.slotmachinedx;

import android.content.Intent;
import android.view.View;

final class WebOpenListener implements View.OnClickListener {
	
	final SlotMachineView machine;

	WebOpenListener(SlotMachineView machine) {
		this.machine = machine;
	}
	
    public final void onClick(View v) {
		 if (machine.soundEnabled)
	     {
			 machine.soundPlayer.playSound(SoundManager.SOUND_ID_8);
	     }
		 
		Intent intent = new Intent(machine.slotMachine.getApplicationContext(), WebZActivity.class);

        machine.slotMachine.startActivity(intent);
        // overridePendingTransition must follow startActivity directly to apply to that launch.
        machine.slotMachine.overridePendingTransition(AnimRes.ANIM_WEB_ENTER, AnimRes.ANIM_WEB_EXIT);
	}

}
