/*
 * Chains the splash steps: when the logo's first animation ends, the logo starts its zoom-flip,
 * whose own listener then moves on to the menu.
 */
package com.weltedor.casinogamepack;

import android.view.animation.Animation;

final class LogoAnimationListener implements Animation.AnimationListener{
	final SplashView view;
	LogoAnimationListener(SplashView view) { this.view = view; }
	@Override
	public final void onAnimationEnd(Animation animation) {
		view.logo.startAnimation(view.logoAnimation);
	}
	@Override
	public final void onAnimationRepeat(Animation animation) {}
	@Override
	public final void onAnimationStart(Animation animation) {}
}
