/*
 * Runs until the game's stopped flag is set, redrawing the card table. While the table is
 * interactive it sleeps 100 ms per pass. Otherwise, once more than frameDelay ms have passed and
 * the surface is active, it steps each spinning card during a deal and then draws.
 */
package com.weltedor.videopokerdx;

final class GameLoop implements Runnable {
	final ZVideoPoker poker;
	GameLoop( ZVideoPoker poker ) {
		this.poker = poker;
	}
	
	@Override
	public final void run() {

		while ( !poker.stopped ) {

			if ( poker.table.interactive ) {
				try {
					Thread.sleep( 100 );
				} catch( InterruptedException ignored ) {}
			} else {
				poker.currentTime = System.currentTimeMillis();
				
				if ( ( poker.currentTime - poker.lastTime ) > poker.frameDelay ) {
				
					if ( poker.table.surfaceState == CardTableView.STATE_ACTIVE ) {
						
						poker.lastTime = poker.currentTime;
		
						if ( poker.table.dealing ) {
							for ( int t = 0; t < 5; t++ ) {
								if ( poker.table.cards[ t ].spinning ) {
									poker.table.cards[ t ].spin();
								}
							}
						}
		
						poker.table.drawTable();
						
					} else {
						Thread.yield();
					}
				} else {
					Thread.yield();
				}
			}
		}
	}
}
