/*
 * Low-guess button. The shared guess method records the guess mode and hands over to
 * PayoutHandler.
 */
package com.weltedor.videopokerdx;

import android.view.View;

/**
 * Double-up guess left (low); guess() serves both guess buttons.
 */
final class HelpLeftClickListener implements View.OnClickListener {
	final VideoPokerView table;

	HelpLeftClickListener(final VideoPokerView table) {
		this.table = table;
	}

	@Override
	public final void onClick(final View view) {
		guess(table, VideoPokerView.guessLow);
	}

	/**
	 * Takes one guess: the three buttons stay off until the next round, and the card is revealed.
	 */
	static void guess(VideoPokerView table, int mode) {
		if (table.vibrationOn) {
			VideoPokerView.vibrator.vibrate(50);
		}
		// Turning all three buttons off stops a second tap from sending another guess until
		// HelpHandler re-enables them.
		table.helpLeftButton.setActive(false);
		table.helpRightButton.setActive(false);
		table.helpOkButton.setActive(false);
		table.guess = mode;
		// The guess is stored before the message is sent, so the handlers that follow read this
		// round's value.
		table.payoutHandler.sendEmptyMessageDelayed(0, 10);
	}
}
