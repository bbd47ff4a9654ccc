/*
 * When the logo's zoom-flip ends, posts a message 10 ms later to a new SplashHandler, which then
 * opens the menu.
 */
package com.weltedor.casinogamepack;

import android.view.animation.Animation;

final class SplashAnimationListener implements Animation.AnimationListener{
	final SplashView view;
	SplashAnimationListener(SplashView view) { this.view = view; }
	
	@Override
	public final void onAnimationEnd(Animation animation) {
		SplashHandler splashHandler = new SplashHandler(view);
		splashHandler.sendEmptyMessageDelayed(0, 10);
	}
	
	@Override
	public final void onAnimationRepeat(Animation animation) {}
	@Override
	public final void onAnimationStart(Animation animation) {}
}
