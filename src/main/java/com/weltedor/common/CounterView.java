/*
 * Shows an integer as a fixed-width row of digit images: setValue clamps and stores the value and
 * requests a redraw, and onDraw splits it into digits from the highest place down.
 */
package com.weltedor.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.weltedor.videopokerdx.DrawableIds;

/**
 * Draws value as a row of digitCount digit images, each digitWidth by digitHeight,
 * padded with leading zeros.
 */
public final class CounterView extends View {
	Resources resources;
	public Drawable[] 	digitDrawables = new Drawable[10];
	public int 		digitCount = 1;
	public int 		value = 0;
	
	public int digitWidth = 20;
	public int digitHeight = 30;
	
	public TickHandler handler = new TickHandler(this);
	
	public CounterView(Context context) {
		super(context);
		this.setBackgroundColor(Color.TRANSPARENT);
		resources = this.getResources();
		// Images are indexed by digit value, so digitDrawables[d] draws the digit d.
		digitDrawables[0] = resources.getDrawable(DrawableIds.digit0);
		digitDrawables[1] = resources.getDrawable(DrawableIds.digit1);
		digitDrawables[2] = resources.getDrawable(DrawableIds.digit2);
		digitDrawables[3] = resources.getDrawable(DrawableIds.digit3);
		digitDrawables[4] = resources.getDrawable(DrawableIds.digit4);
		digitDrawables[5] = resources.getDrawable(DrawableIds.digit5);
		digitDrawables[6] = resources.getDrawable(DrawableIds.digit6);
		digitDrawables[7] = resources.getDrawable(DrawableIds.digit7);
		digitDrawables[8] = resources.getDrawable(DrawableIds.digit8);
		digitDrawables[9] = resources.getDrawable(DrawableIds.digit9);
	}
	public final void setValue(int v) {
		// Zero and negative inputs both show as all zeros.
		if(v <= 0) value = 0;
		else     value = v;
		// postInvalidate allows setValue to be called off the UI thread.
		postInvalidate();
	}
	
	@Override
	public final void onDraw(Canvas canvas) {
		if(digitCount > 0) {
			long v = value;
			// Draw the digits from the most significant one, left to right
			for(int i = digitCount-1, j = 0; i >= 0; --i, ++j){
				long pow=1;
				for(int p=0; p<i; ++p)	pow *= 10L;
				// Keeps a negative value, possible through the public field, from producing a
				// negative digit index.
				if(v < 1)       v=0;	
				int nextDigit = (int)((v/pow)%10);
				if(digitDrawables[nextDigit]!=null) {
					digitDrawables[nextDigit].setBounds(digitWidth*j, 0, digitWidth*j + digitWidth, digitHeight);
					digitDrawables[nextDigit].draw(canvas);
				}
				// Removing the drawn digit keeps later places exact; 7 with three digits yields 0,
				// 0, 7.
				v -= nextDigit*pow;
			}
		}
	}
}
