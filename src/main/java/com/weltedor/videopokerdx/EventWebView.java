/*
 * WebView with JavaScript enabled that loads a Korean or an English event page according to the
 * default locale. Links go through EventWebClient. Back finishes the WebXActivity that hosts it.
 */
package com.weltedor.videopokerdx;

import android.content.Context;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.Locale;

public final class EventWebView extends WebView {
	WebXActivity activity;

	public EventWebView( Context context ) {
		super( context );
		
		activity = (WebXActivity)context;
		
		WebSettings settings = this.getSettings();
		settings.setJavaScriptEnabled( true );
		
		// Only the language code is compared, so ko_KR and ko_KP both get the Korean page and
		// every other language gets English.
		if ( Locale.getDefault().getLanguage().equals( "ko" ) ) {
			loadUrl( "http://www.publisher.example/apps/event_kor.htm" );
		} else {
			loadUrl( "http://www.publisher.example/apps/event_eng.htm" );
		}
		
		setWebViewClient( new EventWebClient( this ) );
	}

    @Override
	public final boolean onKeyDown( int keyCode, KeyEvent event ) {
		
		if ( keyCode == KeyEvent.KEYCODE_BACK ) {
			activity.finish();
		}
		
		return super.onKeyDown( keyCode, event );
	}
}
