/*
 * Shows an About dialog with the app name, icon and installed version, playing the menu sound
 * first when sound is on; the OK button is handled by AboutOkListener.
 */
package com.weltedor.videopokerdx;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

final class AboutClickListener implements View.OnClickListener {
	final VideoPokerView table;

	AboutClickListener(final VideoPokerView table) {
		this.table = table;
	}

	@Override
	public final void onClick(final View view) {
		if (table.soundOn) {
			SoundPlayer.play(SoundPlayer.menuSound);
		}
		// If the package lookup throws, the catch leaves version unchanged, so the dialog shows
		// only this label.
		String version = "Version : ";
		try {
			PackageInfo pInfo = table.activity
					.getApplicationContext()
					.getPackageManager()
					.getPackageInfo(
							table.activity.getApplicationContext()
									.getPackageName(), 0);
			version += pInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(table.activity);
		builder.setTitle(table.getResources().getString(
				ResourceIds.appName));
		builder.setIcon(DrawableIds.appIcon);
		builder.setMessage(version);
		builder.setNeutralButton("OK", new AboutOkListener(this));
		builder.show();
	}
}
