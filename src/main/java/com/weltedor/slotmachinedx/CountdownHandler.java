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
   * Does nothing unless bonusSpinListener is set.
   */
  public final void startCountdown()
  {
    removeMessages(0);
    if (game.bonusSpinListener)
    {
      game.bonusLevel = 3;
      sendEmptyMessageDelayed(0, 1000L);
    }
  }
  
  @Override
  public final void handleMessage(Message paramMessage)
  {
    removeMessages(0);
    game.bonusLevel -= 1;
    // Counts 3, 2, 1, 0 a second apart, so the spin comes three seconds after startCountdown.
    if (game.bonusLevel <= 0)
    {
      game.bonusLevel = 3;
      game.slotGame.spin();
    }
    else
    {
      sendEmptyMessageDelayed(0, 1000L);
    }
  }
}
