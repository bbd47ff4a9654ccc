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
    // Draws 0–2 pay when bonusGuess equals guessHigh, draws 3–5 when it equals guessLow; a
    // match continues through bonusWinHandler, anything else through bonusLossHandler, both after one
    // second.
    if ((game.bonusDraw < 3) && (game.bonusGuess == SlotMachineView.guessHigh))
    {
      if (game.soundEnabled)
      {
        SoundManager.playSound(SoundManager.SOUND_ID_6);
      }
      game.bonusWinHandler.sendEmptyMessageDelayed(0, 1000L);
    }
    else if ((game.bonusDraw >= 3) && (game.bonusGuess == SlotMachineView.guessLow))
    {
      if (game.soundEnabled)
      {
        SoundManager.playSound(SoundManager.SOUND_ID_6);
      }
      game.bonusWinHandler.sendEmptyMessageDelayed(0, 1000L);
    }
    else
    {
      if (game.soundEnabled)
      {
        SoundManager.playSound(SoundManager.SOUND_ID_11);
      }
      game.bonusLossHandler.sendEmptyMessageDelayed(0, 1000L);
    }
  }
}
