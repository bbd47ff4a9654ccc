/*
 * Click handler for the auto-play button that flips SlotMachineView.autoPlay, mirrors it on the
 * button, and either starts a spin or cancels the pending countdown message.
 */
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
	         
		 // Switching on spins at once; switching off removes queued what=0 countdown messages, so
		 // no further automatic spin is started.
		 machine.autoPlay = !machine.autoPlay;
	     machine.autoButton.setSelected(machine.autoPlay);
	     
	     if (machine.autoPlay)
	     {
	    	 machine.slotGame.spin();
	     }
	     else {
	    	 machine.countdownHandler.removeMessages(0);
	     }

	}

}
