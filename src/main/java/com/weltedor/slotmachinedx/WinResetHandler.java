/*
 * Handles a lost bonus guess. It shows a lost-streak image, using the larger one for a streak of 4
 * or more, and resets winCount and its text. It shows the top image instead of the bottom one,
 * forfeits the slot game's winnings and posts to bonusRoundHandler after 700 ms.
 */
package com.weltedor.slotmachinedx;

import android.os.Handler;
import android.os.Message;
import android.view.View;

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
    // Reads winCount before it is reset below: a streak of 3 shows streakLost, a streak of 4 shows
    // streakLostBig.
    if (game.winCount < 4) {
      game.bonusImageTop.setBackgroundResource(Drawables.streakLost);
    } else {
      game.bonusImageTop.setBackgroundResource(Drawables.streakLostBig);
    }
    game.winCount = 0;
    // BEST is left as it is; only the current streak goes back to 0.
    game.winCountText.setText("WIN = 0");
    game.bonusImageBottom.setVisibility(View.INVISIBLE);
    game.bonusImageTop.setVisibility(View.VISIBLE);
    if ((game.slotGame.winnings > 0) && (game.soundEnabled))
    {
      SoundManager.playSound(SoundManager.SOUND_ID_3);
    }
    // The whole uncollected pot is lost; credits are not touched.
    game.slotGame.winnings = 0;
    game.winningsCounter.setValue(game.slotGame.winnings);
    game.bonusRoundHandler.sendEmptyMessageDelayed(0, 700L);
  }
}
