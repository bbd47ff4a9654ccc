/*
 * Handler whose message shows the table's ad. Any other queued message 0 is dropped first, so
 * repeated sends collapse into one showAd call.
 */
package com.weltedor.videopokerdx;

import android.os.Handler;
import android.os.Message;

/**
 * Shows the ad popup (once the ad has arrived).
 */
public final class AdHandler extends Handler {
	final VideoPokerView table;

	public AdHandler(VideoPokerView table) {
		this.table = table;
	}

	@Override
	public final void handleMessage(Message msg) {
		removeMessages(0);
		table.showAd();
	}
}
