/*
 * Click listener that plays SOUND_ID_8 when the machine's sound is on, then builds a dialog titled
 * with appName that shows the package's version name.
 */
package com.weltedor.slotmachinedx;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.view.View;

/**
 * The invisible top-left corner button: shows a dialog with the app's title resource, icon and
 * installed version name.
 */
final class CornerButtonListener implements View.OnClickListener {
	final SlotMachineView machine;

	CornerButtonListener(SlotMachineView machine) {
		this.machine = machine;
	}

	public final void onClick(View v) {
		if (machine.soundEnabled) {
			SoundManager.playSound(SoundManager.SOUND_ID_8);
		}
		String version = "Version : ";
		// If the package lookup fails, the exception is swallowed and the message stays only the
		// prefix.
		try {
			version += machine.slotMachine.getPackageManager()
					.getPackageInfo(machine.slotMachine.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(machine.slotMachine);
		// Strings and the icon come from resources; slotMachine is the activity the dialog is
		// built on.
		builder.setTitle(machine.getResources().getString(ResourceIds.appName));
		builder.setIcon(DrawableRes.ICON_EXIT);
		builder.setMessage(version);
		// The OK button gets an EmptyClickListener built on the activity; AlertDialog buttons
		// dismiss the dialog when clicked.
		builder.setNeutralButton("OK", new EmptyClickListener(machine.slotMachine));
		builder.show();
	}
}
