/*
 * Shows a download page in a JavaScript-enabled web view, picking an HD or a standard page from
 * the smaller side of the default display. Its DownloadWebViewClient keeps link navigation inside
 * the view, and the back key finishes the hosting WebActivity.
 */
package com.weltedor.slotmachinedx;

import android.content.Context;
import android.view.Display;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.WebView;

public final class DownloadWebView extends WebView
{	
	WebActivity activity;
	
	public DownloadWebView ( Context context )
	{
		super ( context );
		
		// The context must be a WebActivity or this cast throws; onKeyDown relies on this field to
		// finish the activity.
		activity = (WebActivity)context;
		this.getSettings().setJavaScriptEnabled ( true );
		
		WindowManager windowMgr = (WindowManager)this.getContext().getSystemService ( Context.WINDOW_SERVICE );
		Display display = windowMgr.getDefaultDisplay();
		
		int windowWidth = display.getWidth();
		int windowHeight = display.getHeight();
		
		// Takes the smaller display side: 720x1280 gives 720 and the HD page, while 480x800 gives
		// 480 and the standard page.
		int screenSize = windowHeight;
		
		if ( windowHeight > windowWidth )
		{
			screenSize = windowWidth;
		}		
		
		if ( screenSize > 560 )
		{
			// use the HD page when the smaller screen side is above 560 px
			this.loadUrl("http://www.vendor.example/apps/downloadhd.htm");
		}
		else
		{
			this.loadUrl ( "http://www.vendor.example/apps/download.htm" );
		}
		
		setWebViewClient(new DownloadWebViewClient ( this ));
	}
	
	// Back key closes the activity
	public final boolean onKeyDown ( int keyCode , KeyEvent event )
	{
		if ( keyCode == KeyEvent.KEYCODE_BACK )
		{
			activity.finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
