/*
 * A landscape, full-screen activity that builds the TableLayout and runs a GameLoop thread from
 * onResume until onPause. onPause sets paused, then sets stopped and joins the loop thread before
 * saving the bank, so the thread has ended before anything is written. Options are written to
 * shared preferences on every change. The bank goes to both the preferences and option.txt. Game
 * actions arrive from listeners that take the controller's lock and ask takeInput first.
 */
package com.weltedor.blackjackdx;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.weltedor.common.AppConfig;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * The blackjack activity (landscape): builds the table layout, runs the game loop on its own
 * thread while resumed, saves the options and the bank, and leaves through the exit dialog.
 */
public class ZBlackjack extends Activity {
	public TableLayout layout;
	public BlackjackTable table;
	/**
	 * Set on the UI thread by onResume and stopLoop; volatile so another thread sees the change.
	 */
	public volatile boolean stopped = true;
	public long now, lastTick;
	public long tickInterval = 25;
	public boolean launchedFromCasino = false;
	public DelayedUpdateHandler refreshHandler = new DelayedUpdateHandler(this);
	Thread loopThread;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// A PACK extra equal to 1 marks a launch from the casino menu, and exitGame then goes back
		// there.
		launchedFromCasino = getIntent().getIntExtra("PACK", 0) == 1;
		layout = new TableLayout(this);
		setContentView(layout);
		// init runs after setContentView, once the layout is attached to the window.
		layout.init(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		stopped = false;
		table.paused = false;
		// A fresh thread is made on each resume, since onPause joined and cleared the previous
		// one.
		loopThread = new Thread(new GameLoop(this));
		loopThread.start();
		// Queues a redraw of the freshly resumed table.
		refreshHandler.scheduleUpdate();
	}

	@Override
	protected void onPause() {
		super.onPause();
		table.paused = true;
		stopLoop();
		// The bank is saved only after the loop thread has been joined.
		saveBank();
	}

	@Override
	public void onDestroy() {
		// Popups are dismissed before the window goes away. The sound pool is static, so this
		// release frees it for every user.
		layout.menuPopup.dismiss();
		layout.betPopup.dismiss();
		layout.adPopup.dismiss();
		SoundPlayer.release();
		super.onDestroy();
	}

	final void stopLoop() {
		stopped = true;
		if (loopThread != null) {
			try {
				// This blocks the UI thread until the loop ends. An interrupt only cuts the wait
				// short, and the reference is cleared either way.
				loopThread.join();
			} catch (InterruptedException e) {
			}
			loopThread = null;
		}
	}

	public final void refreshView() {
		// redraw checks the state as well; this check skips the call early.
		if (table.state == BlackjackTable.STATE_RUNNING)
			table.redraw();
	}

	public final void onTileModeChanged() {
		// Tile mode gets no separate save; it goes through the same full options write.
		onOptionsChanged();
	}

	public final void onOptionsChanged() {
		SharedPreferences.Editor editor = getSharedPreferences(AppConfig.PREFS_NAME, MODE_PRIVATE).edit();
		editor.putBoolean("SOUND", layout.soundEnabled);
		editor.putBoolean("VIBRATION", layout.vibrationEnabled);
		editor.putInt("BET_MONEY", layout.betAmount);
		editor.putInt("TILE_MODE", layout.tileMode);
		// commit writes synchronously on the calling thread.
		editor.commit();
	}

	/** Writes the bank where TableLayout.init reads it: the prefs key and the shared option.txt. */
	public final void saveBank() {
		// Anything reading the bank back must use this exact key string.
		getSharedPreferences(AppConfig.PREFS_NAME, MODE_PRIVATE).edit().putInt("BANK_MOMEY", layout.bankAmount).commit();
		try {
			// option.txt holds only the bank as decimal text and is overwritten on each save. An
			// IOException is ignored, and the preference committed above still holds the value.
			Writer out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(getFilesDir().getAbsolutePath() + "/option.txt"), "UTF8"));
			out.write("" + layout.bankAmount);
			out.close();
		} catch (IOException e) {
		}
	}

	/** A chip counts only while betting is open; the chosen chip bounces and the bet is saved. */
	final void chooseChip(int amount, View chip) {
		synchronized (table.controller) {
			// The controller's bet is read and written under its lock, the same lock the draw and
			// action listeners hold.
			if (!table.controller.bettingOpen || !table.inputEnabled)
				return;
			table.controller.betAmount = amount;
		}
		// The layout's copy is set outside the lock; this is the copy onOptionsChanged saves as
		// BET_MONEY.
		layout.betAmount = amount;
		if (layout.soundEnabled)
			SoundPlayer.play(SoundPlayer.CHIP);
		vibrate();
		View[] chips = { layout.chip1Button, layout.chip5Button, layout.chip10Button, layout.chip50Button, layout.chip100Button };
		// Every chip's animation is cleared first, so only the chosen chip bounces.
		for (View c : chips)
			c.clearAnimation();
		chip.startAnimation(layout.bounceAnimation);
		onOptionsChanged();
	}

	/** True while the table takes input; then it buzzes if vibration is on. Call with the controller's lock held. */
	final boolean takeInput() {
		if (!table.inputEnabled)
			return false;
		vibrate();
		return true;
	}

	final void vibrate() {
		// A 50 ms buzz through the layout's static vibrator, only while vibration is enabled.
		if (layout.vibrationEnabled)
			TableLayout.vibrator.vibrate(50);
	}

	/** Background chooser option: closes the chooser and shows background 1 to 4 (saved). */
	final void chooseBackground(int mode) {
		if (layout.soundEnabled)
			SoundPlayer.play(SoundPlayer.SOUND_CLICK);
		// The background chooser is betPopup; it closes before setTileMode switches the
		// background.
		layout.betPopup.dismiss();
		layout.setTileMode(mode);
	}

	public final void showExitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getResources().getString(R.string.app_name));
		builder.setMessage("Do you want to Exit?");
		// Cancel is set as the positive button and Ok as the negative one.
		builder.setPositiveButton("Cancel", new NoOpClickListener(this));
		builder.setNegativeButton("Ok", new ResetClickListener(this));
		builder.show();
	}

	/** The exit dialog's Ok: saves the bank, drops pending messages and leaves, to the casino menu when started from it. */
	public final void exitGame() {
		saveBank();
		// Message 0 is removed from every handler, so no queued game step, redraw or ad popup runs
		// after finish.
		table.eventHandler.removeMessages(0);
		table.controller.stateListener.removeMessages(0);
		layout.updateHandler.removeMessages(0);
		layout.timerHandler.removeMessages(0);
		refreshHandler.removeMessages(0);
		if (launchedFromCasino) {
			Intent intent = new Intent();
			// This starts an explicit component in another package. If startActivity throws, the
			// exception is swallowed and the activity still finishes.
			intent.setComponent(new ComponentName("com.weltedor.casinogamepack", "com.weltedor.casinogamepack.CasinoActivity"));
			try {
				startActivity(intent);
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			} catch (Exception e) {
			}
		}
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Repeat events from holding Back are ignored, so one press opens one dialog; Back is
			// consumed either way.
			if (event.getRepeatCount() == 0)
				showExitDialog();
			return true;
		case KeyEvent.KEYCODE_VOLUME_UP:
			// The volume keys adjust the music stream, which SoundPlayer plays on, and show the
			// system volume bar.
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			return true;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
