/*
 * On each requested update, smoothly scrolls the activity's pay-table view to the row for the
 * table's current handRank. Rows are 44 pixels apart, with rank 9 at offset 0 and rank 0 at 396.
 */
package com.weltedor.videopokerdx;

import android.os.Handler;
import android.os.Message;

// scrolls the paytable to the row of the current hand rank
public final class ScrollHandler extends Handler {
	final CardTableView table;
	public boolean pending = false;

   // constructor
   public ScrollHandler(CardTableView activity) {
      table = activity;
   }

   public final void requestUpdate() {
      pending = true;
      sendEmptyMessageDelayed(0, 1);
   }

   @Override
   public final void handleMessage(final Message msg) {
      // Removing queued messages makes several requests made in a row scroll only once.
      removeMessages(0);
      // The offset equals (9 - handRank) * 44; a full house, rank 6, scrolls to 3 * 44 = 132. A
      // rank outside 0 to 9 matches no branch and leaves the position as it is.
      if (table.handRank == 9) {
         table.activity.payTableScroll.smoothScrollTo(0, 0);
      }
      if (table.handRank == 8) {
         table.activity.payTableScroll.smoothScrollTo(0, 44);
      }
      if (table.handRank == 7) {
         table.activity.payTableScroll.smoothScrollTo(0, 88);
      }
      if (table.handRank == 6) {
         table.activity.payTableScroll.smoothScrollTo(0, 132);
      }
      if (table.handRank == 5) {
         table.activity.payTableScroll.smoothScrollTo(0, 176);
      }
      if (table.handRank == 4) {
         table.activity.payTableScroll.smoothScrollTo(0, 220);
      }
      if (table.handRank == 3) {
         table.activity.payTableScroll.smoothScrollTo(0, 264);
      }
      if (table.handRank == 2) {
         table.activity.payTableScroll.smoothScrollTo(0, 308);
      }
      if (table.handRank == 1) {
         table.activity.payTableScroll.smoothScrollTo(0, 352);
      }
      if (table.handRank == 0) {
         table.activity.payTableScroll.smoothScrollTo(0, 396);
      }
   }
}
