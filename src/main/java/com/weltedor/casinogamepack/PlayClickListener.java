package com.weltedor.casinogamepack;

import android.content.DialogInterface;

/**
 * Play button of the resolution dialog. The game goes on with the 480x800 layout.
 */
final class PlayClickListener implements DialogInterface.OnClickListener {
	final CasinoActivity activity;
	PlayClickListener(CasinoActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Closing the dialog is enough to keep playing
	}
}
