/*
 * Constructing one SoundPlayer builds the pool and queues the ten raw sounds. The static play and
 * release methods then work on that shared pool.
 */
package com.weltedor.videopokerdx;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.weltedor.casinogamepack.R;

import java.util.ArrayList;

/**
 * Video poker's sounds in one static pool; each constant is an index in load order. play does
 * nothing before the pool is built or after release.
 */
public final class SoundPlayer {
	static SoundPool soundPool = null;
	/**
	 * soundIds maps each sound constant, by position, to the id that SoundPool.load returned. The
	 * load order in the constructor must therefore match the constants.
	 */
	static ArrayList soundIds = new ArrayList();

	public static int clickSound = 0;
	public static int menuSound = 1;
	public static int dealSound = 2;
	public static int holdSound = 3;
	public static int SOUND_LOCKED = 4;
	public static int winSound = 5;
	public static int noWinSound = 6;
	public static int missSound = 7;
	public static int doubleWinSound = 8;
	public static int creditSound = 9;

	@SuppressWarnings("deprecation")
	public SoundPlayer(Context context) {
		// At most four sounds play at once on the music stream; the last argument is the
		// sample-rate quality.
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		// The list is rebuilt together with the pool, so the ids it holds always belong to the
		// current pool.
		soundIds = new ArrayList();
		int[] sounds = { R.raw.vp_click, R.raw.vp_menu, R.raw.vp_deal, R.raw.vp_hold,
				R.raw.vp_locked, R.raw.vp_win, R.raw.vp_no_win, R.raw.vp_miss,
				R.raw.vp_double_win, R.raw.vp_credit };
		for (int id : sounds) {
			soundIds.add(soundPool.load(context, id, 1));
		}
	}

	public static void release() {
		if (soundPool != null) {
			soundPool.release();
			// Nulling the pool turns later play calls into no-ops rather than calls on a released
			// pool.
			soundPool = null;
		}
	}

	public static void play(int sound) {
		if (soundPool != null) {
			// Left and right volume 1, priority 0, loop 0 (play once) and rate 1 (normal speed).
			soundPool.play((Integer) soundIds.get(sound), 1, 1, 0, 0, 1);
		}
	}
}
