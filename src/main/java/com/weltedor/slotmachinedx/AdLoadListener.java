package com.weltedor.slotmachinedx;

final class AdLoadListener implements com.google.ads.b
{
	final SlotMachineView activity;

	AdLoadListener(SlotMachineView activity)
	{
		this.activity = activity;
	}

	/**
	 * Marks the ad as loaded, then posts message 0 to adShowHandler after 10 ms.
	 */
	@Override
	public final void a() 
	{
		this.activity.adLoaded = true;
		this.activity.adShowHandler.sendEmptyMessageDelayed(0, 10L);
	}
}
