/*
 * Handler run when a double-up round starts. It reads credits, bet and pending winnings from the
 * CardTableView behind the VideoPokerView and updates both displays. It then picks the hidden card
 * and re-enables the three popup buttons that guess turned off.
 */
package com.weltedor.videopokerdx;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Starts a double-up round: stakes the bet when no winnings are held, draws the hidden card (0 to 2
 * high, 3 to 5 low) and enables the guess and OK buttons.
 */
public final class HelpHandler extends Handler {
	final VideoPokerView game;

	/**
	 * Six card images; hiddenCard picks one by its index, 0 to 5.
	 */
	static final int[] hiddenCards = { DrawableIds.suit0Jack, DrawableIds.suit1Queen,
			DrawableIds.suit2King, DrawableIds.suit3Two, DrawableIds.suit0Three,
			DrawableIds.suit1Four };

	public HelpHandler(VideoPokerView game) {
		this.game = game;
	}

	@Override
	public final void handleMessage(Message msg) {
		removeMessages(0);
		CardTableView table = game.game;
		// Nothing to double: the bet is taken from the credits as at a deal.
		if (table.pendingCredit <= 0) {
			if (game.soundOn) {
				SoundPlayer.play(SoundPlayer.dealSound);
			}
			// Example: credits 3 with bet 5 gives -2, which is replaced by 100; credits 20 with
			// bet 5 leaves 15, with 5 pending.
			table.credits -= table.bet;
			if (table.credits < 0) {
				table.credits = 100;
			}
			table.pendingCredit = table.bet;
			game.leftDisplay.setValue(table.pendingCredit);
			game.rightDisplay.setValue(table.credits);
		}
		// Both images are hidden before the new card is set, so the card stays unseen until
		// PayoutHandler shows helpImage2.
		game.helpImage1.setVisibility(View.INVISIBLE);
		game.helpImage2.setVisibility(View.INVISIBLE);
		// nextInt(6) yields 0 to 5, which matches the six entries of hiddenCards.
		game.hiddenCard = game.random.nextInt(6);
		game.helpImage2.setBackgroundResource(hiddenCards[game.hiddenCard]);
		game.helpLeftButton.setActive(true);
		game.helpRightButton.setActive(true);
		game.helpOkButton.setActive(true);
		if (game.soundOn) {
			SoundPlayer.play(SoundPlayer.menuSound);
		}
	}
}
