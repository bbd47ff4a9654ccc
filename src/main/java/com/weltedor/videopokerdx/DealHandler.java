/*
 * When its message arrives, passes the table's pendingCard to onCardFinished, which flips the
 * phase once no card is still animating.
 */
package com.weltedor.videopokerdx;

import android.os.Handler;
import android.os.Message;

// reports the pending card as finished animating
public final class DealHandler extends Handler {
	final CardTableView table;

   // constructor
   public DealHandler(CardTableView activity) {
      table = activity;
   }

   @Override
   public final void handleMessage(final Message msg) {
      removeMessages(0);
      table.onCardFinished(table.pendingCard);
   }
}
