/*
 * Starts WebActivity with a top-to-bottom slide; the menu activity is not finished, so it is still
 * there when the web page closes.
 */
package com.weltedor.casinogamepack;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Download button of CasinoActivity's resolution dialog: opens the download page.
 */
final class DownloadClickListener implements DialogInterface.OnClickListener {
	final CasinoActivity activity;
	
	DownloadClickListener(CasinoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.startActivity(new Intent(activity, WebActivity.class));
		activity.overridePendingTransition(R.anim.slidein_top2bottom, R.anim.slideout_top2bottom);
	}
}
