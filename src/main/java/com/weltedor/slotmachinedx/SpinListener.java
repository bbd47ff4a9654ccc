/*
 * Click handler that opens the menu when it isn't already showing. It stops auto-play and hides
 * the ad during the switch.
 */
package com.weltedor.slotmachinedx;

import android.view.View;

final class SpinListener implements View.OnClickListener {
	
	final SlotMachineView machine;

	SpinListener(SlotMachineView machine) {
		this.machine = machine;
	}
	
    public final void onClick(View v) {
    	
	    // menuShowing blocks a second menu; the dismiss listeners reset it.
	    if (machine.menuShowing == false)
        {
	    	machine.adHideHandler.sendEmptyMessageDelayed(0, 10);
	        if (machine.soundEnabled)
	        {
	        	machine.soundPlayer.playSound(SoundManager.SOUND_ID_8);
	        }
	    	
	        if (machine.vibrationEnabled)
	        	machine.vibrator.vibrate(50);
	        
        	// Auto-play is turned off and its countdown cancelled so no spin starts while the menu
        	// is open.
        	machine.autoPlay = false;
        	machine.autoButton.setSelected(machine.autoPlay);
        	machine.countdownHandler.removeMessages(0);
        	        	
	        machine.showMenu();
			machine.adShowHandler.sendEmptyMessageDelayed(0, 10);
        }

	}

}
