/*
 * Broadcast receiver that hands control back to ZSlotMachine once: it unregisters itself first and
 * then calls startGame on the stored activity.
 */
package com.weltedor.slotmachinedx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by ZSlotMachine.onResume while the screen is locked: once the user unlocks it, the
 * game starts again and the receiver unregisters itself.
 */
final class UserPresentReceiver extends BroadcastReceiver {
	final ZSlotMachine machine;

	UserPresentReceiver(ZSlotMachine machine) {
		this.machine = machine;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// Unregistering throws if the receiver is no longer registered; the error is ignored so
		// startGame still runs.
		try {
			machine.unregisterReceiver(this);
		} catch (Exception e) {
		}
		machine.startGame();
	}
}
