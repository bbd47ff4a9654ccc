/*
 * Collapses bursts of tick requests into a single refreshSpin call on the handler's thread.
 */
package com.weltedor.slotmachinedx;

import android.os.Handler;
import android.os.Message;

public final class TickHandler extends Handler
{
	/** Handler that calls ZSlotMachine.refreshSpin() shortly after scheduleTick(). */
	final ZSlotMachine machine;
	public boolean pending = false;
	
	public TickHandler ( ZSlotMachine machine )
	{
		super();
		this.machine = machine;
	}
	
	public final void scheduleTick()
	{
		pending = true;
		sendEmptyMessageDelayed ( 0 , 10 );
	}
	
	public final void handleMessage ( Message msg )
	{
		// Drops any other queued ticks, so three scheduleTick calls within 10 ms give a single
		// refreshSpin.
		removeMessages ( 0 );

		machine.refreshSpin();
	}
}
