/*
 * Click listener for the About dialog's OK button; it keeps an AboutClickListener reference, but
 * its onClick does nothing.
 */
package com.weltedor.videopokerdx;

import android.content.DialogInterface;

/**
 * OK in the About dialog; the button itself closes the dialog.
 */
final class AboutOkListener implements DialogInterface.OnClickListener {
	final AboutClickListener about;

	AboutOkListener(AboutClickListener about) {
		this.about = about;
	}

	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
	}
}
