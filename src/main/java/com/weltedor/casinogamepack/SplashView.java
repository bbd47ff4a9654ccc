/*
 * Lays out the splash as a centered 800x480 area with a background and a full-size logo, and wires
 * the two-stage logo animation. The resource animation runs first, LogoAnimationListener then
 * starts the zoom-flip, and SplashAnimationListener hands over to SplashHandler when the flip
 * ends.
 */
package com.weltedor.casinogamepack;

import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class SplashView extends LinearLayout {
	Splash splash;
	AbsoluteLayout layout;
	ImageView logo;
	Animation logoAnimation;

	public SplashView(Context context) {
		super(context);
		
		splash = (Splash)context;
		
		this.setGravity(Gravity.CENTER);
		
		layout = new AbsoluteLayout(context);
		AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams(800, 480, 0, 0);
		addView(layout, layoutParams);
        
		layout.setBackgroundResource(R.drawable.splash);
        
		logo = new ImageView(context);
		logo.setBackgroundResource(R.drawable.wigo_title);
		layout.addView(logo, new AbsoluteLayout.LayoutParams(800, 480, 0, 0));

		// Pivot (400, 240) is the center of the 800x480 logo; the flip lasts 500 ms.
		logoAnimation = new ZoomFlipAnimation(400.0f, 240.0f);
		logoAnimation.setDuration(500);
		logoAnimation.setFillAfter(true);
		logoAnimation.setAnimationListener(new SplashAnimationListener(this));

		Animation anim = AnimationUtils.loadAnimation(context, R.anim.splash);
		anim.setFillAfter(true);
		anim.setAnimationListener(new LogoAnimationListener(this));
		logo.setAnimation(anim);
	}
}
