/*
 * High-guess button. It reuses HelpLeftClickListener.guess with guessHigh, so both guesses disable
 * the same buttons and take the same path.
 */
package com.weltedor.videopokerdx;

import android.view.View;

/**
 * Double-up guess right (high).
 */
final class HelpRightClickListener implements View.OnClickListener {
	final VideoPokerView table;

	HelpRightClickListener(final VideoPokerView table) {
		this.table = table;
	}

	@Override
	public final void onClick(final View view) {
		HelpLeftClickListener.guess(table, VideoPokerView.guessHigh);
	}
}
