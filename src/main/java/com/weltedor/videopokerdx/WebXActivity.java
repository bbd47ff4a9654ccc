/*
 * Activity whose only content is an EventWebView created with this activity as its context.
 */
package com.weltedor.videopokerdx;

import android.app.Activity;
import android.os.Bundle;

/**
 * Hosts EventWebView (the event page); Back in the view finishes it.
 */
public class WebXActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new EventWebView(this));
	}
}
