/*
 * WebView for WebZActivity that enables JavaScript and picks one of two fixed download pages by
 * screen size. Link clicks go to WebZViewClient, which hands them to other apps. The back key
 * finishes the hosting activity.
 */
package com.weltedor.casinogamepack;

import android.content.Context;
import android.view.Display;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.WebView;

public final class WebZView extends WebView {
	
	WebZActivity activity;

	@SuppressWarnings("deprecation")
	public WebZView(Context context) {
		super(context);
		
		// The context must be a WebZActivity; WebZViewClient later uses this field to start
		// intents.
		activity = (WebZActivity) context;
		getSettings().setJavaScriptEnabled(true);
		
		boolean hd = false;
		
		// getWidth and getHeight are deprecated, hence the suppressed warning; both return pixels.
		Display display = ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();  
		int deviceW = display.getWidth();
		int deviceH = display.getHeight();

		// The smaller side decides, so orientation doesn't matter: 720x1280 gives 720, which is
		// above 560 and picks the HD page; 480x800 gives 480 and picks the standard page.
		int minScreenSize = deviceW > deviceH ? deviceH : deviceW;
		
		if (minScreenSize > 560)
			hd = true;
		
		if (hd)
	        loadUrl("http://www.slotapps.example/apps/google_downloadhd.htm");
        else
        	loadUrl("http://www.slotapps.example/apps/google_download.htm");
		
		setWebViewClient(new WebZViewClient(this));
	}

    public final boolean onKeyDown(int keyCode, KeyEvent event) {
    	if ( keyCode == KeyEvent.KEYCODE_BACK )
    	{
    		activity.finish();
    	}
		
    	return (super.onKeyDown(keyCode, event));
    }

}
