/*
 * Loads twelve sound resources into one SoundPool and plays them by index. All state is static, so
 * the last SoundManager constructed owns the pool for every caller. releaseSounds frees the pool
 * and sets it to null. After that, playSound does nothing until a new SoundManager is built.
 */
package com.weltedor.slotmachinedx;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.ArrayList;

public final class SoundManager {
	
	static Context appContext;
	/**
	 * Holds the pool's sample IDs in load order; the SOUND_ID_n constants index into this list,
	 * not into SoundRes.
	 */
	static ArrayList soundIds;
	
	/**
	 * Each SOUND_ID_n is a position in soundIds. SOUND_ID_0 is the first load call below, which is
	 * SoundRes.SOUND_6, so the numbers don't match SoundRes names.
	 */
	static int SOUND_ID_0 = 0;
	static int SOUND_ID_1 = 1;
	static int SOUND_ID_2 = 2;
	static int SOUND_ID_3 = 3;
	static int SOUND_ID_4 = 4;
	static int SOUND_ID_5 = 5;
	static int SOUND_ID_6 = 6;
	static int SOUND_ID_7 = 7;
	static int SOUND_ID_8 = 8;
	static int SOUND_ID_9 = 9;
	static int SOUND_ID_10 = 10;
	
	/**
	 * SOUND_ID_11 points at the twelfth load, SoundRes.SOUND_2; any new sound must be appended to
	 * keep existing indices.
	 */
	static int SOUND_ID_11 = 11;
	
	static SoundPool soundPool = null;

	@SuppressWarnings("deprecation")
	public SoundManager(Context context) {
		appContext = context;
		
		soundIds = new ArrayList();

		// At most two sounds play at once on the music stream, which is also the stream the volume
		// keys in ZSlotMachine adjust.
		soundPool = new SoundPool(2,AudioManager.STREAM_MUSIC,0);
		
		// If any load throws, the rest are skipped and soundIds stays shorter; playSound then
		// ignores indices past the end.
		try {
			soundIds.add(soundPool.load(context, SoundRes.SOUND_6, 1));
			soundIds.add(soundPool.load(context, SoundRes.SOUND_3, 1));
			soundIds.add(soundPool.load(context, SoundRes.SOUND_8, 1));
			soundIds.add(soundPool.load(context, SoundRes.SOUND_4, 1));
			soundIds.add(soundPool.load(context, SoundRes.SOUND_9, 1));			
			soundIds.add(soundPool.load(context, SoundRes.SOUND_5, 1));
			soundIds.add(soundPool.load(context, SoundRes.SOUND_11, 1));
			soundIds.add(soundPool.load(context, SoundRes.SOUND_7, 1));
			soundIds.add(soundPool.load(context, SoundRes.SOUND_10, 1));			
			soundIds.add(soundPool.load(context, SoundRes.SOUND_1, 1));
			soundIds.add(soundPool.load(context, SoundRes.SOUND_0, 1));
			soundIds.add(soundPool.load(context, SoundRes.SOUND_2, 1));
			
		} catch (Exception e) {}
	}
	
	
	public static void releaseSounds() {
		// A second call finds soundPool null; the resulting NullPointerException is swallowed and
		// nothing changes.
		try {
			soundPool.release();
			soundPool = null;
		} catch (Exception e) {}		
	}

	
	public static void playSound(int soundIndex) {
		
		if (soundPool != null)
		{
			try {
				// Plays at full left and right volume, priority 0, no loop and normal rate. An
				// index with no entry throws, and the catch turns that into silence.
				soundPool.play((Integer)soundIds.get(soundIndex), 1, 1, 0, 0, 1);
			} catch (Exception e) {}
		}
	}



}
