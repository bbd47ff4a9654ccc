/*
 * Plays the click sound if enabled, closes the tile popup, clears dialogOpen and applies mode 2,
 * whose background is tileBackground2.
 */
package com.weltedor.videopokerdx;

import android.view.View;

final class TileMode2Listener implements View.OnClickListener {
	final VideoPokerView table;

	TileMode2Listener(final VideoPokerView table) {
		this.table = table;
	}

	@Override
	public final void onClick(final View view) {
		if (table.soundOn) {
			SoundPlayer.play(SoundPlayer.clickSound);
		}
		table.tileModePopup.dismiss();
		table.dialogOpen = false;
		table.setTileMode(2);
	}
}
