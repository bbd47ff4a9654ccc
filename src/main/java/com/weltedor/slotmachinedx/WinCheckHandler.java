package com.weltedor.slotmachinedx;

import android.os.Handler;
import android.os.Message;

public final class WinCheckHandler
  extends Handler
{
  final SlotMachineView game;
  
  public WinCheckHandler(SlotMachineView slotMachineView)
  {
    game = slotMachineView;
  }
  
  @Override
  public final void handleMessage(Message message)
  {
    removeMessages(0);
    // Draws 0–2 pay when reelIndexOne equals betModeTwo, draws 3–5 when it equals betModeOne; a
    // match continues through bankHandler, anything else through timerHandler, both after one
    // second.
    if ((game.reelIndexTwo < 3) && (game.reelIndexOne == SlotMachineView.betModeTwo))
    {
      if (game.soundEnabled)
      {
        SoundManager soundManager = SlotMachineView.soundPlayer;
        SoundManager.playSound(SoundManager.SOUND_ID_6);
      }
      game.bankHandler.sendEmptyMessageDelayed(0, 1000L);
    }
    else if ((game.reelIndexTwo >= 3) && (game.reelIndexOne == SlotMachineView.betModeOne))
    {
      if (game.soundEnabled)
      {
        SoundManager soundManager = SlotMachineView.soundPlayer;
        SoundManager.playSound(SoundManager.SOUND_ID_6);
      }
      game.bankHandler.sendEmptyMessageDelayed(0, 1000L);
    }
    else
    {
      if (game.soundEnabled)
      {
        SoundManager soundManager = SlotMachineView.soundPlayer;
        SoundManager.playSound(SoundManager.SOUND_ID_11);
      }
      game.timerHandler.sendEmptyMessageDelayed(0, 1000L);
    }
  }
}
