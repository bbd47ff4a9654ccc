/*
 * Activity whose whole content is one DownloadWebView built with this activity as its context; the
 * page choice and key handling live in that view.
 */
package com.weltedor.casinogamepack;

import android.app.Activity;
import android.os.Bundle;

/**
 * Hosts DownloadWebView, the download page (the HD page on a screen whose shorter side is above 560 px). Back finishes it.
 */
public class WebActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new DownloadWebView(this));
	}
}
