/*
 * Activity whose whole content is one WebXView built with this activity as its context; the page
 * loading lives in that view.
 */
package com.weltedor.casinogamepack;

import android.app.Activity;
import android.os.Bundle;

/**
 * Hosts WebXView, the event page for the device language. Back finishes it.
 */
public class WebXActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new WebXView(this));
	}
}
