/*
 * Click listener that passes background choice 1 to chooseBackground on the game held by its
 * TableLayout.
 */
package com.weltedor.blackjackdx;

import android.view.View;

/**
 * Background chooser option 1.
 */
final class BetOption1Listener implements View.OnClickListener {
	final TableLayout table;

	BetOption1Listener(TableLayout table_) {
		table = table_;
	}

	@Override
	public final void onClick(View v) {
		table.game.chooseBackground(1);
	}
}
