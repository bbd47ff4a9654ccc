/*
 * Image button whose background follows its on/off state and touches: normal and pressed images
 * while on, the disabled image, or the normal one if none, while off. Each setImages variant
 * stores drawables and switches the button on; setOn and setActive change the state later. While
 * off, presses and releases are consumed before Button sees them, so no click is reported.
 */
package com.weltedor.common;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.AbsoluteLayout;
import android.widget.Button;

public final class StateButton extends Button {

	public static int STATE_OFF = 0;
	public static int STATE_ON = 1;
	
	public AbsoluteLayout.LayoutParams layoutParams = null;
	
	public int normalResId = 0;
	public int pressedResId = 0;
	public int disabledResId = 0;
	public int state = STATE_ON;
	
	public StateButton(Context context) {
		super(context);
		this.setBackgroundColor(Color.TRANSPARENT);
		this.setClickable(true);
		this.setFocusable(false);
		this.setSoundEffectsEnabled(false);
	}

	/**
	 * Runs after every state change and on touch moves; a disabledResId of 0 means none, so the
	 * normal image is shown.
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
		setOn(true);
	}

	public final void setImagesWithDisabled(int normalResId, int pressedResId, int disabledResId) {
		this.normalResId = normalResId;
		this.pressedResId = pressedResId;
		this.disabledResId = disabledResId;
		setOn(true);
	}
	
	/**
	 * Same as setImagesWithDisabled, under the setImages name.
	 */
	public final void setImages(int normalResId, int pressedResId, int disabledResId) {
		setImagesWithDisabled(normalResId, pressedResId, disabledResId);
	}

	public final void setActive(boolean on) {
		setOn(on);
	}

	public final void setOn(boolean on) {
		if(on) state = STATE_ON;
		else   state = STATE_OFF;
		updateBackground();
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
			updateBackground();
		}
		if(action == MotionEvent.ACTION_CANCEL) {
			// A cancelled touch restores the disabled image when off and the normal image when on.
			if(this.state != STATE_ON) updateBackground();
			else this.setBackgroundResource(this.normalResId);
		}
		return super.onTouchEvent(event);
	}
}
