/*
 * Bet-button listener whose static choose method also serves the 5, 10 and 25 buttons, so every
 * bet change follows one path.
 */
package com.weltedor.videopokerdx;

import android.view.View;

/**
 * Bet button 1; choose() serves all four bet buttons.
 */
final class Bet1ClickListener implements View.OnClickListener {
	final VideoPokerView table;

	Bet1ClickListener(final VideoPokerView table) {
		this.table = table;
	}

	@Override
	public final void onClick(final View view) {
		choose(table, 1);
	}

	/**
	 * Outside a draw: sets and saves the bet and shows only its button as chosen.
	 */
	static void choose(VideoPokerView table, int amount) {
		// While a draw is pending the tap is ignored, so the bet cannot change between the deal
		// and the draw.
		if (!table.game.drawPending) {
			if (table.soundOn) {
				SoundPlayer.play(SoundPlayer.menuSound);
			}
			if (table.vibrationOn) {
				VideoPokerView.vibrator.vibrate(50);
			}
			// The game and the view each keep their own copy of the bet; both are set before
			// refreshBet runs.
			table.game.setBet(amount);
			table.betAmount = amount;
			table.refreshBet();
			// Only the button equal to the amount lights up for 1, 5, 10 or 25; any other amount
			// leaves all four off.
			table.bet1Button.setOn(amount == 1);
			table.bet5Button.setOn(amount == 5);
			table.bet10Button.setOn(amount == 10);
			table.bet25Button.setOn(amount == 25);
		}
	}
}
