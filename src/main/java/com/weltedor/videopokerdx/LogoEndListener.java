/*
 * Chains the splash animations: when the logo animation ends, it starts the layout's fade
 * animation on the same logo view. The fade's own listener then triggers the screen change.
 */
package com.weltedor.videopokerdx;

import android.view.animation.Animation;

final class LogoEndListener implements Animation.AnimationListener {

	final SplashLayout owner;
	LogoEndListener( SplashLayout owner ) {
		this.owner = owner;
	}
	
	@Override
	public final void onAnimationEnd( final Animation animation ) {
		owner.logo.startAnimation( owner.fadeAnimation );
	}

	@Override public void onAnimationRepeat( Animation animation ) {}
	@Override public void onAnimationStart( Animation animation ) {}
}
