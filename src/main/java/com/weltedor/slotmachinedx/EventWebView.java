/*
 * Loads an event page chosen by the device language into a JavaScript-enabled web view. Its
 * EventWebViewClient keeps link taps inside the view, and the back key finishes the hosting
 * WebXActivity.
 */
package com.weltedor.slotmachinedx;

import android.content.Context;
import android.view.KeyEvent;
import android.webkit.WebView;

import java.util.Locale;

public final class EventWebView extends WebView
{
	WebXActivity activity;
	
	public EventWebView ( Context context )
	{
		super ( context );
		
		// The context must be a WebXActivity or this cast throws; onKeyDown uses it.
		activity = (WebXActivity)context;
		this.getSettings().setJavaScriptEnabled(true);
		
		// A Korean locale of any region gives "ko" here and loads the Korean page; every other
		// language gets the English one.
		if ( Locale.getDefault().getLanguage().equals( "ko" ) )
		{
			this.loadUrl ( "http://www.vendor.example/apps/event_kor.htm" );
		}
		else
		{
			this.loadUrl ( "http://www.vendor.example/apps/event_eng.htm" );
		}
		
		setWebViewClient ( new EventWebViewClient ( this ) );
	}
	
	// Back key closes the activity
	public final boolean onKeyDown ( int keyCode , KeyEvent event ) {
		if ( keyCode == KeyEvent.KEYCODE_BACK ) {
			activity.finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
