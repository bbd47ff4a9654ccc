/*
 * Hold button for the fourth card. Its static hold method also serves the fifth card's button.
 */
package com.weltedor.videopokerdx;

import android.view.View;

/**
 * Hold button 4: toggles the hold of card index 3 while holding is allowed.
 */
final class Hold4ClickListener implements View.OnClickListener {
	final VideoPokerView table;

	Hold4ClickListener(final VideoPokerView table) {
		this.table = table;
	}

	@Override
	public final void onClick(final View view) {
		hold(table, 3);
	}

	/**
	 * Toggles the hold of card index slot while holding is allowed; serves hold buttons 4 and 5.
	 */
	static void hold(VideoPokerView table, int slot) {
		// touchEnabled gates holding: outside it a tap changes nothing and gives no vibration.
		if (table.game.touchEnabled) {
			if (table.vibrationOn) {
				VideoPokerView.vibrator.vibrate(50);
			}
			// slot is a zero-based card index, so button 4 passes 3 and button 5 passes 4.
			table.game.toggleHold(slot);
		}
	}
}
