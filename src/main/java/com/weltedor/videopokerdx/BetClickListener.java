package com.weltedor.videopokerdx;

import android.view.View;

/**
 * The auto-play toggle: while on, the game deals again after each 3-2-1 countdown.
 */
final class BetClickListener implements View.OnClickListener {
	final VideoPokerView table;

	BetClickListener(final VideoPokerView param) {
		this.table = param;
	}

	@Override
	public final void onClick(final View view) {
		if (table.soundOn) {
			SoundPlayer.play(SoundPlayer.menuSound);
		}
		if (table.vibrationOn) {
			VideoPokerView.vibrator.vibrate(50);
		}
		table.started = !table.started;
		table.betButton.setOn(table.started);
		if (table.started) {
			table.game.deal();
		} else {
			stopAutoPlay(table);
		}
	}

	/**
	 * Turns auto-play off and stops its countdown.
	 */
	static void stopAutoPlay(VideoPokerView table) {
		table.started = false;
		table.betButton.setOn(false);
		table.soundHandler.removeMessages(0);
		table.highlightImage.setVisibility(View.INVISIBLE);
	}
}
