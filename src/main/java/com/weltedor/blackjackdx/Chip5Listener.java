/*
 * Click listener that passes amount 5 and the 5 chip button to chooseChip on the TableLayout's
 * game.
 */
package com.weltedor.blackjackdx;

import android.view.View;

/**
 * Chooses a bet of 5 for the next deal.
 */
final class Chip5Listener implements View.OnClickListener {
	final TableLayout table;

	Chip5Listener(TableLayout table_) {
		table = table_;
	}

	@Override
	public final void onClick(View v) {
		table.game.chooseChip(5, table.chip5Button);
	}
}
