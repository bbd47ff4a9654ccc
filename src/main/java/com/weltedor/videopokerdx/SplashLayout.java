package com.weltedor.videopokerdx;

import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.weltedor.common.FlipAnimation;

/**
 * Builds the splash screen: a fixed 480x800 absolute layout with a background and a full-size
 * logo, centered in this linear layout. The logo first plays a loaded animation. Its end listener
 * starts a 500 ms FlipAnimation, and that animation's end listener posts to splashHandler, which
 * opens the game. The context must be the Splash activity.
 */
public final class SplashLayout extends LinearLayout {

	Splash splash;
	AbsoluteLayout layout;
	ImageView logo;
	Animation fadeAnimation;
	/**
	 * Created with the instance, so FadeEndListener can always reach it when the fade ends.
	 */
	public SplashHandler splashHandler = new SplashHandler( this );
	
	public SplashLayout( Context context ) {
		
		super( context );
		
		splash = (Splash)context;
		setGravity( Gravity.CENTER );
		
		layout = new AbsoluteLayout( context );
		AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams( 480, 800, 0, 0 );
		addView( layout, layoutParams );
		
		layout.setBackgroundResource( DrawableIds.splashBackground );
		
		logo = new ImageView( context );
		logo.setBackgroundResource( DrawableIds.splashLogo );

		AbsoluteLayout.LayoutParams logoParams = new AbsoluteLayout.LayoutParams( 480, 800, 0, 0 );
		layout.addView( logo, logoParams );
		
		fadeAnimation = new FlipAnimation();
		fadeAnimation.setDuration( 500 );
		// Keeps the logo in its end state after the flip, so it does not snap back before the
		// screen changes.
		fadeAnimation.setFillAfter( true );
		fadeAnimation.setAnimationListener( new FadeEndListener( this ) );
		
		Animation logoAnimation = AnimationUtils.loadAnimation( context, AnimIds.logo );
		logoAnimation.setFillAfter( true );
		logoAnimation.setAnimationListener( new LogoEndListener( this ) );
		// setAnimation only attaches the animation, so the logo animation begins when the view is
		// next drawn.
		logo.setAnimation( logoAnimation );
	}
}
