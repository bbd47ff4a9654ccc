/*
 * Menu row that starts WebZActivity from the hosting activity.
 */
package com.weltedor.videopokerdx;

import android.content.Intent;
import android.view.View;

/**
 * The menu's fourth row: opens the web page in WebZActivity.
 */
final class SettingsOpenListener implements View.OnClickListener {
	final VideoPokerView table;

	SettingsOpenListener(final VideoPokerView table) {
		this.table = table;
	}

	@Override
	public final void onClick(final View view) {
		if (table.soundOn) {
			SoundPlayer.play(SoundPlayer.menuSound);
		}
		// The intent is built from the application context but started by the activity, and the
		// pack's enter/exit animations replace the default transition.
		Intent intent = new Intent(table.activity.getApplicationContext(), WebZActivity.class);
		table.activity.startActivity(intent);
		table.activity.overridePendingTransition(AnimIds.screenEnter, AnimIds.screenExit);
	}
}
