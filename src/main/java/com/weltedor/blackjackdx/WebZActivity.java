/*
 * Activity whose whole content is one WebHostActivity view, which needs this activity as its
 * context.
 */
package com.weltedor.blackjackdx;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows blackjack's help page, which the menu's Help button opens.
 */
public final class WebZActivity extends Activity {
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(new WebHostActivity(this));
	}
}
