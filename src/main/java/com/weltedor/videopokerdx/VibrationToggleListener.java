/*
 * Vibration toggle. Unlike the sound toggle, its click sound plays before the flip and depends
 * only on soundOn; the new value is saved under VIBRATION.
 */
package com.weltedor.videopokerdx;

import android.view.View;

/**
 * Turns vibration on or off and saves the choice.
 */
final class VibrationToggleListener implements View.OnClickListener {
	final VideoPokerView table;

	VibrationToggleListener(final VideoPokerView table) {
		this.table = table;
	}

	@Override
	public final void onClick(final View view) {
		if (table.soundOn) {
			SoundPlayer.play(SoundPlayer.menuSound);
		}
		table.vibrationOn = !table.vibrationOn;
		table.vibrationToggleButton.setOn(table.vibrationOn);
		table.activity.saveVibrationOption();
	}
}
