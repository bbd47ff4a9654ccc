/*
 * Click handler that hides the bonus view.
 */
package com.weltedor.slotmachinedx;

import android.view.View;

final class StartListener implements View.OnClickListener {
	
	final SlotMachineView machine;

	StartListener(SlotMachineView machine) {
		this.machine = machine;
	}
	
    public final void onClick(View v) {
	 	machine.hideBonus();
	}

}
