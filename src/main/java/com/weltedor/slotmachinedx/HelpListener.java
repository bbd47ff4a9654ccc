/*
 * Click handler that plays the click sound and asks the activity to show its exit confirmation
 * dialog.
 */
package com.weltedor.slotmachinedx;

import android.view.View;

final class HelpListener implements View.OnClickListener {
	
	final SlotMachineView machine;

	HelpListener(SlotMachineView machine) {
		this.machine = machine;
	}
	
    public final void onClick(View v) {
		 if (machine.soundEnabled)
	     {
			 machine.soundPlayer.playSound(SoundManager.SOUND_ID_8);
	     }
		 
	     machine.slotMachine.showExitDialog();
	}

}
