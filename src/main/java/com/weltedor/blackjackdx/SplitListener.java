/*
 * Click listener that splits through the controller when takeInput allows, holding the
 * controller's lock, the same lock redraw holds.
 */
package com.weltedor.blackjackdx;

import android.view.View;

/**
 * Split (while the table takes input).
 */
final class SplitListener implements View.OnClickListener {
	final TableLayout table;

	SplitListener(TableLayout table_) {
		table = table_;
	}

	@Override
	public final void onClick(View v) {
		synchronized (table.table.controller) {
			if (table.game.takeInput())
				table.table.controller.split();
		}
	}
}
