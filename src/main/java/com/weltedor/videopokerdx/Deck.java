/*
 * Keeps card indices 0 to 51 in a shuffled draw pile. refill rebuilds the pile by moving random
 * entries out of an ordered list until it is empty. draw takes the front entry under the lock.
 * discard removes the first entry equal to the given index, and does nothing if no entry matches.
 */
package com.weltedor.videopokerdx;

import java.util.ArrayList;
import java.util.Random;

public final class Deck {

	private Object lock = new Object();
	
	ArrayList drawPile = new ArrayList();
	ArrayList remaining = new ArrayList();
	Random random = new Random( System.currentTimeMillis() );
	
	public Deck() {
		refill();
	}
	
	public final int draw() {
		
		int draw;
		
		synchronized ( lock ) {
			// get(0) throws IndexOutOfBoundsException once the pile is empty, so a refill is
			// needed before then.
			draw = (Integer)drawPile.get( 0 );
			drawPile.remove( 0 );
		}
		
		return draw;
	}
	
	public final void discard( int cardIndex ) {

		for ( int i = 0; i < drawPile.size(); i++ ) {
			if ( cardIndex == (Integer)drawPile.get( i ) ) {
				drawPile.remove( i );
				break;
			}
		}
	}
	
	// Shuffles all 52 cards into the draw pile
	public final void refill() {
		
		int index;
		drawPile.clear();
		remaining.clear();
		
		for ( int i = 0; i < 52; i++ ) {
			remaining.add( i );
		}
		
		do {
			index = random.nextInt( remaining.size() );
			drawPile.add( remaining.get( index ) );
			remaining.remove( index );
		} while ( remaining.size() > 0 );
	}
}
