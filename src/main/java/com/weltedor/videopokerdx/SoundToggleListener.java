/*
 * Sound toggle. The menu sound plays after the flip, so it is heard only when sound is turned on;
 * ZVideoPoker then saves the flag under SOUND.
 */
package com.weltedor.videopokerdx;

import android.view.View;

/**
 * Turns sound on or off and saves the choice.
 */
final class SoundToggleListener implements View.OnClickListener {
	final VideoPokerView table;

	SoundToggleListener(final VideoPokerView table) {
		this.table = table;
	}

	@Override
	public final void onClick(final View view) {
		table.soundOn = !table.soundOn;
		table.soundToggleButton.setOn(table.soundOn);
		if (table.soundOn) {
			SoundPlayer.play(SoundPlayer.menuSound);
		}
		table.activity.saveSoundOption();
	}
}
