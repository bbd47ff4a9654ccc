/*
 * WebViewClient for WebXView that reloads every clicked link in the same view and silently ignores
 * load errors.
 */
package com.weltedor.casinogamepack;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebXViewClient extends WebViewClient {
	
    final WebXView webView;

	WebXViewClient(WebXView webView) {
		this.webView = webView;
	}
	
    /**
     * Returning true after loading the URL here stops the system from opening an external browser
     * for it.
     */
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
    	view.loadUrl(url);

	    return (true);
	}
    
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
	}
    
    public final void onPageFinished(WebView view, String url) {
	    super.onPageFinished(view, url);
	}


}
