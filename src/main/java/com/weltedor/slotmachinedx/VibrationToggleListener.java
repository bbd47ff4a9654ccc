/*
 * Click handler that flips vibrationEnabled, mirrors it on its toggle, and persists it through the
 * activity.
 */
package com.weltedor.slotmachinedx;

import android.view.View;

final class VibrationToggleListener implements View.OnClickListener {
	
	final SlotMachineView machine;

	VibrationToggleListener(SlotMachineView machine) {
		this.machine = machine;
	}
	
    public final void onClick(View v) {
		 
		 // The click sound depends only on soundEnabled and plays before the toggle, so it is
		 // heard either way.
		 if (machine.soundEnabled)
	     {
			 machine.soundPlayer.playSound(SoundManager.SOUND_ID_8);
	     }
		 
		 machine.vibrationEnabled = !machine.vibrationEnabled;
		 machine.vibrationToggle.setSelected(machine.vibrationEnabled);

		 machine.slotMachine.saveVibrationOption();
	}

}
