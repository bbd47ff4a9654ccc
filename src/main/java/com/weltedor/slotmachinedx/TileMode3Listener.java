package com.weltedor.slotmachinedx;

import android.view.View;

final class TileMode3Listener implements View.OnClickListener
{
	final SlotMachineView owner;

	TileMode3Listener(SlotMachineView owner)
	{
		this.owner = owner;
	}

	/**
	 * Dismisses the bank popup, clears betPopupShowing, then applies and saves tile 3.
	 */
	public final void onClick(View view) 
	{
		if (this.owner.soundEnabled == true) 
		{
			SlotMachineView.soundPlayer.playSound(SoundManager.SOUND_ID_4);
		}
		this.owner.bankPopup.dismiss();	
		this.owner.betPopupShowing = false;
		this.owner.setTileMode(3);					
	}
}
