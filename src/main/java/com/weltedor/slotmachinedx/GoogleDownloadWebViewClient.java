/*
 * Sends each link tapped in a GoogleDownloadWebView to whatever app handles it, falls back to
 * loading the link in the view, and ignores page load errors.
 */
package com.weltedor.slotmachinedx;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class GoogleDownloadWebViewClient extends WebViewClient
{
	final GoogleDownloadWebView owner;
	
	GoogleDownloadWebViewClient ( GoogleDownloadWebView view )
	{
		super();
		
		owner = view;
	}
	
	public final void onPageFinished(WebView view, String url)
	{
		super.onPageFinished(view, url);
	}
	
	// page errors are ignored
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
	{
	}
	
	// Links open in an external app; if that fails, they load in this view
	public final boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		try
		{
			Intent intent = new Intent ( Intent.ACTION_VIEW, Uri.parse ( url ) );
			// If no app can take the URI, startActivity throws, and the catch below loads the URL
			// in place instead.
			owner.activity.startActivity( intent );
		} catch (Exception exception)
		{
			view.loadUrl ( url );
		}
		// Returns true on both paths, so the WebView never navigates on its own.
		return true;
	}
}
