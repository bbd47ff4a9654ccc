/*
 * Handles the splash view's delayed message, whatever it contains, by starting ZSlotMachine with a
 * custom transition. It then finishes the splash activity so that back does not return to it.
 */
package com.weltedor.slotmachinedx;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class LaunchHandler extends Handler
{
	final SplashView splashView;
	
	LaunchHandler ( SplashView view )
	{
		super();
		splashView = view;
	}
	
	public final void handleMessage ( Message msg )
	{
		Intent intent = new Intent ( splashView.activity , ZSlotMachine.class );
		splashView.activity.startActivity ( intent );
		
        // Must come right after startActivity for the transition animations to apply.
        splashView.activity.overridePendingTransition ( AnimRes.transitionEnter , AnimRes.transitionExit );
        splashView.activity.finish();
	}
}
