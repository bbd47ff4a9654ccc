/*
 * Flips the layout's soundEnabled and shows the new state on the toggle. The click plays only when
 * sound turns on. onOptionsChanged then writes the setting.
 */
package com.weltedor.blackjackdx;

import android.view.View;

/**
 * Turns the sound on or off (saved); a click sounds when it comes on.
 */
final class SoundToggleListener implements View.OnClickListener {
	final TableLayout table;

	SoundToggleListener(TableLayout table_) {
		table = table_;
	}

	@Override
	public final void onClick(View v) {
		table.soundEnabled = !table.soundEnabled;
		table.soundToggle.setOn(table.soundEnabled);
		if (table.soundEnabled)
			SoundPlayer.play(SoundPlayer.SOUND_CLICK);
		table.game.onOptionsChanged();
	}
}
