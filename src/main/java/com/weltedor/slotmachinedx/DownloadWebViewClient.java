/*
 * Makes a DownloadWebView load every tapped link inside itself and ignores page load errors.
 */
package com.weltedor.slotmachinedx;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class DownloadWebViewClient extends WebViewClient
{
	final DownloadWebView owner;
	
	DownloadWebViewClient ( DownloadWebView view )
	{
		super();
		
		owner = view;
	}
	
	public final void onPageFinished ( WebView view, String url )
	{
		super.onPageFinished ( view, url );
	}
	
	// page errors are ignored
	public final void onReceivedError ( WebView view, int errorCode, String description, String failingUrl )
	{
	}
	
	public final boolean shouldOverrideUrlLoading ( WebView view, String url )
	{
		// Returning true after loading here stops the WebView from handing the URL to another app.
		view.loadUrl ( url );
		return true;
	}
}
