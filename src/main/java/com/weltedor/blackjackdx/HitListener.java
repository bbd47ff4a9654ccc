/*
 * Click listener that hits through the controller when takeInput allows, holding the controller's
 * lock, the same lock redraw holds.
 */
package com.weltedor.blackjackdx;

import android.view.View;

/**
 * Hit (while the table takes input).
 */
final class HitListener implements View.OnClickListener {
	final TableLayout table;

	HitListener(TableLayout table_) {
		table = table_;
	}

	@Override
	public final void onClick(View v) {
		synchronized (table.table.controller) {
			if (table.game.takeInput())
				table.table.controller.hit();
		}
	}
}
