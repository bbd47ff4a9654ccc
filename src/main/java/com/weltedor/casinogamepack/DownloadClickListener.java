package com.weltedor.casinogamepack;

import android.content.DialogInterface;

/**
 * Download button of CasinoActivity's resolution dialog. Only transition animations are set here.
 */
final class DownloadClickListener implements DialogInterface.OnClickListener {
	final CasinoActivity activity;
	
	DownloadClickListener(CasinoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.overridePendingTransition(R.anim.slidein_top2bottom, R.anim.slideout_top2bottom);
	}
}
