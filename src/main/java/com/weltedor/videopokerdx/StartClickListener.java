/*
 * Vibrates 50 ms when enabled and starts a deal on the shared game; the static vibrator is
 * assigned in initialize.
 */
package com.weltedor.videopokerdx;

import android.view.View;

final class StartClickListener implements View.OnClickListener {
	final VideoPokerView table;

	StartClickListener(final VideoPokerView table) {
		this.table = table;
	}

	@Override
	public final void onClick(final View view) {
		if (table.vibrationOn) {
			VideoPokerView.vibrator.vibrate(50);
		}
		table.game.deal();
	}
}
