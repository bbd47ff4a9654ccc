/*
 * Click listener that plays the click sound when the layout's sound is enabled, then dismisses the
 * layout's betPopup.
 */
package com.weltedor.blackjackdx;

import android.view.View;

/**
 * Closes the background chooser.
 */
final class CloseBetListener implements View.OnClickListener {
	final TableLayout table;

	CloseBetListener(TableLayout table_) {
		table = table_;
	}

	@Override
	public final void onClick(View v) {
		if (table.soundEnabled)
			SoundPlayer.play(SoundPlayer.SOUND_CLICK);
		table.betPopup.dismiss();
	}
}
