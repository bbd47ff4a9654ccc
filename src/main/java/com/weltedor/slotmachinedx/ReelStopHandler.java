/*
 * Sets up one bonus round. If there are no winnings to double, it charges a fresh stake. It hides
 * both bonus images and draws a random value 0–5 into the shared bonusDraw. It puts the matching
 * symbol on the bottom image and then enables the three bonus buttons. bonusDraw is the value the
 * win check later compares with the player's guess, treating 0–2 and 3–5 as the two halves.
 */
package com.weltedor.slotmachinedx;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public final class ReelStopHandler
  extends Handler
{
  final SlotMachineView game;
  
  public ReelStopHandler(SlotMachineView slotMachineView)
  {
    game = slotMachineView;
  }
  
  @Override
  public final void handleMessage(Message message)
  {
    removeMessages(0);
    // Nothing left to double: take a fresh stake of 5 from the credits
    if (game.slotGame.winnings <= 0)
    {
      if (game.soundEnabled)
      {
        SoundManager.playSound(SoundManager.SOUND_ID_1);
      }
      game.slotGame.credits -= 5;
      // Credits that reach zero or below are reset to 1000: 3 credits minus 5 gives -2, which
      // becomes 1000.
      if (game.slotGame.credits <= 0) {
        game.slotGame.credits = 1000;
      }
      // The pot on the counter is exactly the stake taken, so the first doubling gives 10.
      game.slotGame.winnings = 5;
      game.winningsCounter.setValue(game.slotGame.winnings);
      game.creditsCounter.setValue(game.slotGame.credits);
    }
    game.bonusImageTop.setVisibility(View.INVISIBLE);
    game.bonusImageBottom.setVisibility(View.INVISIBLE);
    // nextInt(6) returns 0 to 5, so each case from 0 to 5 is reachable and the value stays in
    // bonusDraw for the later check.
    game.bonusDraw = game.random.nextInt(6);
    switch (game.bonusDraw)
    {
    case 0:
      game.bonusImageBottom.setBackgroundResource(Drawables.symbol1);
      break;
    case 1:
      game.bonusImageBottom.setBackgroundResource(Drawables.symbol2);
      break;
    case 2:
      game.bonusImageBottom.setBackgroundResource(Drawables.symbol3);
      break;
    case 3:
      game.bonusImageBottom.setBackgroundResource(Drawables.symbol4);
      break;
    case 4:
      game.bonusImageBottom.setBackgroundResource(Drawables.symbol6);
      break;
    case 5:
      game.bonusImageBottom.setBackgroundResource(Drawables.symbol7);
      break;
    default:
      game.bonusImageBottom.setBackgroundResource(Drawables.symbol1);
      break;
    }
    // The buttons are enabled only after bonusDraw and the bottom image are set for this round.
    game.bonusButtonRight.setActive(true);
    game.bonusButtonLeft.setActive(true);
    game.bonusButtonCenter.setActive(true);
    if (game.soundEnabled)
    {
      SoundManager.playSound(SoundManager.SOUND_ID_9);
    }
  }
}
