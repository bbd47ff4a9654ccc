/*
 * Click handler that flips soundEnabled and mirrors it on the toggle. It persists the choice
 * through the activity.
 */
package com.weltedor.slotmachinedx;

import android.view.View;

final class SoundToggleListener implements View.OnClickListener {
	
	final SlotMachineView machine;

	SoundToggleListener(SlotMachineView machine) {
		this.machine = machine;
	}
	
    public final void onClick(View v) {
		 machine.soundEnabled = !machine.soundEnabled;
		 machine.soundToggle.setSelected(machine.soundEnabled);
		 
		 // The click sound plays only after enabling, so it confirms sound is now on.
		 if (machine.soundEnabled)
	     {
			 machine.soundPlayer.playSound(SoundManager.SOUND_ID_8);
	     }
		machine.slotMachine.saveSoundOption();
	}

}
