package com.weltedor.slotmachinedx;

import android.view.View;

final class AutoPlayListener implements View.OnClickListener {
	
	final SlotMachineView machine;

	AutoPlayListener(SlotMachineView machine) {
		this.machine = machine;
	}
	
    public final void onClick(View v) {
	     if (machine.soundEnabled)
	     {
	    	machine.soundPlayer.playSound(SoundManager.SOUND_ID_8);
	     }
	    	   
		 if (machine.vibrationEnabled)
	        machine.vibrator.vibrate(100);
	         
		 machine.bonusSpinListener = !machine.bonusSpinListener;
	     machine.stopButton.setSelected(machine.bonusSpinListener);
	     
	     if (machine.bonusSpinListener)
	     {
	    	 machine.slotGame.spin();
	     }
	     else {
	    	 machine.bonusHandler.removeMessages(0);
	     }

	}

}
