/*
 * Clicks are ignored while the menu is showing. Otherwise it plays the click sound if sound is on,
 * calls vibrate, queues timerHandler message 0 for 10 ms later and shows the menu.
 */
package com.weltedor.blackjackdx;

import android.view.View;

/**
 * Opens the menu and hides the ad popup.
 */
final class MenuButtonListener implements View.OnClickListener {
	final TableLayout table;

	MenuButtonListener(TableLayout table_) {
		table = table_;
	}

	@Override
	public final void onClick(View v) {
		if (table.menuShowing)
			return;
		if (table.soundEnabled)
			SoundPlayer.play(SoundPlayer.SOUND_CLICK);
		table.game.vibrate();
		table.timerHandler.sendEmptyMessageDelayed(0, 10);
		table.showMenu();
	}
}
