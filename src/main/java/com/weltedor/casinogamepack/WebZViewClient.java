/*
 * WebViewClient for WebZView that sends every clicked link to whichever app handles it, using the
 * WebZView's activity, and falls back to loading it in the view.
 */
package com.weltedor.casinogamepack;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebZViewClient extends WebViewClient {
	
    final WebZView webView;

	WebZViewClient(WebZView webView) {
		this.webView = webView;
	}
	
    /**
     * ACTION_VIEW lets the system choose an app for the URL; if startActivity throws, for example
     * because no app can open it, the page loads in this WebView instead. Either way true is
     * returned, so the WebView never navigates by itself.
     */
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
    	
    	try {
    		Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
			webView.activity.startActivity(i);
    		
		} catch (Exception e) {
			view.loadUrl(url);
		}

	    return (true);
	}
    
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
	}
    
    public final void onPageFinished(WebView view, String url) {
	    super.onPageFinished(view, url);
	}


}
