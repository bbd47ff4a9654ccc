/*
 * Holding the controller's lock, it checks takeInput and stops if input is refused. Otherwise it
 * queues message 0 on the layout's timerHandler for 10 ms later, then deals a new round.
 */
package com.weltedor.blackjackdx;

import android.view.View;

/**
 * Deals a new round (while the table takes input) and hides the ad popup.
 */
final class DealListener implements View.OnClickListener {
	final TableLayout table;

	DealListener(TableLayout table_) {
		table = table_;
	}

	@Override
	public final void onClick(View v) {
		synchronized (table.table.controller) {
			if (!table.game.takeInput())
				return;
			table.timerHandler.sendEmptyMessageDelayed(0, 10);
			table.table.controller.deal();
		}
	}
}
