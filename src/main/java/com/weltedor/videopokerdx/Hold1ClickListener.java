/*
 * While the game accepts touches, vibrates 50 ms if enabled and toggles the hold on card index 0,
 * the first zero-based slot.
 */
package com.weltedor.videopokerdx;

import android.view.View;

final class Hold1ClickListener implements View.OnClickListener {
	final VideoPokerView table;

	Hold1ClickListener(final VideoPokerView table) {
		this.table = table;
	}

	@Override
	public final void onClick(final View view) {
		if (table.game.touchEnabled) {
			if (table.vibrationOn) {
				VideoPokerView.vibrator.vibrate(50);
			}
			table.game.toggleHold(0);
		}
	}
}
