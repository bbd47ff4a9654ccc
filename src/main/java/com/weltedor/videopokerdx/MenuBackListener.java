/*
 * Click listener that plays the menu sound when sound is on, then asks ZVideoPoker to show its
 * exit confirmation dialog.
 */
package com.weltedor.videopokerdx;

import android.view.View;

/**
 * The menu's last row: opens the exit dialog.
 */
final class MenuBackListener implements View.OnClickListener {
	final VideoPokerView table;

	MenuBackListener(final VideoPokerView table) {
		this.table = table;
	}

	@Override
	public final void onClick(final View view) {
		if (table.soundOn) {
			SoundPlayer.play(SoundPlayer.menuSound);
		}
		table.activity.showExitDialog();
	}
}
