/*
 * One card reel drawn off-screen. Three card faces are painted into a tall strip bitmap, and a
 * card-sized window of it, chosen by offsetY, is copied into frameBitmap. loadReels fills the
 * strip from the deck. spin scrolls it once per game-loop frame, cycling cards through the deck,
 * and at the end it stops and hands itself to the table's deal handler.
 */
package com.weltedor.videopokerdx;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

public final class ReelView extends View {

	Paint paint = new Paint();
	CardTableView game;
	
	public boolean locked = false;
	public boolean spinning = false;
	public boolean isHeld = false;
	public boolean held = false;
	public boolean selected = false;
	public int stopIndex;
	
	public int cardHeight = 176;

	public int bottomCard;
	public int middleCard;
	public int topCard;
	
	/**
	 * Top of the visible window within the strip, with 86 as the resting position. The window
	 * spans offsetY to offsetY+176 and stays inside the 348-pixel strip for every value spin
	 * leaves, which is at most 116.
	 */
	public int offsetY = 86;
	public int stepSize = 58;
	
	/**
	 * Spin frames remaining; each spin call takes one.
	 */
	int frameCount = 60;

	Rect srcRect = new Rect( 0, 0, 1, 1 );
	Rect dstRect = new Rect( 0, 0, 86, cardHeight );
	
	/**
	 * Holds the top, middle and bottom faces at y 0, 116 and 232, one 116-pixel slot apart.
	 */
	public Bitmap reelBitmap = Bitmap.createBitmap( 86, 348, Bitmap.Config.ARGB_8888 );
	Canvas reelCanvas = new Canvas( reelBitmap );
	
	public Bitmap frameBitmap = Bitmap.createBitmap( 86, cardHeight, Bitmap.Config.ARGB_8888 );
	Canvas frameCanvas = new Canvas( frameBitmap );
	
	public ReelView( Context context ) {
		super( context );
	}
	
	public final void loadReels() {

        if ( game != null ) {

        	bottomCard = game.deck.draw();
        	middleCard = game.deck.draw();
        	topCard = game.deck.draw();
        	
        	reelCanvas.drawBitmap( game.cardFaces[ topCard ], 0, 0, null );
        	reelCanvas.drawBitmap( game.cardFaces[ middleCard ], 0, 116, null );
        	reelCanvas.drawBitmap( game.cardFaces[ bottomCard ], 0, 232, null );
        	
        	drawFrame();
        }
	}	
	
	public final void spin() {

    	frameCount--;

    	// After the decrement, counts 59 to 30 move 58 pixels and counts below 30 move 30, so the
    	// reel slows for its last stretch.
    	if ( frameCount < 30 ) {
    		offsetY -= 30;
    	} else {
    		offsetY -= 58;
    	}

    	// The bottom card has scrolled out: return it to the deck and shift the reel
    	if ( offsetY <= 0 ) {
    		
    		game.deck.drawPile.add( bottomCard );
    		
    		// Traced from rest at full speed: 86 goes to 28, then to -30, which shifts the cards
    		// down one slot and resets the offset to 116, then to 58, then to 0, which shifts
    		// again.
    		offsetY = 116;
    		bottomCard = middleCard;
    		middleCard = topCard;
        	topCard = game.deck.draw();
        	
        	reelCanvas.drawBitmap( game.cardFaces[ topCard ], 0, 0, null );
        	reelCanvas.drawBitmap( game.cardFaces[ middleCard ], 0, 116, null );
        	reelCanvas.drawBitmap( game.cardFaces[ bottomCard ], 0, 232, null );
    	}
    	
    	// Fixes the window at 56 for the frame before the final snap to 86.
    	if ( frameCount == 1 ) {
    		offsetY = 56;
    	}

    	drawFrame();

		if ( frameCount <= 0 ) {

    		spinning = false;
    		offsetY = 86;
    		drawFrame();
    		
    		if ( game.activity.soundOn ) {
                SoundPlayer.play( SoundPlayer.SOUND_LOCKED );
    		}
    		
    		// The reel passes itself to the table through pendingCard before posting to
    		// dealHandler, so the handler can tell which reel stopped.
    		game.pendingCard = this;
    		game.dealHandler.sendEmptyMessageDelayed( 0, 10 );	    		
		}
	}
	
	public final void drawFrame() {

		srcRect.set( 0, offsetY, 86, offsetY + cardHeight );
		
		// Once the strip is recycled, the copy is skipped and frameBitmap keeps its last image.
		if ( !reelBitmap.isRecycled() ) {
			frameCanvas.drawBitmap( reelBitmap, srcRect, dstRect, null );
		}
		
		// A held reel gets the table's frame overlay drawn 70 pixels down, over the copied card.
		if ( ( isHeld ) && ( !game.frameBitmap.isRecycled() ) ) {
			frameCanvas.drawBitmap( game.frameBitmap, 0, 70, null );
		}
	}
}
