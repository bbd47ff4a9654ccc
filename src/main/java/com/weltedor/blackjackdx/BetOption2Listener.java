/*
 * Click listener that passes background choice 2 to chooseBackground on the game held by its
 * TableLayout.
 */
package com.weltedor.blackjackdx;

import android.view.View;

/**
 * Background chooser option 2.
 */
final class BetOption2Listener implements View.OnClickListener {
	final TableLayout table;

	BetOption2Listener(TableLayout table_) {
		table = table_;
	}

	@Override
	public final void onClick(View v) {
		table.game.chooseBackground(2);
	}
}
