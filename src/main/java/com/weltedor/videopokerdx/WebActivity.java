/*
 * Activity whose only content is a DownloadWebView created with this activity as its context.
 */
package com.weltedor.videopokerdx;

import android.app.Activity;
import android.os.Bundle;

/**
 * Hosts DownloadWebView (the download page); Back in the view finishes it.
 */
public class WebActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new DownloadWebView(this));
	}
}
