package com.weltedor.slotmachinedx;

import android.view.View;

final class BankPopupCloseListener implements View.OnClickListener
{
	final SlotMachineView owner;

	BankPopupCloseListener(SlotMachineView owner)
	{
		this.owner = owner;
	}
	
	/**
	 * Closes the tile popup without changing the tile, clearing menuShowing as the tile
	 * listeners do.
	 */
	public final void onClick(View view)
	{
		if (this.owner.soundEnabled == true) 
		{
			SlotMachineView.soundPlayer.playSound(SoundManager.SOUND_ID_4);
		}
		this.owner.tilePopup.dismiss();	
		this.owner.menuShowing = false;		
	}
}
