/*
 * Animation resource ids kept as non-final statics that are read at use time; several roles share
 * the same slide-in or fade-out resource.
 */
package com.weltedor.slotmachinedx;

/**
 * Ids of the slot machine's animations: transitions and the splash image.
 */
public final class AnimRes {
	public static int ANIM_ENTER = R.anim.slot_fade_in;
	public static int ANIM_EXIT = R.anim.slot_fade_out;
	public static int transitionEnter = R.anim.slot_slide_in;
	public static int transitionExit = R.anim.slot_fade_out;
	public static int ANIM_WEB_ENTER = R.anim.slot_slide_in;
	public static int ANIM_WEB_EXIT = R.anim.slot_fade_out;
	public static int splashImageIn = R.anim.slot_splash_in;
}
