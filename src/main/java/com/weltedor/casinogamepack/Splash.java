/*
 * Entry screen: a landscape, full-screen activity showing SplashView, which runs the logo
 * animations and then opens CasinoActivity.
 */
package com.weltedor.casinogamepack;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public class Splash extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState)  {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		// Window features must be set before setContentView, which comes last.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		SplashView splashView = new SplashView(Splash.this);  
        setContentView(splashView);
	}
}
