/*
 * Click listener for the 10 bet button; it passes the amount 10 to Bet1ClickListener.choose, which
 * does all the work.
 */
package com.weltedor.videopokerdx;

import android.view.View;

/**
 * Bet button 10.
 */
final class Bet10ClickListener implements View.OnClickListener {
	final VideoPokerView table;

	Bet10ClickListener(final VideoPokerView table) {
		this.table = table;
	}

	@Override
	public final void onClick(final View view) {
		Bet1ClickListener.choose(table, 10);
	}
}
