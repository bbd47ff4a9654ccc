/*
 * Click handler that closes the menu popup with a sound. It clears menuShowing so that
 * SpinListener will open the menu again.
 */
package com.weltedor.slotmachinedx;

import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
	
	final SlotMachineView machine;

	DialogDismissListener(SlotMachineView machine) {
		this.machine = machine;
	}
	
    public final void onClick(View v) {
        if (machine.soundEnabled)
        {
        	machine.soundPlayer.playSound(SoundManager.SOUND_ID_4);
        }
	    	
		machine.menuPopup.dismiss();
		machine.menuShowing = false;
	}

}
