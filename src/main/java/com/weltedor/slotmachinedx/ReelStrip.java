/*
 * Supplies a reel's symbols from a shuffled copy of ReelView.reelSequence and hands them out one
 * at a time. A fresh full copy is reshuffled when the strip runs dry or refill is called.
 */
package com.weltedor.slotmachinedx;

import java.util.ArrayList;
import java.util.Random;

final class ReelStrip
{
	ArrayList stripSymbols;
	ArrayList pool;
	final ReelView reel;
	Random random;
	
	public ReelStrip ( ReelView reel )
	{
		super();
		
		this.reel = reel;
		
		stripSymbols = new ArrayList();
		pool = new ArrayList();
		
		random = new Random();
		
		refill();
	}
	
	/**
	 * Pops from the end, so after 62 calls the next call reshuffles a new strip.
	 */
	public final int nextSymbol()
	{
		if ( stripSymbols.size() <= 0 )
		{
			refill();
		}
		
		int lastIndex = stripSymbols.size() - 1;
		
		int nextSymbol = ((Integer)stripSymbols.get ( lastIndex )).intValue();
		stripSymbols.remove ( lastIndex );
		
		return nextSymbol;
	}
	
	public final void refill()
	{
		stripSymbols.clear();
		pool.clear();
		
		for ( int i = 0; i < 62; i++ )
		{
			pool.add ( Integer.valueOf ( ReelView.reelSequence[i] ) );
		}
		
		// shuffle the pool into the strip
		while ( pool.size() > 0 )
		{
			int randomIndex = random.nextInt ( pool.size() );
			
			stripSymbols.add ( pool.get ( randomIndex ) );
			// randomIndex is an int, so this removes by position, not by value.
			pool.remove ( randomIndex );
		}
	}
}
