/*
 * Image-only menu button whose background swaps between a normal and a pressed drawable as touches
 * arrive. When state is not STATE_ON, presses and releases are consumed without reaching Button,
 * so no click is reported.
 */
package com.weltedor.casinogamepack;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.AbsoluteLayout;
import android.widget.Button;

public final class GameButton extends Button {

	public static int STATE_OFF = 0;
	public static int STATE_ON = 1;
	
	AbsoluteLayout.LayoutParams layoutParams = null;
	
	public int normalResId = 0;
	public int pressedResId = 0;
	public int disabledResId = 0;
	public int state = STATE_ON;
	
	public GameButton(Context context) {
		super(context);
		this.setBackgroundColor(Color.TRANSPARENT);
		this.setClickable(true);
		this.setFocusable(false);
		this.setSoundEffectsEnabled(false);
	}

	/**
	 * Chooses the drawable for the current state; an off button shows disabledResId when it is
	 * positive and the normal image otherwise.
	 */
	private void updateBackground() {
		if(state == STATE_ON) {
			if(isPressed())	this.setBackgroundResource(pressedResId);
			else			this.setBackgroundResource(normalResId);
		} else {
			if(disabledResId > 0) {
				this.setBackgroundResource(disabledResId);
			} else {
				this.setBackgroundResource(normalResId);
			}
		}
	}
		
	public final void setImages(int normalResId, int pressedResId) {
		this.normalResId = normalResId;
		this.pressedResId = pressedResId;
		state = STATE_ON;
		updateBackground();
	}

	/**
	 * Left empty so no button text or content is drawn; View draws the background before onDraw,
	 * so the images still show.
	 */
	@Override
	protected final void onDraw(Canvas canvas) {	
	}
	
	@Override
	public final boolean onTouchEvent(MotionEvent event){
		int action = event.getAction();
		if(action == MotionEvent.ACTION_DOWN) {
			if(this.state != STATE_ON) return true;
			this.setBackgroundResource(this.pressedResId);
		}
		if(action == MotionEvent.ACTION_UP) {
			if(this.state != STATE_ON) return true;
			this.setBackgroundResource(this.normalResId);
		}
		if(action == MotionEvent.ACTION_MOVE) {
			// Refreshes the image from the current pressed state, so a finger that slides off can
			// revert to the normal image.
			updateBackground();
		}
		if(action == MotionEvent.ACTION_CANCEL) {
			this.setBackgroundResource(this.normalResId);
		}
		return super.onTouchEvent(event);
	}
}
