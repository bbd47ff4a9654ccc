package com.weltedor.videopokerdx;

final class AdReadyListener implements com.google.ads.b {
	final VideoPokerView table;

	AdReadyListener(final VideoPokerView param) {
		this.table = param;
	}

	@Override
	public final void a() {
		table.adLoaded = true;
		table.adHandler.sendEmptyMessageDelayed(0, 10);
	}
}
