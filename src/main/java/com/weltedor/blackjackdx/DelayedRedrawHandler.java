/*
 * Calls game.setButtonMode(game.actionState) under the game's lock about 10 ms after
 * scheduleRedraw; handleMessage first removes queued messages so a burst redraws once.
 */
package com.weltedor.blackjackdx;

import android.os.Handler;
import android.os.Message;

public final class DelayedRedrawHandler extends Handler {
	final BlackjackGame game;
	public boolean pending = false;

	public DelayedRedrawHandler(BlackjackGame game_) {
		game = game_;
	}

	public final void scheduleRedraw() {
		pending = true;
		sendEmptyMessageDelayed(0, 10);
	}

	@Override
	public final void handleMessage(Message msg) {
		removeMessages(0);
		synchronized (game) {
			game.setButtonMode(game.actionState);
		}
	}
}
