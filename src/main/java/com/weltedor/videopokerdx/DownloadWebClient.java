/*
 * WebView client for the download page that keeps every link inside the same WebView by loading it
 * there and returning true. It adds nothing of its own when a page finishes or a load fails.
 */
package com.weltedor.videopokerdx;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class DownloadWebClient extends WebViewClient {
	final DownloadWebView view;
	DownloadWebClient( DownloadWebView view ) {
		this.view = view;
	}
	
    @Override
	public final void onPageFinished( WebView v, String url ) {
    	
    	super.onPageFinished( v, url );
    }
    
    @Override
	public final void onReceivedError( WebView v, int errorCode, String description, String failingUrl ) {
    }
    
    @Override
	public final boolean shouldOverrideUrlLoading( WebView v, String url ) {
    	v.loadUrl( url );
    	return true;
    }
}
