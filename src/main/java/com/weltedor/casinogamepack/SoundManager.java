/*
 * Keeps one static SoundPool and a list of loaded sound IDs indexed by SOUND_DING (0) and
 * SOUND_TOUCH (1) in load order. Any code can play a sound once an instance has been constructed.
 */
package com.weltedor.casinogamepack;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.ArrayList;

public final class SoundManager {
	static SoundPool soundPool;
	static ArrayList soundIds;

	static public int SOUND_DING = 0;
	static public int SOUND_TOUCH = 1;
	
	public SoundManager(Context ctx){
		soundPool = new SoundPool(5,  AudioManager.STREAM_MUSIC, 0);
        soundIds = new ArrayList();
		soundIds.add(soundPool.load(ctx, R.raw.ding, 1));
		soundIds.add(soundPool.load(ctx, R.raw.touch, 1));
	}
	public static void release() {
		try {
			// Any exception, including one from a pool already nulled by an earlier release, is
			// swallowed.
			soundPool.release();
			soundPool = null;
		} catch (Exception e) { }
	}
	 
	public static void play(int soundIndex) {
		// Full volume on both channels, priority 0, no loop, normal rate.
		soundPool.play(((Integer)soundIds.get(soundIndex)).intValue(), 1.0f, 1.0f, 0, 0, 1.0f);
	}
}
