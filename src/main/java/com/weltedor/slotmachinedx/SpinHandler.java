/*
 * Handler that, on any message, clears all pending what=0 messages and shows the ad view.
 */
package com.weltedor.slotmachinedx;

import android.os.Handler;
import android.os.Message;

final class SpinHandler extends Handler {
	
	final SlotMachineView machine;

	SpinHandler(SlotMachineView machine) {
		this.machine = machine;
	}
	
	public final void handleMessage(Message msg) {
    	
		// Clearing queued duplicates means several quick posts show the ad only once.
		removeMessages(0);
		machine.showAdView();
		
	}
}
