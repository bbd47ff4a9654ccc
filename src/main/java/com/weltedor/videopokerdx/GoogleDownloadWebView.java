/*
 * WebView with JavaScript enabled that loads a store-download page sized to the screen.
 * GoogleDownloadWebClient handles its links. Back finishes the hosting WebZActivity and still
 * passes the key on.
 */
package com.weltedor.videopokerdx;

import android.content.Context;
import android.view.Display;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

public final class GoogleDownloadWebView extends WebView {
	WebZActivity activity;

	public GoogleDownloadWebView( Context context ) {
		super( context );
		
		// Throws ClassCastException unless the view is created inside a WebZActivity.
		activity = (WebZActivity)context;
		
		WebSettings settings = this.getSettings();
		settings.setJavaScriptEnabled( true );
		
    	WindowManager window = (WindowManager)getContext().getSystemService( Context.WINDOW_SERVICE );
    	Display display = window.getDefaultDisplay();
    	int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();
        
        // Taking the smaller dimension makes the choice the same in either orientation. For
        // 480x800 the result is 480, not above 560, so the standard page loads. For 720x1280 the
        // result is 720, so the HD page loads.
        int lowestScreen = ( screenWidth > screenHeight ) ? screenHeight : screenWidth;

    	if ( lowestScreen > 560 ) {
    		loadUrl( "http://www.publisher.example/apps/google_downloadhd.htm" );
    	} else {
    		loadUrl( "http://www.publisher.example/apps/google_download.htm" );
    	}
		
		setWebViewClient( new GoogleDownloadWebClient( this ) );
	}

    @Override
	public final boolean onKeyDown( int keyCode, KeyEvent event ) {
		
		if ( keyCode == KeyEvent.KEYCODE_BACK ) {
			activity.finish();
		}
		
		return super.onKeyDown( keyCode, event );
	}
}
