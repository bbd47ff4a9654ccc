/*
 * Ends the splash sequence: once fadeAnimation finishes, the listener posts a message to the
 * SplashView's LaunchHandler after 10 ms, and that handler opens the game and closes the splash.
 */
package com.weltedor.slotmachinedx;

import android.view.animation.Animation;

final class FadeOutEndListener implements Animation.AnimationListener
{
	final SplashView splashView;
	
	FadeOutEndListener ( SplashView view )
	{
		super();
		splashView = view;
	}
	
	public final void onAnimationStart ( Animation animation )
	{
	}
	
	public final void onAnimationEnd ( Animation animation )
	{
		splashView.handler.sendEmptyMessageDelayed ( 0, 10 );
	}
	
	public final void onAnimationRepeat ( Animation animation )
	{
	}
}
