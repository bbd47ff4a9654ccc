/*
 * A handler that, on any message, first removes its other pending what-0 messages, so repeated
 * sends show the popup once, then shows the layout's ad popup.
 */
package com.weltedor.blackjackdx;

import android.os.Handler;
import android.os.Message;

/**
 * Shows the ad popup; endRound sends it every third round.
 */
final class UpdateHandler extends Handler {
	final TableLayout table;

	UpdateHandler(TableLayout table_) {
		table = table_;
	}

	@Override
	public final void handleMessage(Message msg) {
		removeMessages(0);
		table.showAdPopup();
	}
}
