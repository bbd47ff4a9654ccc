/*
 * Picks its background from three resource ids in fixed priority: pressed beats on, and on beats
 * off. Every setter and the pressed-state override end in updateBackground, so the shown image
 * always follows the latest state. The two image setters fill the same three fields but give the
 * normal image opposite roles. Clicks are never blocked; only the image changes.
 */
package com.weltedor.common;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;

/**
 * Transparent, non-focusable button that shows one image while on and another while off, and the
 * pressed image while touched. Unlike StateButton it stays clickable in both states; its listeners
 * set the state themselves. It starts off.
 */
public final class ToggleImageButton extends Button {

	/**
	 * Each id stays 0 until an image setter runs, and setBackgroundResource with 0 clears the
	 * background.
	 */
	public int onResId = 0;
	public int offResId = 0;
	public int pressedResId = 0;
	public boolean on = false;

	public ToggleImageButton(Context context) {
		super(context);
		// The button stays transparent until an image setter sets a resource.
		this.setBackgroundColor(Color.TRANSPARENT);
		this.setClickable(true);
		this.setFocusable(false);
		// Platform click sounds are off, so clicks make no system sound.
		this.setSoundEffectsEnabled(false);
	}

	private void updateBackground() {
		// The pressed check comes first, so a touched button shows the pressed image even while
		// on.
		if(isPressed())	this.setBackgroundResource(pressedResId);
		else if(on)		this.setBackgroundResource(onResId);
		else			this.setBackgroundResource(offResId);
	}

	/** The normal image shows while off, the checked one while on. */
	public final void setImages(int normalResId, int pressedResId, int checkedResId) {
		this.offResId = normalResId;
		this.pressedResId = pressedResId;
		this.onResId = checkedResId;
		updateBackground();
	}

	/** The normal image shows while on, the disabled one while off. */
	public final void setImagesWithDisabled(int normalResId, int pressedResId, int disabledResId) {
		this.onResId = normalResId;
		this.pressedResId = pressedResId;
		this.offResId = disabledResId;
		updateBackground();
	}

	public final void setOn(boolean on) {
		this.on = on;
		updateBackground();
	}

	public final void setChecked(boolean checked) {
		setOn(checked);
	}

	@Override
	public final void setSelected(boolean selected) {
		super.setSelected(selected);
		setOn(selected);
	}

	@Override
	public final void setPressed(boolean pressed) {
		// The view calls setPressed on touch down and up, so the pressed image follows the finger.
		super.setPressed(pressed);
		updateBackground();
	}
}
