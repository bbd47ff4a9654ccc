/*
 * Runs the auto-play countdown. startCountdown cancels any pending tick and, if auto-play is on,
 * resets the counter to 3, shows its image and schedules a tick one second later. Each tick lowers
 * the counter and swaps the image. It then either schedules the next tick or, at zero, hides the
 * image and calls deal on the card table.
 */
package com.weltedor.videopokerdx;

import android.os.Handler;
import android.os.Message;
import android.view.View;

// counts down and then deals automatically
public final class CountdownHandler extends Handler {
	final VideoPokerView game;

   // constructor
   public CountdownHandler(VideoPokerView activity) {
      game = activity;
   }

    public final void startCountdown() {
        // Cancelling first keeps a single chain of ticks alive, so calling again restarts the
        // count instead of adding a second, faster one.
        removeMessages(0);
        if (game.autoPlayOn) {
            game.countdown = 3;
            // countdown was just set to 3, so only case 3 runs.
            switch (game.countdown) {
                case 1:
                    game.countdownImage.setBackgroundResource(DrawableIds.countdown1);
                    break;
                case 2:
                    game.countdownImage.setBackgroundResource(DrawableIds.countdown2);
                    break;
                case 3:
                    game.countdownImage.setBackgroundResource(DrawableIds.countdown3);
                    break;
            }
            game.countdownImage.setVisibility(View.VISIBLE);
            sendEmptyMessageDelayed(0, 1000);
        }
    }

   @Override
   public final void handleMessage(final Message msg) {
      removeMessages(0);
      // While a menu is open, the tick is dropped and not rescheduled, so the countdown stays
      // stopped until startCountdown runs again.
      if(!game.dialogOpen) {
         game.countdown--;
            switch(game.countdown) {
               case 2:
                  game.countdownImage.setBackgroundResource(DrawableIds.countdown2); break;
               case 1:
                  game.countdownImage.setBackgroundResource(DrawableIds.countdown1); break;
               case 3:
                  game.countdownImage.setBackgroundResource(DrawableIds.countdown3); break;
               default:
                  break;
            }
            // Trace: the count goes 3, then 2, 1 and 0 on the following ticks, so deal runs about
            // three seconds after startCountdown.
            if(game.countdown <= 0) {
              game.countdownImage.setVisibility(View.INVISIBLE);
              game.game.deal();
            } else {
               sendEmptyMessageDelayed(0, 1000);
            }
      }
   }
}
