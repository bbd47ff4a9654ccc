/*
 * Activity whose whole content is an EventWebView created with this activity as its context.
 */
package com.weltedor.slotmachinedx;

import android.app.Activity;
import android.os.Bundle;

/**
 * Hosts EventWebView, the event page; Back finishes it.
 */
public class WebXActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new EventWebView(this));
	}
}
