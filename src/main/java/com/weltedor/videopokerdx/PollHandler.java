/*
 * Asks the game to refresh. scheduleRefresh sets pending and posts message 0 after 10 ms. Handling
 * a message first drops any other queued 0 messages, so a burst of requests ends in a single
 * refresh call.
 */
package com.weltedor.videopokerdx;

import android.os.Handler;
import android.os.Message;

public final class PollHandler extends Handler {

	final ZVideoPoker poker;
	public boolean pending = false;
	public PollHandler( ZVideoPoker poker ) {
		this.poker = poker;
	}

	public final void scheduleRefresh() {
		pending = true;
		sendEmptyMessageDelayed( 0, 10 );
	}

	@Override
	public final void handleMessage( Message msg ) {
		removeMessages( 0 );
		
		poker.refresh();
	}
	
}
