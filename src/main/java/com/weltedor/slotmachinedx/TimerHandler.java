/*
 * Handler that, on any message, drops pending what=0 messages and hides the ad view.
 */
package com.weltedor.slotmachinedx;

import android.os.Handler;
import android.os.Message;

final class TimerHandler extends Handler {
	
	final SlotMachineView machine;

	TimerHandler(SlotMachineView machine) {
		this.machine = machine;
	}
	
	public final void handleMessage(Message msg) {
		removeMessages(0);
		machine.hideAdView();
	}
}
