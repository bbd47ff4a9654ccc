package com.weltedor.videopokerdx;

import android.view.View;

/**
 * Hold button 4: toggles the hold of card index 3 while holding is allowed.
 */
final class Hold4ClickListener implements View.OnClickListener {
	final VideoPokerView table;

	Hold4ClickListener(final VideoPokerView param) {
		this.table = param;
	}

	@Override
	public final void onClick(final View view) {
		if (table.game.touchEnabled) {
			if (table.vibrationOn) {
				VideoPokerView.vibrator.vibrate(50);
			}
			table.game.toggleHold(3);
		}
	}
}
