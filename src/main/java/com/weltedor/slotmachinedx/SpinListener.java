package com.weltedor.slotmachinedx;

import android.view.View;

final class SpinListener implements View.OnClickListener {
	
	final SlotMachineView machine;

	SpinListener(SlotMachineView machine) {
		this.machine = machine;
	}
	
    public final void onClick(View v) {
    	
	    if (machine.betPopupShowing == false)
        {
	    	machine.messageHandler.sendEmptyMessageDelayed(0, 10);
	        if (machine.soundEnabled)
	        {
	        	machine.soundPlayer.playSound(SoundManager.SOUND_ID_8);
	        }
	    	
	        if (machine.vibrationEnabled)
	        	machine.vibrator.vibrate(50);
	        
        	machine.bonusSpinListener = false;
        	machine.stopButton.setSelected(machine.bonusSpinListener);
        	machine.bonusHandler.removeMessages(0);
        	        	
	        machine.showBetPopup();
			machine.adReadyHandler.sendEmptyMessageDelayed(0, 10);
        }

	}

}
