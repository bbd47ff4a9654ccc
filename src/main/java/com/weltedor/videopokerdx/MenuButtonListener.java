/*
 * Menu-button listener. While dialogOpen is set, taps are ignored, so a second menu cannot open
 * over the first.
 */
package com.weltedor.videopokerdx;

import android.view.View;

/**
 * Opens the menu unless one is open and hides the ad; auto-play's countdown pauses meanwhile.
 */
final class MenuButtonListener implements View.OnClickListener {
	final VideoPokerView table;

	MenuButtonListener(final VideoPokerView table) {
		this.table = table;
	}

	@Override
	public final void onClick(final View view) {
		if (!table.dialogOpen) {
			// The ad is hidden through AnimHandler 10 ms later rather than during this click.
			table.animHandler.sendEmptyMessageDelayed(0, 10);
			if (table.soundOn) {
				SoundPlayer.play(SoundPlayer.menuSound);
			}
			if (table.vibrationOn) {
				VideoPokerView.vibrator.vibrate(50);
			}
			table.showSettings();
		}
	}
}
