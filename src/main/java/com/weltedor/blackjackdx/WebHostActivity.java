/*
 * A WebView with JavaScript enabled that loads the help HTML from the bj_help string with no base
 * URL and sends links through ExternalLinkClient.
 */
package com.weltedor.blackjackdx;

import android.content.Context;
import android.view.KeyEvent;
import android.webkit.WebView;

/**
 * The help page's web view, hosted by WebZActivity: links go to ExternalLinkClient, Back finishes
 * the host.
 */
public final class WebHostActivity extends WebView {
	final WebZActivity host;

	public WebHostActivity(Context context) {
		super(context);
		// Because of this cast, the view can only be built with a WebZActivity as its context.
		host = (WebZActivity) context;
		getSettings().setJavaScriptEnabled(true);
		setWebViewClient(new ExternalLinkClient(this));
		loadDataWithBaseURL(null, context.getString(R.string.bj_help), "text/html", "UTF-8", null);
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the host, and the key is still passed on to WebView's own handling.
		if (keyCode == KeyEvent.KEYCODE_BACK)
			host.finish();
		return super.onKeyDown(keyCode, event);
	}
}
