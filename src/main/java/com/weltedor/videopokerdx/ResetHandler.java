/*
 * Ends a double-up run on a loss. It shows the lose image, using the high variant after four or
 * more wins in a row, and resets the streak and the WIN text. It then zeroes the table's pending
 * credit on the left display and schedules roundHandler.
 */
package com.weltedor.videopokerdx;

import android.os.Handler;
import android.os.Message;
import android.view.View;

// Win resetting to zero
public final class ResetHandler extends Handler {
	final VideoPokerView game;

   // constructor
   public ResetHandler(VideoPokerView activity) {
      game = activity;
   }

   @Override
   public final void handleMessage(final Message msg) {
      removeMessages(0);
         if(game.winStreak < 4)
            game.helpImage1.setBackgroundResource(DrawableIds.doubleLose);
         else
            game.helpImage1.setBackgroundResource(DrawableIds.doubleLoseHigh);
         game.winStreak = 0;
         game.helpTextTop.setText("WIN = 0");
         game.helpImage2.setVisibility(View.INVISIBLE);
         game.helpImage1.setVisibility(View.VISIBLE);
         // The sound check must come before pendingCredit is cleared, because after that it is
         // always zero.
         if(game.game.pendingCredit > 0 && game.soundOn) {
            VideoPokerView.gameSounds.play(VideoPokerView.gameSounds.creditSound);
         }
         game.game.pendingCredit = 0;
         game.leftDisplay.setValue(game.game.pendingCredit);
         // roundHandler runs after 700 ms, longer than the 500 ms used after a win.
         game.roundHandler.sendEmptyMessageDelayed(0, 700);
   }
}
