package com.weltedor.videopokerdx;

import android.view.View;

/**
 * Hold button 5: toggles the hold of card index 4 while holding is allowed.
 */
final class Hold5ClickListener implements View.OnClickListener {
	final VideoPokerView table;

	Hold5ClickListener(final VideoPokerView param) {
		this.table = param;
	}

	@Override
	public final void onClick(final View view) {
		if (table.game.touchEnabled) {
			if (table.vibrationOn) {
				VideoPokerView.vibrator.vibrate(50);
			}
			table.game.toggleHold(4);
		}
	}
}
