/*
 * Handles a tap on the menu's blackjack button: plays the touch sound, starts the blackjack
 * activity with a PACK extra of 1, fades across and finishes the menu activity.
 */
package com.weltedor.casinogamepack;

import android.content.Intent;
import android.view.View;

import com.weltedor.blackjackdx.ZBlackjack;

final class BlackjackClickListener implements View.OnClickListener{
	final MainMenuView menu;
	BlackjackClickListener(MainMenuView menu){this.menu = menu;}
	@Override
	public final void onClick(View v) {
		SoundManager.play(SoundManager.SOUND_TOUCH);
		Intent intent = new Intent(menu.activity, ZBlackjack.class);
		intent.putExtra("PACK", 1);
		menu.activity.startActivity(intent);
		menu.activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		menu.activity.finish();
	}
}
