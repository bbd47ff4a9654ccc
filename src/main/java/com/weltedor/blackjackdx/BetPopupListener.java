/*
 * Switches from the menu popup to the bet popup on click, playing a click sound first when sound
 * is enabled.
 */
package com.weltedor.blackjackdx;

import android.view.View;

final class BetPopupListener implements View.OnClickListener {
    final TableLayout table;

    BetPopupListener(TableLayout table_) {
        table = table_;
    }

	@Override
	public final void onClick(View v) {
		if (table.soundEnabled) {
			SoundPlayer.play(SoundPlayer.SOUND_CLICK);
		}
		table.menuPopup.dismiss();
		table.menuShowing = false;
		table.showBetPopup();
	}
}
