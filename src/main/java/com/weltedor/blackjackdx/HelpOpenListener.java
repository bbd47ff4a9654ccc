/*
 * Opens WebZActivity on click with a fade transition, playing a click sound first when sound is
 * enabled.
 */
package com.weltedor.blackjackdx;

import android.content.Intent;
import android.view.View;

final class HelpOpenListener implements View.OnClickListener {
    final TableLayout table;

    HelpOpenListener(TableLayout table_) {
        table = table_;
    }

	@Override
	public final void onClick(View v) {
		if (table.soundEnabled) {
			SoundPlayer.play(SoundPlayer.SOUND_CLICK);
		}
		Intent i = new Intent(table.game.getApplicationContext(), WebZActivity.class);
		table.game.startActivity(i);
		// Called right after startActivity so these animations replace the default transition.
		table.game.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}
}
