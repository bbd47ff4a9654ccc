/*
 * Click handler that closes the menu popup, clears menuShowing, and then opens the help popup
 * through showHelp.
 */
package com.weltedor.slotmachinedx;

import android.view.View;

final class DialogSaveListener implements View.OnClickListener {
	
	final SlotMachineView machine;

	DialogSaveListener(SlotMachineView machine) {
		this.machine = machine;
	}
	
    public final void onClick(View v) {
	    if (machine.soundEnabled)
        {
        	machine.soundPlayer.playSound(SoundManager.SOUND_ID_8);
        }
		
		machine.menuPopup.dismiss();
		machine.menuShowing = false;
		
		machine.showHelp();

	}

}
