/*
 * Sets all five hold buttons active or inactive from the table's touchEnabled flag. The update
 * runs one millisecond after requestUpdate posts a message to this handler.
 */
package com.weltedor.videopokerdx;

import android.os.Handler;
import android.os.Message;

// enables or disables the hold buttons
public final class CreditsUpdateHandler extends Handler {
	final CardTableView table;
	public boolean pending = false;

   // constructor
   public CreditsUpdateHandler(CardTableView activity) {
      table = activity;
   }

   public final void requestUpdate() {
      pending = true;
      sendEmptyMessageDelayed(0, 1);
   }

   @Override
   public final void handleMessage(final Message msg) {
      // Queued duplicates are dropped, so several requests made before this runs give a single
      // pass over the buttons.
      removeMessages(0);
      table.activity.cardButton1.setActive(table.touchEnabled);
      table.activity.cardButton2.setActive(table.touchEnabled);
      table.activity.cardButton3.setActive(table.touchEnabled);
      table.activity.cardButton4.setActive(table.touchEnabled);
      table.activity.cardButton5.setActive(table.touchEnabled);
   }
}
