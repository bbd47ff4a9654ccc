package com.weltedor.videopokerdx;

import android.view.View;

/**
 * Closes the menu.
 */
final class SettingsCloseListener implements View.OnClickListener {
	final VideoPokerView table;

	SettingsCloseListener(final VideoPokerView param) {
		this.table = param;
	}

	@Override
	public final void onClick(final View view) {
		if (table.soundOn) {
			SoundPlayer.play(SoundPlayer.clickSound);
		}
		table.settingsPopup.dismiss();
		table.dialogOpen = false;
	}
}
