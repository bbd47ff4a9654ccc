/*
 * Click handler that closes the help popup with a sound. It clears menuShowing so SpinListener
 * will accept clicks again.
 */
package com.weltedor.slotmachinedx;

import android.view.View;

final class SecondDialogDismissListener implements View.OnClickListener {
	
	final SlotMachineView machine;

	SecondDialogDismissListener(SlotMachineView machine) {
		this.machine = machine;
	}
	
    public final void onClick(View v) {
        if (machine.soundEnabled)
        {
        	machine.soundPlayer.playSound(SoundManager.SOUND_ID_4);
        }
	    	
	    machine.helpPopup.dismiss();
		machine.menuShowing = false;
	}

}
