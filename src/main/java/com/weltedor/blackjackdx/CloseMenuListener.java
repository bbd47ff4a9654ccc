/*
 * Click listener that plays the click sound if sound is on, dismisses menuPopup and clears
 * menuShowing, so the menu button can open the menu again.
 */
package com.weltedor.blackjackdx;

import android.view.View;

/**
 * Closes the menu.
 */
final class CloseMenuListener implements View.OnClickListener {
	final TableLayout table;

	CloseMenuListener(TableLayout table_) {
		table = table_;
	}

	@Override
	public final void onClick(View v) {
		if (table.soundEnabled)
			SoundPlayer.play(SoundPlayer.SOUND_CLICK);
		table.menuPopup.dismiss();
		table.menuShowing = false;
	}
}
