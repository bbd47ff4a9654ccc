/*
 * Activity whose whole content is a GoogleDownloadWebView built with this activity as its context;
 * it sets no orientation or window flags.
 */
package com.weltedor.slotmachinedx;

import android.app.Activity;
import android.os.Bundle;

/**
 * Hosts GoogleDownloadWebView, the page that the menu's web button opens; Back finishes it.
 */
public class WebZActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new GoogleDownloadWebView(this));
	}
}
