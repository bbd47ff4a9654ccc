/*
 * Runs the auto-play countdown. startCountdown clears any pending tick and, only when autoPlay is
 * set, sets the game's autoPlayCountdown to 3 and posts a tick for one second later. Each tick
 * lowers the counter and posts the next tick, until the counter reaches zero, the game spins, and
 * the counter is set back to 3.
 */
package com.weltedor.slotmachinedx;

import android.os.Handler;
import android.os.Message;

public final class CountdownHandler
  extends Handler
{
  final SlotMachineView game;
  
  public CountdownHandler(SlotMachineView slotMachineView)
  {
    game = slotMachineView;
  }
  
  /**
   * Does nothing unless autoPlay is set.
   */
  public final void startCountdown()
  {
    // Dropping queued ticks first means a second call restarts the countdown instead of running
    // two at once.
    removeMessages(0);
    if (game.autoPlay)
    {
      game.autoPlayCountdown = 3;
      sendEmptyMessageDelayed(0, 1000L);
    }
  }
  
  @Override
  public final void handleMessage(Message msg)
  {
    removeMessages(0);
    game.autoPlayCountdown -= 1;
    // From 3, ticks one second apart take the counter to 2, then 1, then 0, so the spin comes
    // about three seconds after the start.
    if (game.autoPlayCountdown <= 0)
    {
      game.autoPlayCountdown = 3;
      game.slotGame.spin();
    }
    else
    {
      sendEmptyMessageDelayed(0, 1000L);
    }
  }
}
