/*
 * Activity whose only content is a GoogleDownloadWebView created with this activity as its
 * context.
 */
package com.weltedor.videopokerdx;

import android.app.Activity;
import android.os.Bundle;

/**
 * Hosts GoogleDownloadWebView (the more-games page); Back in the view finishes it.
 */
public class WebZActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new GoogleDownloadWebView(this));
	}
}
