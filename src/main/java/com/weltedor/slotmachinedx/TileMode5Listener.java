package com.weltedor.slotmachinedx;

import android.view.View;

final class TileMode5Listener implements View.OnClickListener
{
	final SlotMachineView owner;

	TileMode5Listener(SlotMachineView owner)
	{
		this.owner = owner;
	}

	/**
	 * Dismisses the bank popup first, then setTileMode redraws the game and saves tile 5.
	 */
	public final void onClick(View view) 
	{
		if (this.owner.soundEnabled == true) 
		{
			SlotMachineView.soundPlayer.playSound(SoundManager.SOUND_ID_4);
		}
		this.owner.bankPopup.dismiss();	
		this.owner.betPopupShowing = false;
		this.owner.setTileMode(5);
	}
}
