/*
 * When the splash fade ends, posts an empty message to the SplashLayout's handler after 10 ms.
 * That handler opens the game screen and closes the splash.
 */
package com.weltedor.videopokerdx;

import android.view.animation.Animation;

final class FadeEndListener implements Animation.AnimationListener {

	final SplashLayout owner;
	FadeEndListener( SplashLayout owner ) {
		this.owner = owner;
	}

	@Override public void onAnimationEnd( Animation animation ) {
		owner.splashHandler.sendEmptyMessageDelayed( 0, 10 );
	}

	@Override public void onAnimationRepeat( Animation animation ) {}
	@Override public void onAnimationStart( Animation animation ) {}
	
}
