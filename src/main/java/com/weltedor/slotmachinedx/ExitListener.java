/*
 * Click handler that vibrates when enabled and then calls collectWinnings on the slot game.
 */
package com.weltedor.slotmachinedx;

import android.view.View;

final class ExitListener implements View.OnClickListener {
	
	final SlotMachineView machine;

	ExitListener(SlotMachineView machine) {
		this.machine = machine;
	}
	
    public final void onClick(View v) {
        if (machine.vibrationEnabled)
        	machine.vibrator.vibrate(50);        

        machine.slotGame.collectWinnings();
	}

}
