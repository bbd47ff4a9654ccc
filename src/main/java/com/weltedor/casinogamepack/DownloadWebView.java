/*
 * Shows a download page inside the app with JavaScript on and picks between the HD and standard
 * page by the smaller display side. Links followed on that page open in this same view, and the
 * back key closes the hosting WebActivity.
 */
package com.weltedor.casinogamepack;

import android.content.Context;
import android.view.Display;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class DownloadWebView extends WebView {
	
	WebActivity activity;
	
	public DownloadWebView(Context context) {
	    super(context);
	    
	    // The context must be a WebActivity, or this cast throws ClassCastException.
	    activity = (WebActivity)context;
	    
		// Turn java script on
	    getSettings().setJavaScriptEnabled(true);   
	    
	    	Display d = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			int w = d.getWidth();
			int h = d.getHeight();
			// Same test as CasinoActivity: a smaller side above 560 pixels picks the HD page.
			int s = w<=h?w:h;
			if(s>560) loadUrl("http://www.gamestudio.example/apps/downloadhd.htm");
			else      loadUrl("http://www.gamestudio.example/apps/download.htm");
	    setWebViewClient(new WebXPageClient());
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			activity.finish();
		}
		
	return super.onKeyDown(keyCode, event);
	}
	
	private final class WebXPageClient extends WebViewClient {
		// Let this view load every page itself
		@Override
		public final boolean shouldOverrideUrlLoading(WebView view,  String url)  {
				return false;
		}
	}
}
