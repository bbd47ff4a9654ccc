/*
 * Gives a dialog button a click handler that takes no action of its own, so a press has only the
 * dialog's default effect.
 */
package com.weltedor.slotmachinedx;

import android.content.DialogInterface;

final class EmptyClickListener implements DialogInterface.OnClickListener
{
	/*
	 * Dialog button listener that does nothing.
	 */
	final ZSlotMachine slotMachine;
	
	EmptyClickListener ( ZSlotMachine machine )
	{
		super();
		slotMachine = machine;
	}
	
	public final void onClick ( DialogInterface dialog , int intCode )
	{
	}
}
