/*
 * Activity whose whole content is one WebZView built with this activity as its context; the page
 * loading lives in that view.
 */
package com.weltedor.casinogamepack;

import android.app.Activity;
import android.os.Bundle;

/**
 * Hosts WebZView, the download page; its links open through the system. Back finishes it.
 */
public class WebZActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new WebZView(this));
	}
}
