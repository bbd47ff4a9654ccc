/*
 * Holds the shared-preferences file name that ZBlackjack's option and bank saves use.
 */
package com.weltedor.common;

public final class AppConfig {
	/**
	 * Preferences file name under which blackjack's options are kept.
	 */
	public static String PREFS_NAME = "com.weltedor.blackjackdx.option";
}
