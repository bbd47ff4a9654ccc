/*
 * Holds a separate preferences file name as a non-final static string.
 */
package com.weltedor.common;

public final class PrefsKeys {
	/**
	 * Preferences file name under which the slot machine's options are kept.
	 */
	public static String PREFS_NAME = "com.weltedor.slotmachinedx.option";
}
