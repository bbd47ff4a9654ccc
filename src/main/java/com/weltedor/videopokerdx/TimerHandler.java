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
      // What counts as a win depends on the guess: a draw under three wins for guessHigh (right), three
      // or more for guessLow (left). Any other case plays the miss sound and goes to loseHandler.
      if(game.hiddenCard < 3 && game.guess == VideoPokerView.guessHigh) {
         if(game.soundOn) {
            VideoPokerView.gameSounds.play(VideoPokerView.gameSounds.winSound);
         }
         game.winHandler.sendEmptyMessageDelayed(0, 1000);
      } else if(game.hiddenCard >= 3 && game.guess == VideoPokerView.guessLow) {
         if(game.soundOn) {
            VideoPokerView.gameSounds.play(VideoPokerView.gameSounds.winSound);
         }
         game.winHandler.sendEmptyMessageDelayed(0, 1000);
      } else {
         if(game.soundOn) {
            VideoPokerView.gameSounds.play(VideoPokerView.gameSounds.missSound);
         }
         game.loseHandler.sendEmptyMessageDelayed(0, 1000);
      }
   }
}
