package com.weltedor.blackjackdx;

import android.os.Handler;
import android.os.Message;

/**
 * Holds at most one pending action for the table's controller.
 */
public final class DelayedActionHandler extends Handler {
	/** The table whose controller gets the action. */
	public BlackjackTable table;
	/** The action to dispatch. */
	public int action;

	public DelayedActionHandler(BlackjackTable table) {
		this.table = table;
	}

	/**
	 * Cancels any pending delivery to the table's controller.
	 */
	public final void cancel() {
		removeMessages(0);
	}

	/**
	 * Delivers an action to the table's controller after a delay.
	 * 
	 * @param action
	 *            The action to deliver.
	 * @param delay
	 *            Delay in milliseconds.
	 */
	public final void postValue(int action, long delay) {
		// Only the latest action is kept, and it is read when the message arrives.
		this.action = action;
		// A new post replaces any earlier one that has not fired yet, so only the last one reaches
		// the controller.
		removeMessages(0);
		sendMessageDelayed(obtainMessage(0), delay);
	}

	@Override
	public final void handleMessage(Message msg) {
		synchronized (table.controller) {
			removeMessages(0);
			table.controller.dispatchAction(action);
		}
	}
}
