/*
 * Toggles auto-play from its button and keeps the button's lit state in step with autoPlayOn.
 * stopAutoPlay is also called from HelpClickListener when the double-up popup opens.
 */
package com.weltedor.videopokerdx;

import android.view.View;

/**
 * The auto-play toggle: while on, the game deals again after each 3-2-1 countdown.
 */
final class BetClickListener implements View.OnClickListener {
	final VideoPokerView table;

	BetClickListener(final VideoPokerView table) {
		this.table = table;
	}

	@Override
	public final void onClick(final View view) {
		if (table.soundOn) {
			SoundPlayer.play(SoundPlayer.menuSound);
		}
		if (table.vibrationOn) {
			VideoPokerView.vibrator.vibrate(50);
		}
		table.autoPlayOn = !table.autoPlayOn;
		table.autoPlayButton.setOn(table.autoPlayOn);
		// Turning auto-play on deals at once; turning it off clears the pending countdown message
		// and hides the countdown image.
		if (table.autoPlayOn) {
			table.game.deal();
		} else {
			stopAutoPlay(table);
		}
	}

	/**
	 * Turns auto-play off and stops its countdown.
	 */
	static void stopAutoPlay(VideoPokerView table) {
		table.autoPlayOn = false;
		table.autoPlayButton.setOn(false);
		// Removing message 0 drops a countdown tick that is already queued, so that tick never
		// arrives once auto-play is off.
		table.countdownHandler.removeMessages(0);
		table.countdownImage.setVisibility(View.INVISIBLE);
	}
}
