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
	 * Dismisses the tile popup first, then setTileMode redraws the game and saves tile 5.
	 */
	public final void onClick(View view) 
	{
		if (this.owner.soundEnabled == true) 
		{
			SlotMachineView.soundPlayer.playSound(SoundManager.SOUND_ID_4);
		}
		this.owner.tilePopup.dismiss();	
		this.owner.menuShowing = false;
		this.owner.setTileMode(5);
	}
}
