package com.weltedor.blackjackdx;

import android.os.Handler;
import android.os.Message;

/**
 * Holds at most one pending action for the table's controller.
 */
public final class DelayedActionHandler extends Handler {
	/** The game instance. */
	public BlackjackTable game;
	/** The action value. */
	public int value;

	public DelayedActionHandler(BlackjackTable game) {
		this.game = game;
	}

	/**
	 * Cancels any pending delivery to the table's controller.
	 */
	public final void cancel() {
		removeMessages(0);
	}

	/**
	 * Delivers a value to the table's controller after a delay.
	 * 
	 * @param status
	 *            The value to deliver.
	 * @param duration
	 *            Delay in milliseconds.
	 */
	public final void postValue(int status, long duration) {
		// Only the latest value is kept, and it is read when the message arrives.
		value = status;
		// A new post replaces any earlier one that has not fired yet, so only the last one reaches
		// the controller.
		removeMessages(0);
		sendMessageDelayed(obtainMessage(0), duration);
	}

	@Override
	public final void handleMessage(Message msg) {
		synchronized (game.controller) {
			removeMessages(0);
			game.controller.dispatchAction(value);
		}
	}
}
