/*
 * Records a won double-up round. It raises the streak and its WIN text and updates BEST when the
 * old record is passed. It picks a streak image for wins one through five, with one shared image
 * beyond that. It then doubles the table's pending credit on the left display and triggers
 * roundHandler half a second later.
 */
package com.weltedor.videopokerdx;

import android.os.Handler;
import android.os.Message;
import android.view.View;

// double-up round won
public final class WinHandler extends Handler {
	final VideoPokerView game;

   // constructor
   public WinHandler(VideoPokerView activity) {
      game = activity;
   }

   @Override
   public final void handleMessage(final Message msg) {
      removeMessages(0);
         // winStreak counts the double-up wins in a row; it is shown as WIN and bestStreak keeps
         // the highest run as BEST.
         ++game.winStreak;
         game.helpTextTop.setText("WIN = " + game.winStreak);
         if(game.winStreak > game.bestStreak) {
            game.bestStreak = game.winStreak;
            game.helpTextBottom.setText("BEST = " + game.bestStreak);
         }
         // The streak is at least 1 here, so streaks of six or more all reach the final else and
         // share the max image.
         if(game.winStreak == 1)
            game.helpImage1.setBackgroundResource(DrawableIds.doubleWin1);
         else if(game.winStreak == 2)
            game.helpImage1.setBackgroundResource(DrawableIds.doubleWin2);
         else if(game.winStreak == 3)
            game.helpImage1.setBackgroundResource(DrawableIds.doubleWin3);
         else if(game.winStreak == 4)
            game.helpImage1.setBackgroundResource(DrawableIds.doubleWin4);
         else if(game.winStreak == 5)
            game.helpImage1.setBackgroundResource(DrawableIds.doubleWin5);
         else
            game.helpImage1.setBackgroundResource(DrawableIds.doubleWinMax);
         game.helpImage2.setVisibility(View.INVISIBLE);
         game.helpImage1.setVisibility(View.VISIBLE);
         // The sound is checked before doubling; a pending credit of zero stays zero, so a round
         // with nothing at stake is silent.
         if(game.game.pendingCredit > 0 && game.soundOn) {
            VideoPokerView.gameSounds.play(VideoPokerView.gameSounds.doubleWinSound);
         }
         // For example, 40 pending credits become 80 after one win and 160 after the next.
         game.game.pendingCredit = game.game.pendingCredit * 2;
         game.leftDisplay.setValue(game.game.pendingCredit);
         // Half a second later roundHandler starts the next round.
         game.roundHandler.sendEmptyMessageDelayed(0, 500);
   }
}
