/*
 * Animates one slot reel as three stacked symbols drawn into a 109x252 strip bitmap. A 109-pixel
 * window at offsetY is copied from the strip into frameBitmap, with the board's overlay drawn on
 * top when the reel is highlighted. spin arms the reel, and the game loop then calls step each
 * frame to scroll and pull new symbols from a ReelStrip. The last step snaps back to rest and
 * reports to the board. setBoard must run before spin, loadSymbols or step, since it creates the
 * strip and the board supplies the symbol bitmaps.
 */
package com.weltedor.slotmachinedx;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

public final class ReelView extends View
{
	public int index;

	public int upperSymbol;
	public int middleSymbol;
	public int lowerSymbol;
	
	Paint paint = new Paint();
	SlotView board;
	
	public boolean stopped = false;
	public boolean spinning = false;
	public boolean locked = false;
	public boolean highlighted = false;
	public boolean ready = false;
	
	public int symbolHeight = 108;
	Rect symbolSrcRect = new Rect(0, 0, 110, 84);
	Rect emptyRect = new Rect(0, 0, 1, 1);
	
	public int offsetY = 72;
	public int scrollSpeed = 30;
	int stepsLeft = 60;
	
	Rect dstRect = new Rect(0, 0, 1, 1);
	Rect clipRect = new Rect(0, 0, 109, 109);
	
	public Bitmap stripBitmap;
	Canvas stripCanvas;
	public Bitmap frameBitmap;
	Canvas frameCanvas;
	
	ReelStrip reelStrip;
	
	public ReelView (Context context)
	{
		super (context);
		
		stripBitmap = Bitmap.createBitmap ( 109 , 252 , Bitmap.Config.ARGB_8888 );
		stripCanvas = new Canvas ( stripBitmap );
		
		frameBitmap = Bitmap.createBitmap ( 109 , 109 , Bitmap.Config.ARGB_8888 );
		frameCanvas = new Canvas ( frameBitmap );
	}
	
	public final void clearHighlight()
	{
		highlighted = false;
	}
	
	public final void setIndex ( int theIndex )
	{
		index = theIndex;
	}
	
	/**
	 * Holds 62 one-based symbol ids; repeated ids make a symbol turn up more often on a shuffled
	 * strip, and ReelStrip copies exactly 62 entries.
	 */
	static final int[] reelSequence =
		{
			1 , 1 , 2 , 2 , 2 , 2 , 3 , 3 , 3 , 3 , 3 , 3 ,
			4 , 4 , 4 , 4 , 4 , 4 , 4 , 5 , 5 , 5 , 5 , 5 , 
			5 , 5 , 5 , 6 , 6 , 6 , 6 , 6 , 6 , 6 , 6 , 7 ,
			7 , 7 , 7 , 7 , 7 , 7 , 7 , 8 , 8 , 8 , 8 , 8 ,
			8 , 8 , 8 , 9 , 9 , 9 , 9 , 9 , 9 , 9 , 9 , 10 ,
			10 , 10 
		};
	
	public final void setBoard ( SlotView theBoard )
	{
		board = theBoard;
		
		reelStrip = new ReelStrip ( this );
	}
	
	public final int getMiddleSymbol()
	{
		return middleSymbol;
	}
	
	public final void spin ( int extraTurns )
	{
		if ( !spinning && !locked )
		{
			spinning = true;
			
			reelStrip.refill();
			// The reel takes extraTurns + 2 steps: with 0, stepsLeft goes from 1 to 0 and then to
			// -1, so it stops on the second step.
			stepsLeft = extraTurns + 1;
			
			offsetY = 72;
		}
	}
	
	public final void loadSymbols()
	{
		if ( board != null )
		{
			lowerSymbol = reelStrip.nextSymbol();
			middleSymbol = reelStrip.nextSymbol();
			upperSymbol = reelStrip.nextSymbol();
			
			// Ids are one-based, so id 1 uses symbolBitmaps[0]; the three slots sit 84 px apart on
			// the strip.
			stripCanvas.drawBitmap ( board.symbolBitmaps[upperSymbol-1] , 0.0f , 0.0f , null );
			stripCanvas.drawBitmap ( board.symbolBitmaps[middleSymbol-1] , 0.0f , 84.0f , null );
			stripCanvas.drawBitmap ( board.symbolBitmaps[lowerSymbol-1] , 0.0f , 168.0f , null );

			redraw();
		}
	}
	
	public final void step()
	{
		stepsLeft--;
		offsetY -= scrollSpeed;
		
		// At 30 px per step starting from 84, the offset runs 54, 24, -6, so a new symbol enters
		// every third step.
		if ( offsetY <= 0 )
		{
			offsetY = 84;
			
			lowerSymbol = middleSymbol;
			middleSymbol = upperSymbol;
			upperSymbol = reelStrip.nextSymbol();
			
			stripCanvas.drawBitmap ( board.symbolBitmaps[upperSymbol - 1] , 0.0f , 0.0f , null );
			stripCanvas.drawBitmap ( board.symbolBitmaps[middleSymbol - 1] , 0.0f , 84.0f , null );
			stripCanvas.drawBitmap ( board.symbolBitmaps[lowerSymbol - 1] , 0.0f , 168.0f , null );
		}
		
		if ( stepsLeft < 0 )
		{
			if ( board.game.soundEnabled == true )
			{
				SlotMachineView.soundPlayer.playSound ( SoundManager.SOUND_ID_4 );
			}
			
			offsetY = 72;
			
			redraw();
			
			// spinning is cleared before onReelStopped so the board sees this reel as stopped.
			spinning = false;
			board.onReelStopped ( this );
		}
		else
		{
			redraw();
		}
	}
	
	public final void redraw()
	{
		// dstRect is the source area on the strip and clipRect the destination; both are 109 tall,
		// so no scaling occurs.
		dstRect.set ( 0 , offsetY , 109 , offsetY + 109 );
		
		if ( stripBitmap.isRecycled() == false )
		{
			frameCanvas.drawBitmap ( stripBitmap , dstRect , clipRect , null );
		}
		
		if ( highlighted && !board.overlayBitmap.isRecycled() )
		{
			frameCanvas.drawBitmap ( board.overlayBitmap , 0.0f , 0.0f , null );
		}
	}
}
