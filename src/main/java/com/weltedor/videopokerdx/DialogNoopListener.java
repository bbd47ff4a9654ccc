/*
 * Dialog button listener that ignores every click; its code never uses the ZVideoPoker it holds.
 */
package com.weltedor.videopokerdx;

import android.content.DialogInterface;

final class DialogNoopListener implements DialogInterface.OnClickListener {
	final ZVideoPoker poker;
	DialogNoopListener( ZVideoPoker poker ) {
		this.poker = poker;
	}
	
	@Override public final void onClick( DialogInterface dialog, int whichButton ) {}
}
