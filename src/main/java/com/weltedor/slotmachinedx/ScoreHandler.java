/*
 * Copies SlotView's stake, winnings and credits into the game's three counters. scheduleUpdate
 * posts a message 1 ms ahead, so the counters change later, from the handler's message queue, not
 * inside the caller.
 */
package com.weltedor.slotmachinedx;

import android.os.Handler;
import android.os.Message;

public final class ScoreHandler
  extends Handler
{
  final SlotView view;
  public boolean pending = false;
  
  public ScoreHandler(SlotView view)
  {
    this.view = view;
  }
  
  public final void scheduleUpdate()
  {
    this.pending = true;
    sendEmptyMessageDelayed(0, 1L);
  }
  
  @Override
  public final void handleMessage(Message msg)
  {
    // Removing queued messages folds several scheduleUpdate calls into one refresh, which reads
    // the latest values.
    removeMessages(0);
    this.view.game.stakeCounter.setValue(this.view.spinStake);
    this.view.game.winningsCounter.setValue(this.view.winnings);
    this.view.game.creditsCounter.setValue(this.view.credits);
  }
}
