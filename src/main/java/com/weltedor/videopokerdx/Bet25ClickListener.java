/*
 * Click listener for the 25 bet button; it passes 25 to Bet1ClickListener.choose, which does all
 * the work.
 */
package com.weltedor.videopokerdx;

import android.view.View;

/**
 * Bet button 25.
 */
final class Bet25ClickListener implements View.OnClickListener {
	final VideoPokerView table;

	Bet25ClickListener(final VideoPokerView table) {
		this.table = table;
	}

	@Override
	public final void onClick(final View view) {
		Bet1ClickListener.choose(table, 25);
	}
}
