package com.weltedor.slotmachinedx;

import android.view.View;

final class BetPopupCloseListener implements View.OnClickListener
{
	final SlotMachineView owner;

	BetPopupCloseListener(SlotMachineView owner)
	{
		this.owner = owner;
	}

	/**
	 * Closes the menu popup, clears menuShowing, then opens the tile popup in its place.
	 */
	public final void onClick(View view) 
	{
		if (this.owner.soundEnabled == true) 
		{
			SlotMachineView.soundPlayer.playSound(SoundManager.SOUND_ID_8);
		}
		this.owner.menuPopup.dismiss();
		this.owner.menuShowing = false;
		this.owner.showTiles();					
	}
}
