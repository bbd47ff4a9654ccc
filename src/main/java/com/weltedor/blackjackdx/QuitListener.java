/*
 * Reuses the close-menu listener, which dismisses the menu and clears menuShowing, before asking
 * the game for its exit dialog.
 */
package com.weltedor.blackjackdx;

import android.view.View;

/**
 * The menu's quit: closes the menu and opens the exit dialog.
 */
final class QuitListener implements View.OnClickListener {
	final TableLayout table;

	QuitListener(TableLayout table_) {
		table = table_;
	}

	@Override
	public final void onClick(View v) {
		table.closeMenuListener.onClick(v);
		table.game.showExitDialog();
	}
}
