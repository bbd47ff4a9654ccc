/*
 * Holds the slot machine's drawable resource ids as public static fields, each read from the
 * generated R class when the class loads. The fields are not final, so any code could point one at
 * a different drawable. Because they are shared statics, every reader sees that change.
 */
package com.weltedor.slotmachinedx;

/**
 * Ids of the slot machine's drawables for the reels' surface (symbols, paylines, frames) and the
 * bonus images.
 */
public final class Drawables {
	public static int background = R.drawable.slot_tile_background1;
	public static int overlay = R.drawable.slot_overlay;
	public static int panel = R.drawable.slot_panel_center;
	/**
	 * Eight payline images, one field per line, numbered 1 to 8.
	 */
	public static int payline1 = R.drawable.slot_payline1;
	public static int payline2 = R.drawable.slot_payline2;
	public static int payline3 = R.drawable.slot_payline3;
	public static int payline4 = R.drawable.slot_payline4;
	public static int payline5 = R.drawable.slot_payline5;
	public static int payline6 = R.drawable.slot_payline6;
	public static int payline7 = R.drawable.slot_payline7;
	public static int payline8 = R.drawable.slot_payline8;
	public static int reelFrame = R.drawable.slot_reel_frame;
	public static int reelOverlay = R.drawable.slot_reel_overlay;
	/**
	 * Five numbered streak images, followed by separate lost, big-lost and max images.
	 */
	public static int streak1 = R.drawable.slot_streak1;
	public static int streak2 = R.drawable.slot_streak2;
	public static int streak3 = R.drawable.slot_streak3;
	public static int streak4 = R.drawable.slot_streak4;
	public static int streak5 = R.drawable.slot_streak5;
	public static int streakLost = R.drawable.slot_streak_lost;
	public static int streakLostBig = R.drawable.slot_streak_lost_big;
	public static int streakMax = R.drawable.slot_streak_max;
	/**
	 * The ten symbols are separate fields, not an array, so a symbol number has no direct index
	 * into them.
	 */
	public static int symbol0 = R.drawable.slot_symbol0;
	public static int symbol1 = R.drawable.slot_symbol1;
	public static int symbol2 = R.drawable.slot_symbol2;
	public static int symbol3 = R.drawable.slot_symbol3;
	public static int symbol4 = R.drawable.slot_symbol4;
	public static int symbol5 = R.drawable.slot_symbol5;
	public static int symbol6 = R.drawable.slot_symbol6;
	public static int symbol7 = R.drawable.slot_symbol7;
	public static int symbol8 = R.drawable.slot_symbol8;
	public static int symbol9 = R.drawable.slot_symbol9;
}
