/*
 * Handler that works like AdHandler in reverse: each message clears any still-queued message 0 and
 * calls hideAd, so a burst of sends hides the ad only once.
 */
package com.weltedor.videopokerdx;

import android.os.Handler;
import android.os.Message;

/**
 * Hides the ad popup; sent when a popup opens over the table.
 */
public final class AnimHandler extends Handler {
	final VideoPokerView table;

	public AnimHandler(VideoPokerView table) {
		this.table = table;
	}

	@Override
	public final void handleMessage(Message msg) {
		removeMessages(0);
		table.hideAd();
	}
}
