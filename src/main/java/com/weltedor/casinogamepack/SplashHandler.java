/*
 * Last splash step: starts CasinoActivity with a slide-in transition and finishes the splash
 * activity so back does not return to it.
 */
package com.weltedor.casinogamepack;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class SplashHandler extends Handler {
	final SplashView view;
	
	SplashHandler(SplashView view) {
		this.view = view;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		Intent intent = new Intent(view.splash, CasinoActivity.class);
		view.splash.startActivity(intent);
		view.splash.overridePendingTransition(R.anim.splash_slidein_top2bottom, R.anim.splash_fade_out);
		view.splash.finish();
	}
}
