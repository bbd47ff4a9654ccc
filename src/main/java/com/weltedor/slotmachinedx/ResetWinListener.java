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
	    	machine.messageHandler.sendEmptyMessageDelayed(0, 10);
	    	
	    	machine.bonusSpinListener = false;
	    	machine.stopButton.setSelected(machine.bonusSpinListener);
	    	machine.bonusHandler.removeMessages(0);
	    	
	        if (machine.vibrationEnabled)
	        	machine.vibrator.vibrate(100);
	        
	    	machine.winCount = 0;
	    	machine.spinCount = 0;
	    	
	    	machine.bonusText1.setText("WIN = 0");
	    	machine.bonusText2.setText("BEST = " + machine.spinCount);
	    	machine.showBonus();
	    	
			machine.adReadyHandler.sendEmptyMessageDelayed(0, 10);
        }

	}

}
