/*
 * Click listener that passes background choice 3 to chooseBackground on the game held by its
 * TableLayout.
 */
package com.weltedor.blackjackdx;

import android.view.View;

/**
 * Background chooser option 3.
 */
final class BetOption3Listener implements View.OnClickListener {
	final TableLayout table;

	BetOption3Listener(TableLayout table_) {
		table = table_;
	}

	@Override
	public final void onClick(View v) {
		table.game.chooseBackground(3);
	}
}
