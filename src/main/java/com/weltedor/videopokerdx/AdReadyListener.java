/*
 * Sets the view's adLoaded flag, which showAd checks, and posts an empty adHandler message 10 ms
 * later.
 */
package com.weltedor.videopokerdx;

final class AdReadyListener implements com.google.ads.b {
	final VideoPokerView table;

	AdReadyListener(final VideoPokerView table) {
		this.table = table;
	}

	@Override
	public final void a() {
		table.adLoaded = true;
		table.adHandler.sendEmptyMessageDelayed(0, 10);
	}
}
