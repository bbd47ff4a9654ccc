/*
 * Click listener for the double-up button. It acts only when the game is interactive and in phase
 * 0.
 */
package com.weltedor.videopokerdx;

import android.view.View;

/**
 * Opens the double-up popup between hands: hides the ad, stops auto-play and resets the streak.
 */
final class HelpClickListener implements View.OnClickListener {
	final VideoPokerView table;

	HelpClickListener(final VideoPokerView table) {
		this.table = table;
	}

	@Override
	public final void onClick(final View view) {
		if (table.game.interactive && table.game.phase == 0) {
			// The 10 ms message lets AnimHandler hide the ad after this click has returned.
			table.animHandler.sendEmptyMessageDelayed(0, 10);
			BetClickListener.stopAutoPlay(table);
			if (table.vibrationOn) {
				VideoPokerView.vibrator.vibrate(50);
			}
			// Both the current and the best streak go to zero, so BEST always reads 0 when the
			// popup opens.
			table.winStreak = 0;
			table.bestStreak = 0;
			table.helpTextTop.setText("WIN = 0");
			table.helpTextBottom.setText("BEST = " + table.bestStreak);
			table.showHelp();
		}
	}
}
