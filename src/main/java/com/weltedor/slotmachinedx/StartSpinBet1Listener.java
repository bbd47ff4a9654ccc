/*
 * Handles the bet-1 button: while no spin is running, it gives sound and vibration feedback, sets
 * the bet on slotGame to 1, saves it, and checks only betOneButton.
 */
package com.weltedor.slotmachinedx;

import android.view.View;

final class StartSpinBet1Listener implements View.OnClickListener
{
	final SlotMachineView owner;
	
	StartSpinBet1Listener(SlotMachineView owner)
	{
		this.owner = owner;
	}

	public final void onClick(View view) 
	{
		// Taps during a spin are ignored, so the bet cannot change mid-spin.
		if (this.owner.slotGame.spinning == false) 
		{
			if (this.owner.soundEnabled == true) 
			{
				SoundManager.playSound(SoundManager.SOUND_ID_8);
			}
			if (this.owner.vibrationEnabled == true) 
			{
				SlotMachineView.vibrator.vibrate(50L);
			}
			this.owner.slotGame.setBet(1);
			this.owner.saveBet();
			this.owner.betOneButton.setChecked(true);
			this.owner.betTwoButton.setChecked(false);
			this.owner.betThreeButton.setChecked(false);
			this.owner.betFiveButton.setChecked(false);
		}
	}
}
