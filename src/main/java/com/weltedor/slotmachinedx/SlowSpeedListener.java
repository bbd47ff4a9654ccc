/*
 * Bonus-round click handler that disables all three bonus buttons and records guessHigh as the
 * guess. It then posts the reveal message 10 ms later.
 */
package com.weltedor.slotmachinedx;

import android.view.View;

final class SlowSpeedListener implements View.OnClickListener {
	
	final SlotMachineView machine;

	SlowSpeedListener(SlotMachineView machine) {
		this.machine = machine;
	}
	
    public final void onClick(View v) {
   	
	     if (machine.vibrationEnabled)
	     	machine.vibrator.vibrate(100);
	         
	     machine.bonusButtonRight.setActive(false);
	     machine.bonusButtonLeft.setActive(false);
	     machine.bonusButtonCenter.setActive(false);
    	
	     machine.bonusGuess = SlotMachineView.guessHigh;
	     // revealHandler evaluates bonusGuess, so it is assigned before this message is queued.
	     machine.revealHandler.sendEmptyMessageDelayed(0, 10);
	}

}
