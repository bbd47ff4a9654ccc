/*
 * A handler that, on any message, first removes its other pending what-0 messages, so repeated
 * sends hide the popup once, then hides the layout's ad popup.
 */
package com.weltedor.blackjackdx;

import android.os.Handler;
import android.os.Message;

/**
 * Hides the ad popup; the Deal and Menu buttons send it.
 */
final class TimerHandler extends Handler {
	final TableLayout table;

	TimerHandler(TableLayout table_) {
		table = table_;
	}

	@Override
	public final void handleMessage(Message msg) {
		removeMessages(0);
		table.hideAdPopup();
	}
}
