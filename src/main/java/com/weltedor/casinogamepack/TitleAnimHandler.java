/*
 * Drives the title loop: each message starts one title flip and schedules the next 5 s later,
 * until the menu removes the pending message.
 */
package com.weltedor.casinogamepack;

import android.os.Handler;
import android.os.Message;

final class TitleAnimHandler extends Handler {
	final MainMenuView owner;
	TitleAnimHandler(MainMenuView owner) { 
		this.owner = owner;
	}
	
	@Override
	public final void handleMessage(Message msg) {
    	removeMessages(0);
		owner.titleImage.startAnimation(owner.titleAnimation);
		sendEmptyMessageDelayed(0, 5000);
	}
}
