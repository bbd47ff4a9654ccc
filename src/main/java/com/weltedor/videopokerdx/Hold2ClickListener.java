/*
 * While the game accepts touches, vibrates 50 ms if enabled and toggles the hold on card index 1,
 * the second card.
 */
package com.weltedor.videopokerdx;

import android.view.View;

final class Hold2ClickListener implements View.OnClickListener {
	final VideoPokerView table;

	Hold2ClickListener(final VideoPokerView table) {
		this.table = table;
	}

	@Override
	public final void onClick(final View view) {
		if (table.game.touchEnabled) {
			if (table.vibrationOn) {
				VideoPokerView.vibrator.vibrate(50);
			}
			table.game.toggleHold(1);
		}
	}
}
