/*
 * Exit choice of the resolution dialog: releases the sound pool, clears the menu's SoundManager
 * reference so this path frees it once, then finishes the activity.
 */
package com.weltedor.casinogamepack;

import android.content.DialogInterface;

final class ExitClickListener implements DialogInterface.OnClickListener {
	final CasinoActivity activity;
	ExitClickListener(CasinoActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if(activity.menuView.soundManager != null) { 
			activity.menuView.soundManager.release();
			activity.menuView.soundManager = null;
		}
		activity.finish();
	}
}
