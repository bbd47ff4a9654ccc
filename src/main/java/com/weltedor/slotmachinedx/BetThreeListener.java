/*
 * Click handler that sets the bet to 3 and saves it. It selects only the three button, keeping the
 * bet buttons mutually exclusive.
 */
package com.weltedor.slotmachinedx;

import android.view.View;

final class BetThreeListener implements View.OnClickListener {
	
	final SlotMachineView machine;

	BetThreeListener(SlotMachineView machine) {
		this.machine = machine;
	}
	
    public final void onClick(View v) {
	    // This check prevents a bet change during a spin; no sound or vibration plays in that case
	    // either.
	    if (machine.slotGame.spinning == false){
        	if (machine.soundEnabled)
        		machine.soundPlayer.playSound(SoundManager.SOUND_ID_8);
	    	
	        if (machine.vibrationEnabled)
	        	machine.vibrator.vibrate(50);	
	        
	    	machine.slotGame.setBet(3);
	    	machine.saveBet();
	    	
	    	machine.betOneButton.setSelected(false);
	    	machine.betTwoButton.setSelected(false);
	    	machine.betThreeButton.setSelected(true);
	    	machine.betFiveButton.setSelected(false);
	    }
	}

}
