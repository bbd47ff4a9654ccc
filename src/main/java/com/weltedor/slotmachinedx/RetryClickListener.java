/*
 * Handles a dialog button click by calling exitApp on the ZSlotMachine passed to the constructor.
 */
package com.weltedor.slotmachinedx;

import android.content.DialogInterface;

final class RetryClickListener implements DialogInterface.OnClickListener
{
	/*
	 * Dialog button listener that exits the app.
	 */
	final ZSlotMachine slotMachine;
	
	RetryClickListener ( ZSlotMachine machine )
	{
		super();
		slotMachine = machine;
	}
	
	public final void onClick ( DialogInterface dialog , int intCode )
	{
		// This runs the same way for every button, because dialog and intCode are ignored.
		slotMachine.exitApp();
	}
}
