/*
 * Builds the splash screen as a fixed 480x800 area centred in the view, with a background and an
 * image on top, and runs its animations in sequence. The entry animation from resources is
 * attached to the image. FadeInEndListener then starts the 500 ms FlipAnimation, and
 * FadeOutEndListener posts to handler, whose LaunchHandler starts the game.
 */
package com.weltedor.slotmachinedx;

import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.weltedor.common.FlipAnimation;

public final class SplashView extends LinearLayout
{
	final Splash activity;
	AbsoluteLayout layout;
	
	ImageView image;
	
	Animation fadeAnimation;
	
	/**
	 * A Handler built with no arguments binds to the looper of the thread creating this view.
	 */
	public LaunchHandler handler = new LaunchHandler ( this );
	
	public SplashView ( Context context )
	{
		super ( context );
		
		// The context must be a Splash activity; LaunchHandler uses it to start the game and
		// finish the splash.
		activity = (Splash)context;
		
		setGravity ( Gravity.CENTER );
		
		layout = new AbsoluteLayout ( context );
		
		AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams ( 480, 800, 0, 0 );
		addView ( layout, params );
		
		layout.setBackgroundResource ( DrawableRes.splashBackground );
		
		image = new ImageView ( context );
		image.setBackgroundResource ( DrawableRes.splashImage );
		layout.addView ( image, new AbsoluteLayout.LayoutParams ( 480, 800, 0, 0 ) );
		
		fadeAnimation = new FlipAnimation();
		fadeAnimation.setDuration ( 500 );
		// fillAfter keeps the last frame on screen until the launch message arrives.
		fadeAnimation.setFillAfter ( true );
		fadeAnimation.setAnimationListener ( new FadeOutEndListener ( this ) );
		
		Animation animation = AnimationUtils.loadAnimation ( context , AnimRes.splashImageIn );
		animation.setFillAfter ( true );
		animation.setAnimationListener ( new FadeInEndListener ( this ) );
		// Attached rather than started, so the animation begins when the image is first drawn.
		image.setAnimation ( animation );
	}
}
