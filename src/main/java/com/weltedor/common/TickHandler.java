/*
 * Self-repeating handler: while running is true, each message reposts itself one second later, and
 * a message that arrives with running false ends the loop.
 */
package com.weltedor.common;

import android.os.Handler;
import android.os.Message;

public final class TickHandler extends Handler {
	final CounterView view;
	public TickHandler(CounterView view) {
		this.view = view;
	}
	
	public boolean running = false;
	
	@Override
    public final void handleMessage(Message msg) {
		removeMessages(0);
		if(running==false) return;
		running = true;
		removeMessages(0);
		sendEmptyMessageDelayed(0, 1000);
    }
}
