/*
 * Click handler that vibrates when enabled and starts a spin of the slot game.
 */
package com.weltedor.slotmachinedx;

import android.view.View;

final class SaveBankListener implements View.OnClickListener {
	
	final SlotMachineView machine;

	SaveBankListener(SlotMachineView machine) {
		this.machine = machine;
	}
	
    public final void onClick(View v) {
        if (machine.vibrationEnabled)
        	machine.vibrator.vibrate(50);
        
        machine.slotGame.spin();
	}

}
