/*
 * Pushes the table's pending credit, credit balance and current wager to the activity's three
 * number displays, one millisecond after requestUpdate posts a message to this handler.
 */
package com.weltedor.videopokerdx;

import android.os.Handler;
import android.os.Message;

// updates the win, credit and bet displays
   public final class ChipsUpdateHandler extends Handler {
	final CardTableView table;
	public boolean pending = false;

   // constructor
   public ChipsUpdateHandler(CardTableView activity) {
      table = activity;
   }

   public final void requestUpdate() {
      pending = true;
      sendEmptyMessageDelayed(0, 1);
   }

   @Override
   public final void handleMessage(final Message msg) {
      // Clearing queued messages first means several requests made before this runs collapse into
      // one refresh.
      removeMessages(0);

      table.activity.leftDisplay.setValue(table.pendingCredit);
      table.activity.rightDisplay.setValue(table.credits);
      table.activity.betDisplay.setValue(table.wagerAmount);
   }
}
