/*
 * Click listener that passes amount 10 and the 10 chip button to chooseChip on the TableLayout's
 * game.
 */
package com.weltedor.blackjackdx;

import android.view.View;

/**
 * Chooses a bet of 10 for the next deal.
 */
final class Chip10Listener implements View.OnClickListener {
	final TableLayout table;

	Chip10Listener(TableLayout table_) {
		table = table_;
	}

	@Override
	public final void onClick(View v) {
		table.game.chooseChip(10, table.chip10Button);
	}
}
