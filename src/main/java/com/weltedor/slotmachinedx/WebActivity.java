/*
 * Activity whose only content is a DownloadWebView built with this activity as its context.
 */
package com.weltedor.slotmachinedx;

import android.app.Activity;
import android.os.Bundle;

/**
 * Hosts DownloadWebView, the download page; Back finishes it.
 */
public class WebActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new DownloadWebView(this));
	}
}
