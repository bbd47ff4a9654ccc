/*
 * Twelve raw sound ids, SOUND_0 to SOUND_11, kept as mutable static fields read from the generated
 * R class at class load. Nothing here loads them or gives them an order.
 */
package com.weltedor.slotmachinedx;

/**
 * Ids of the slot machine's sounds, loaded by SoundManager.
 */
public final class SoundRes {
	public static int SOUND_0 = R.raw.slot_sound0;
	public static int SOUND_1 = R.raw.slot_sound1;
	public static int SOUND_2 = R.raw.slot_sound2;
	public static int SOUND_3 = R.raw.slot_sound3;
	public static int SOUND_4 = R.raw.slot_sound4;
	public static int SOUND_5 = R.raw.slot_sound5;
	public static int SOUND_6 = R.raw.slot_sound6;
	public static int SOUND_7 = R.raw.slot_sound7;
	public static int SOUND_8 = R.raw.slot_sound8;
	public static int SOUND_9 = R.raw.slot_sound9;
	public static int SOUND_10 = R.raw.slot_sound10;
	public static int SOUND_11 = R.raw.slot_sound11;
}
