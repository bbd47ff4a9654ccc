/*
 * WebViewClient that keeps every link inside the WebView it serves by reloading it there, and
 * ignores load errors.
 */
package com.weltedor.casinogamepack;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebXPageClient extends WebViewClient {
	
    final DownloadWebView owner;

	WebXPageClient(DownloadWebView owner) {
		this.owner = owner;
	}
	
    /**
     * Loading the URL in the same view and returning true keeps navigation in this WebView instead
     * of handing it to a browser app.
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
