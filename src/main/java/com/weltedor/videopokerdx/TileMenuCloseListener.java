/*
 * Close button of the background chooser. It shares close with the menu, so dialogOpen is cleared
 * and the countdown starts again.
 */
package com.weltedor.videopokerdx;

import android.view.View;

/**
 * Closes the background chooser without a choice.
 */
final class TileMenuCloseListener implements View.OnClickListener {
	final VideoPokerView table;

	TileMenuCloseListener(final VideoPokerView table) {
		this.table = table;
	}

	@Override
	public final void onClick(final View view) {
		SettingsCloseListener.close(table, table.tileModePopup);
	}
}
