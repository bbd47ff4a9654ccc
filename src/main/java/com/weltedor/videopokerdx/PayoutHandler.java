/*
 * Second step of a double-up guess, after HelpLeftClickListener.guess. It plays the hold sound,
 * shows the hidden card's image and schedules evalHandler.
 */
package com.weltedor.videopokerdx;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Reveals the double-up card after a guess; TimerHandler checks the guess 100 ms later.
 */
public final class PayoutHandler extends Handler {
	final VideoPokerView game;

	public PayoutHandler(VideoPokerView game) {
		this.game = game;
	}

	@Override
	public final void handleMessage(Message msg) {
		removeMessages(0);
		if (game.soundOn) {
			SoundPlayer.play(SoundPlayer.holdSound);
		}
		game.helpImage2.setVisibility(View.VISIBLE);
		// The 100 ms delay lets the revealed card show before the result is handled.
		game.evalHandler.sendEmptyMessageDelayed(0, 100);
	}
}
