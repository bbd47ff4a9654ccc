/*
 * Calls game.refreshView about 10 ms after scheduleUpdate; handleMessage first removes other
 * queued messages, so a burst of requests refreshes once.
 */
package com.weltedor.blackjackdx;

import android.os.Handler;
import android.os.Message;

public final class DelayedUpdateHandler extends Handler {
    final ZBlackjack game;
    public boolean pending = false;

    public DelayedUpdateHandler(ZBlackjack game_) {
        game = game_;
    }

    public final void scheduleUpdate() {
        pending = true;
        sendEmptyMessageDelayed(0, 10);
    }

    @Override public final void handleMessage(Message msg) {
        removeMessages(0);
        game.refreshView();
    }
}
