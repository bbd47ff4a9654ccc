/*
 * Click listener that passes amount 1 and the 1 chip button to chooseChip on the TableLayout's
 * game.
 */
package com.weltedor.blackjackdx;

import android.view.View;

/**
 * Chooses a bet of 1 for the next deal.
 */
final class Chip1Listener implements View.OnClickListener {
	final TableLayout table;

	Chip1Listener(TableLayout table_) {
		table = table_;
	}

	@Override
	public final void onClick(View v) {
		table.game.chooseChip(1, table.chip1Button);
	}
}
