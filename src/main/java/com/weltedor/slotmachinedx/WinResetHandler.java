package com.weltedor.slotmachinedx;

import android.os.Handler;
import android.os.Message;

public final class WinResetHandler
  extends Handler
{
  final SlotMachineView game;
  
  public WinResetHandler(SlotMachineView slotMachineView)
  {
    game = slotMachineView;
  }
  
  @Override
  public final void handleMessage(Message message)
  {
    removeMessages(0);
    // Losing a streak of four or more shows streakLostBig instead.
    if (game.winCount < 4) {
      game.bonusImageTop.setBackgroundResource(Drawables.streakLost);
    } else {
      game.bonusImageTop.setBackgroundResource(Drawables.streakLostBig);
    }
    game.winCount = 0;
    game.bonusText1.setText("WIN = 0");
    game.bonusImageBottom.setVisibility(4);
    game.bonusImageTop.setVisibility(0);
    if ((game.slotGame.winnings > 0) && (game.soundEnabled))
    {
      SoundManager soundManager = SlotMachineView.soundPlayer;
      SoundManager.playSound(SoundManager.SOUND_ID_3);
    }
    // A miss forfeits the whole held amount; the next round starts after 700 ms.
    game.slotGame.winnings = 0;
    game.creditLampOne.setValue(game.slotGame.winnings);
    game.spinHandler.sendEmptyMessageDelayed(0, 700L);
  }
}
