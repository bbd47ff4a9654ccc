/*
 * Click listener that passes amount 100 and the 100 chip button to chooseChip on the game held by
 * its TableLayout.
 */
package com.weltedor.blackjackdx;

import android.view.View;

/**
 * Chooses a bet of 100 for the next deal.
 */
final class Chip100Listener implements View.OnClickListener {
	final TableLayout table;

	Chip100Listener(TableLayout table_) {
		table = table_;
	}

	@Override
	public final void onClick(View v) {
		table.game.chooseChip(100, table.chip100Button);
	}
}
