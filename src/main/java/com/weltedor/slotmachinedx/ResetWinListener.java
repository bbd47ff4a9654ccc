/*
 * Click handler that zeroes the current and best win counters and their labels, then shows the
 * bonus view. It stops auto-play first, and runs only when canSpin is set.
 */
package com.weltedor.slotmachinedx;

import android.view.View;

final class ResetWinListener implements View.OnClickListener {
	
	final SlotMachineView machine;

	ResetWinListener(SlotMachineView machine) {
		this.machine = machine;
	}
	
    public final void onClick(View v) {
	    if (machine.slotGame.canSpin)
        {
	    	// The ad is hidden 10 ms from now and reshown 10 ms after the reset. The posts go
	    	// through the handlers rather than direct calls, so ad changes run on the handler's
	    	// thread.
	    	machine.adHideHandler.sendEmptyMessageDelayed(0, 10);
	    	
	    	machine.autoPlay = false;
	    	machine.autoButton.setSelected(machine.autoPlay);
	    	// Cancelling the countdown keeps a queued auto spin from firing after the reset.
	    	machine.countdownHandler.removeMessages(0);
	    	
	        if (machine.vibrationEnabled)
	        	machine.vibrator.vibrate(100);
	        
	    	machine.winCount = 0;
	    	machine.bestWinCount = 0;
	    	
	    	machine.winCountText.setText("WIN = 0");
	    	machine.bestText.setText("BEST = " + machine.bestWinCount);
	    	machine.showBonus();
	    	
			machine.adShowHandler.sendEmptyMessageDelayed(0, 10);
        }

	}

}
