/*
 * Click listener that passes background choice 4 to chooseBackground on the game held by its
 * TableLayout.
 */
package com.weltedor.blackjackdx;

import android.view.View;

/**
 * Background chooser option 4.
 */
final class BetOption4Listener implements View.OnClickListener {
	final TableLayout table;

	BetOption4Listener(TableLayout table_) {
		table = table_;
	}

	@Override
	public final void onClick(View v) {
		table.game.chooseBackground(4);
	}
}
