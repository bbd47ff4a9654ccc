/*
 * Holds the loaded sound pool in static fields, so every instance shares it, and building a
 * SoundPlayer first releases the previous pool.
 */
package com.weltedor.blackjackdx;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

/**
 * Blackjack's sounds in one static SoundPool on the music stream; play takes the index of a
 * sound below and may be called from any thread.
 */
public final class SoundPlayer {
	/**
	 * These are indexes into soundIds, in the same order as the raw array in the constructor.
	 */
	public static int SOUND_CLICK = 0;
	public static int SOUND_SHUFFLE = 1;
	public static int DEAL = 2;
	public static int CHIP = 3;
	public static int WIN = 4;
	public static int PUSH = 5;
	public static int LOSE = 6;

	static SoundPool soundPool = null;
	static int[] soundIds = new int[7];

	@SuppressWarnings("deprecation")
	public SoundPlayer(Context context) {
		release();
		// At most 4 sounds play at once, on the music stream.
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		int[] raw = { R.raw.bj_click, R.raw.bj_shuffle, R.raw.bj_deal, R.raw.bj_chip, R.raw.bj_win, R.raw.bj_push, R.raw.bj_lose };
		for (int i = 0; i < raw.length; i++)
			soundIds[i] = soundPool.load(context, raw[i], 1);
	}

	public static void play(int sound) {
		// The pool is read into a local, so a release on another thread between the check and the
		// call cannot leave this call holding null.
		SoundPool pool = soundPool;
		// Before the pool is built, or after release, play does nothing.
		if (pool != null)
			pool.play(soundIds[sound], 1, 1, 0, 0, 1);
	}

	public static void release() {
		if (soundPool != null) {
			soundPool.release();
			soundPool = null;
		}
	}
}
