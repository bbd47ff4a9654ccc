/*
 * On any message, starts the ZVideoPoker activity from the splash activity, applies the enter and
 * exit transition, then finishes the splash so it leaves the back stack.
 */
package com.weltedor.videopokerdx;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class SplashHandler extends Handler {
	final SplashLayout splash;
	SplashHandler( SplashLayout splash ) {
		this.splash = splash;
	}
	
	@Override
	public final void handleMessage( Message msg ) {
		
		Intent intent = new Intent( splash.splash, ZVideoPoker.class );
		splash.splash.startActivity( intent );
		
		splash.splash.overridePendingTransition( AnimIds.screenEnter, AnimIds.screenExit );
		splash.splash.finish();
	}
}
