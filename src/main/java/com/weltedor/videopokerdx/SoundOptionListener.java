/*
 * Swaps one popup for the next. It dismisses the settings popup directly, not through
 * SettingsCloseListener.close, so the countdown does not restart between the two popups.
 */
package com.weltedor.videopokerdx;

import android.view.View;

/**
 * The menu's third row: swaps the menu for the background chooser (dialogOpen stays set).
 */
final class SoundOptionListener implements View.OnClickListener {
	final VideoPokerView table;

	SoundOptionListener(final VideoPokerView table) {
		this.table = table;
	}

	@Override
	public final void onClick(final View view) {
		if (table.soundOn) {
			SoundPlayer.play(SoundPlayer.menuSound);
		}
		table.settingsPopup.dismiss();
		table.showTileMenu();
	}
}
