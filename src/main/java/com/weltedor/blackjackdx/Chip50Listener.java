/*
 * Click listener that passes amount 50 and the 50 chip button to chooseChip on the TableLayout's
 * game.
 */
package com.weltedor.blackjackdx;

import android.view.View;

/**
 * Chooses a bet of 50 for the next deal.
 */
final class Chip50Listener implements View.OnClickListener {
	final TableLayout table;

	Chip50Listener(TableLayout table_) {
		table = table_;
	}

	@Override
	public final void onClick(View v) {
		table.game.chooseChip(50, table.chip50Button);
	}
}
