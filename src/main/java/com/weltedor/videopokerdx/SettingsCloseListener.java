/*
 * Close button of the settings popup. Its close method is shared with TileMenuCloseListener for
 * the background chooser.
 */
package com.weltedor.videopokerdx;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Closes the menu.
 */
final class SettingsCloseListener implements View.OnClickListener {
	final VideoPokerView table;

	SettingsCloseListener(final VideoPokerView table) {
		this.table = table;
	}

	@Override
	public final void onClick(final View view) {
		close(table, table.settingsPopup);
	}

	/**
	 * Closes a menu popup with the click sound; serves the menu and the background chooser.
	 */
	static void close(VideoPokerView table, PopupWindow popup) {
		if (table.soundOn) {
			SoundPlayer.play(SoundPlayer.clickSound);
		}
		popup.dismiss();
		// Clearing dialogOpen after the dismiss lets MenuButtonListener open the menu again.
		table.dialogOpen = false;
		// Auto-play's countdown, dropped while the menu was open, starts again.
		table.countdownHandler.startCountdown();
	}
}
