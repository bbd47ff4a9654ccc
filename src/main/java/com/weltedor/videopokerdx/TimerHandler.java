package com.weltedor.videopokerdx;

import android.os.Handler;
import android.os.Message;

// plays a sound and schedules the next handler after one second
public final class TimerHandler extends Handler {
	final VideoPokerView game;

   // constructor
   public TimerHandler(VideoPokerView activity) {
      game = activity;
   }

   @Override
   public final void handleMessage(final Message msg) {
      // Drops any tick still queued so only one follow-up is scheduled per message.
      removeMessages(0);
      // What counts as a win depends on the guess: a draw under three wins for modeTwo (right), three
      // or more for modeOne (left). Any other case plays the miss sound and goes to the flash handler.
      if(game.winCount < 3 && game.dealCount == VideoPokerView.modeTwo) {
         if(game.soundOn) {
            VideoPokerView.gameSounds.play(VideoPokerView.gameSounds.winSound);
         }
         game.bankHandler.sendEmptyMessageDelayed(0, 1000);
      } else if(game.winCount >= 3 && game.dealCount == VideoPokerView.modeOne) {
         if(game.soundOn) {
            VideoPokerView.gameSounds.play(VideoPokerView.gameSounds.winSound);
         }
         game.bankHandler.sendEmptyMessageDelayed(0, 1000);
      } else {
         if(game.soundOn) {
            VideoPokerView.gameSounds.play(VideoPokerView.gameSounds.missSound);
         }
         game.flashHandler.sendEmptyMessageDelayed(0, 1000);
      }
   }
}
