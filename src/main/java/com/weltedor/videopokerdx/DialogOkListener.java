/*
 * Dialog button listener that sends every click, whichever button it came from, to the game's
 * onConfirm.
 */
package com.weltedor.videopokerdx;

import android.content.DialogInterface;

final class DialogOkListener implements DialogInterface.OnClickListener {
	final ZVideoPoker poker;
	DialogOkListener( ZVideoPoker poker ) {
		this.poker = poker;
	}
	
	@Override public final void onClick( DialogInterface dialog, int whichButton ) {
		poker.onConfirm();
	}
}
