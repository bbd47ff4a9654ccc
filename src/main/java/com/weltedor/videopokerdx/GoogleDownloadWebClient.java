/*
 * WebView client for the store download page that sends each clicked link out as an ACTION_VIEW
 * intent from the hosting WebZActivity, so an app that handles the link can open it.
 */
package com.weltedor.videopokerdx;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class GoogleDownloadWebClient extends WebViewClient {
	final GoogleDownloadWebView view;
	GoogleDownloadWebClient( GoogleDownloadWebView view ) {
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
    	
    	// Hand the link to another app; fall back to loading it here
    	try {
	    	Intent intent = new Intent( "android.intent.action.VIEW", Uri.parse( url ) );
	    	view.activity.startActivity( intent );
    	} catch ( Exception ex ) {
        	v.loadUrl( url );
    	}
    	
    	return true;
    }
}
