/*
 * Chains the splash animations: when the image's entry animation ends, the listener starts the
 * SplashView's fadeAnimation on the same image, and FadeOutEndListener handles the end of that
 * one.
 */
package com.weltedor.slotmachinedx;

import android.view.animation.Animation;

final class FadeInEndListener implements Animation.AnimationListener
{
	final SplashView splashView;
	
	FadeInEndListener ( SplashView view )
	{
		super();
		splashView = view;
	}
	
	public final void onAnimationStart ( Animation animation )
	{
	}
	
	public final void onAnimationEnd ( Animation animation )
	{
		splashView.image.startAnimation ( splashView.fadeAnimation );
	}

	public final void onAnimationRepeat ( Animation animation )
	{
	}
}
