/*
 * Vibrates for 50 ms when vibration is enabled, then calls CardTableView's static emptyHook;
 * game.touchEnabled is not checked here.
 */
package com.weltedor.videopokerdx;

import android.view.View;

final class RedealClickListener implements View.OnClickListener {
	final VideoPokerView table;

	RedealClickListener(final VideoPokerView table) {
		this.table = table;
	}

	@Override
	public final void onClick(final View view) {
		if (table.vibrationOn) {
			VideoPokerView.vibrator.vibrate(50);
		}
		CardTableView.emptyHook();
	}
}
