package com.weltedor.videopokerdx;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener for the card table: toggles the hold state of touched cards.
 */
final class HoldTouchListener implements View.OnTouchListener {
	final CardTableView table;

	HoldTouchListener(CardTableView table) {
		this.table = table;
	}

   /**
    * On a press while holding is allowed, toggles the hold state of the card
    * slot that contains the touch point.
    */
   @Override
   public final boolean onTouch( View v, MotionEvent e )
   {
      final int pointerAction = e.getAction();
      // Only the press toggles a hold; moves and releases are ignored.
      if(pointerAction == MotionEvent.ACTION_DOWN) {
    	  if(table.touchEnabled) {
            // The slot rectangles do not overlap, so one touch toggles at most one card; a touch
            // in a gap toggles none.
            if(table.slot0Bounds.contains((int)e.getX(), (int)e.getY())) {
            	table.toggleHold(0);
            }
            if(table.slot1Bounds.contains((int)e.getX(), (int)e.getY())) {
            	table.toggleHold(1);
            }
            if(table.slot2Bounds.contains((int)e.getX(), (int)e.getY())) {
            	table.toggleHold(2);
            }
            if(table.slot3Bounds.contains((int)e.getX(), (int)e.getY())) {
            	table.toggleHold(3);
            }
            if(table.slot4Bounds.contains((int)e.getX(), (int)e.getY())) {
            	table.toggleHold(4);
            }
         }
      }
      // Returning false leaves the event unconsumed, so this listener gets no further events for
      // that gesture.
      return false;
   }
}
