/*
 * On its message, plays a sound if sound is enabled and shows the bottom bonus image. It then
 * posts to the game's winHandler, to run 100 ms later.
 */
package com.weltedor.slotmachinedx;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public final class ReelShowHandler
  extends Handler
{
  final SlotMachineView game;
  
  public ReelShowHandler(SlotMachineView slotMachineView)
  {
    game = slotMachineView;
  }
  
  @Override
  public final void handleMessage(Message message)
  {
    // Drops queued duplicates, so repeated posts result in a single reveal.
    removeMessages(0);
    if (game.soundEnabled)
    {
      SoundManager.playSound(SoundManager.SOUND_ID_10);
    }
    game.bonusImageBottom.setVisibility(View.VISIBLE);
    game.winHandler.sendEmptyMessageDelayed(0, 100L);
  }
}
