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
	 * Dismisses the tile popup, clears menuShowing, then applies and saves tile 3.
	 */
	public final void onClick(View view) 
	{
		if (this.owner.soundEnabled == true) 
		{
			SlotMachineView.soundPlayer.playSound(SoundManager.SOUND_ID_4);
		}
		this.owner.tilePopup.dismiss();	
		this.owner.menuShowing = false;
		this.owner.setTileMode(3);					
	}
}
