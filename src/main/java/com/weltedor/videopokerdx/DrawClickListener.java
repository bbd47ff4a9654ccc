/*
 * Vibrates 50 ms when enabled, then asks the game to collect winnings, without the touchEnabled
 * check the hold listeners make.
 */
package com.weltedor.videopokerdx;

import android.view.View;

final class DrawClickListener implements View.OnClickListener {
	final VideoPokerView table;

	DrawClickListener(final VideoPokerView table) {
		this.table = table;
	}

	@Override
	public final void onClick(final View view) {
		if (table.vibrationOn) {
			VideoPokerView.vibrator.vibrate(50);
		}
		table.game.collectWinnings();
	}
}
