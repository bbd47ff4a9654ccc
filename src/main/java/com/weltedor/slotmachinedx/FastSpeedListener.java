/*
 * Bonus-round click handler that locks all three bonus buttons so only one guess counts. It stores
 * guessLow as the guess and posts the reveal message after 10 ms.
 */
package com.weltedor.slotmachinedx;

import android.view.View;

final class FastSpeedListener implements View.OnClickListener {
	
	final SlotMachineView machine;

	FastSpeedListener(SlotMachineView machine) {
		this.machine = machine;
	}
	
    public final void onClick(View v) {
    	
	     if (machine.vibrationEnabled)
	     	machine.vibrator.vibrate(100);
	     
	     machine.bonusButtonRight.setActive(false);
	     machine.bonusButtonLeft.setActive(false);
	     machine.bonusButtonCenter.setActive(false);
    	 
    	 machine.bonusGuess = SlotMachineView.guessLow;
	     // The reveal runs on revealHandler, which reads bonusGuess, so the guess must be set
	     // before this post.
	     machine.revealHandler.sendEmptyMessageDelayed(0, 10);


	}

}
