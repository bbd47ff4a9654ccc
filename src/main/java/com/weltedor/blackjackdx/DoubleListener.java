/*
 * Click listener that doubles down through the controller when takeInput allows, holding the
 * controller's lock, the same lock redraw holds.
 */
package com.weltedor.blackjackdx;

import android.view.View;

/**
 * Double (while the table takes input).
 */
final class DoubleListener implements View.OnClickListener {
	final TableLayout table;

	DoubleListener(TableLayout table_) {
		table = table_;
	}

	@Override
	public final void onClick(View v) {
		synchronized (table.table.controller) {
			if (table.game.takeInput())
				table.table.controller.doubleDown();
		}
	}
}
