/*
 * Handles a won bonus guess. It raises the game's winCount, updates the WIN text, and also the
 * BEST text on a new best. It picks a top image by streak length, swaps the bottom image for the
 * top one, and doubles the slot game's winnings. 500 ms later it posts to bonusRoundHandler.
 */
package com.weltedor.slotmachinedx;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public final class WinCountHandler
  extends Handler
{
  final SlotMachineView game;
  
  public WinCountHandler(SlotMachineView slotMachineView)
  {
    game = slotMachineView;
  }
  
  @Override
  public final void handleMessage(Message message)
  {
    removeMessages(0);
    game.winCount += 1;
    // The text is built from the count just raised, so the first win shows WIN = 1.
    game.winCountText.setText("WIN = " + game.winCount);
    // bestWinCount only ever rises to the highest winCount reached, shown as BEST.
    if (game.winCount > game.bestWinCount)
    {
      game.bestWinCount = game.winCount;
      game.bestText.setText("BEST = " + game.bestWinCount);
    }
    if (game.winCount == 1) {
      game.bonusImageTop.setBackgroundResource(Drawables.streak1);
    } else if (game.winCount == 2) {
      game.bonusImageTop.setBackgroundResource(Drawables.streak2);
    } else if (game.winCount == 3) {
      game.bonusImageTop.setBackgroundResource(Drawables.streak3);
    } else if (game.winCount == 4) {
      game.bonusImageTop.setBackgroundResource(Drawables.streak4);
    } else if (game.winCount == 5) {
      game.bonusImageTop.setBackgroundResource(Drawables.streak5);
    } else {
      // Counts above 5, such as 6 or 7, all show streakMax.
      game.bonusImageTop.setBackgroundResource(Drawables.streakMax);
    }
    game.bonusImageBottom.setVisibility(View.INVISIBLE);
    game.bonusImageTop.setVisibility(View.VISIBLE);
    // The sound plays only when there is a pot to double.
    if ((game.slotGame.winnings > 0) && (game.soundEnabled))
    {
      SoundManager.playSound(SoundManager.SOUND_ID_1);
    }
    // Each win doubles the pot: the stake of 5 set in ReelStopHandler becomes 10, then 20; a pot
    // of 0 stays 0.
    game.slotGame.winnings *= 2;
    game.winningsCounter.setValue(game.slotGame.winnings);
    game.bonusRoundHandler.sendEmptyMessageDelayed(0, 500L);
  }
}
