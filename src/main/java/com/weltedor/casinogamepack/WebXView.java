/*
 * Full-screen WebView for WebXActivity that enables JavaScript, loads a fixed event page in Korean
 * or English depending on the device locale, and keeps links in-view through WebXViewClient. The
 * back key closes the hosting activity.
 */
package com.weltedor.casinogamepack;

import android.content.Context;
import android.view.KeyEvent;
import android.webkit.WebView;

import java.util.Locale;

public final class WebXView extends WebView {
	
	WebXActivity activity;

	@SuppressWarnings("deprecation")
	public WebXView(Context context) {
		super(context);
		
		// The context must be a WebXActivity, or this cast throws ClassCastException.
		activity = (WebXActivity) context;
		getSettings().setJavaScriptEnabled(true);
		
		// Only the language code "ko" selects the Korean page; every other locale gets the English
		// one.
		boolean korean = Locale.getDefault().getLanguage().equals("ko");

        if (korean)
            loadUrl("http://www.slotapps.example/apps/event_kor.htm");
        else
        	loadUrl("http://www.slotapps.example/apps/event_eng.htm");
		
		setWebViewClient(new WebXViewClient(this));
	}

    public final boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Back finishes the activity, and the event is still passed to the WebView afterwards.
    	if ( keyCode == KeyEvent.KEYCODE_BACK )
    	{
    		activity.finish();
    	}
		
    	return (super.onKeyDown(keyCode, event));
    }

}
