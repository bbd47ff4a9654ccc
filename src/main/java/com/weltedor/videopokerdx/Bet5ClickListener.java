/*
 * Click listener for the 5 bet button; it passes 5 to Bet1ClickListener.choose, which does all the
 * work.
 */
package com.weltedor.videopokerdx;

import android.view.View;

/**
 * Bet button 5.
 */
final class Bet5ClickListener implements View.OnClickListener {
	final VideoPokerView table;

	Bet5ClickListener(final VideoPokerView table) {
		this.table = table;
	}

	@Override
	public final void onClick(final View view) {
		Bet1ClickListener.choose(table, 5);
	}
}
