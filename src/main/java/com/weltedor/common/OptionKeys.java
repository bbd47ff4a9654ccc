/*
 * Holds one public static string naming the option preference store.
 */
package com.weltedor.common;

public final class OptionKeys {
	public static String optionPreferenceName = "com.weltedor.videopokerdx.option";
}
