/*
 * Hold button for the fifth card. It passes index 4 to Hold4ClickListener.hold, which checks
 * touchEnabled and toggles the hold.
 */
package com.weltedor.videopokerdx;

import android.view.View;

/**
 * Hold button 5: toggles the hold of card index 4 while holding is allowed.
 */
final class Hold5ClickListener implements View.OnClickListener {
	final VideoPokerView table;

	Hold5ClickListener(final VideoPokerView table) {
		this.table = table;
	}

	@Override
	public final void onClick(final View view) {
		Hold4ClickListener.hold(table, 4);
	}
}
