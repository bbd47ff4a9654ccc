/*
 * Drives reel animation in its own loop by polling shared ZSlotMachine fields: stopRequested,
 * gameData, now, lastFrameTime and frameInterval. The loop writes now and lastFrameTime itself.
 * Between frames it yields rather than sleeps, so frame timing depends only on the clock check.
 */
package com.weltedor.slotmachinedx;

final class GameLoop implements Runnable
{
	/*
	 * Game loop run until the ZSlotMachine requests a stop. While gameData.canSpin is set it just sleeps. Otherwise, once the frame
	 * interval has passed and gameData.state is SlotView.stateReady, it steps every reel that is still spinning and then calls
	 * SlotView.drawFrame().
	 */
	final ZSlotMachine slotMachine;
	
	GameLoop ( ZSlotMachine machine )
	{
		super();
		slotMachine = machine;
	}
	
	public final void run()
	{
		while ( slotMachine.stopRequested != true )
		{
			if ( slotMachine.gameData.canSpin == true )
			{
				try
				{
					Thread.sleep ( 100 );
				}
				catch ( InterruptedException e )
				{
				}
			}
			else
			{
				slotMachine.now = System.currentTimeMillis();
				
				if ( slotMachine.now - slotMachine.lastFrameTime > slotMachine.frameInterval )
				{
					if ( slotMachine.gameData.state == SlotView.stateReady )
					{
						// lastFrameTime advances only on frames that are actually drawn. With
						// frameInterval 30 and the last frame at 1000, the next frame draws at the
						// first poll later than 1030.
						slotMachine.lastFrameTime = slotMachine.now;
						
						if ( slotMachine.gameData.reelsSpinning == true )
						{
							// Exactly nine reels are stepped, so reels must hold at least nine
							// entries.
							for ( int i = 0; i < 9; i++ )
							{
								if ( slotMachine.gameData.reels[i].spinning == true )
								{
									slotMachine.gameData.reels[i].step();
								}
							}
						}
						
						slotMachine.gameData.drawFrame();
					}
					else
					{
						Thread.yield();
						continue;
					}
				}
				else
				{
					Thread.yield();
				}
			}
		}
	}
}
