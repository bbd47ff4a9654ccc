/*
 * OK button in the double-up popup. It calls hideHelp on the view and plays no sound or vibration
 * here.
 */
package com.weltedor.videopokerdx;

import android.view.View;

/**
 * Closes the double-up popup.
 */
final class HelpOkClickListener implements View.OnClickListener {
	final VideoPokerView table;

	HelpOkClickListener(final VideoPokerView table) {
		this.table = table;
	}

	@Override
	public final void onClick(final View view) {
		table.hideHelp();
	}
}
