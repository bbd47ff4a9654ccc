/*
 * Activity that owns the video poker screen and its lifecycle. onCreate builds VideoPokerView.
 * onResume starts one GameLoop thread and polls until the surface can draw, and onPause saves the
 * bank and joins that thread. Options and the bank go to the shared preferences named by
 * OptionKeys, and the bank is also written to option.txt. Ok in the exit dialog leads to
 * onConfirm, which stops the loop, clears every handler's message 0, dismisses the popups and
 * frees bitmaps and sounds before finishing.
 */
package com.weltedor.videopokerdx;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.weltedor.common.OptionKeys;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * The video poker table (portrait): builds VideoPokerView, runs GameLoop on a thread while resumed,
 * saves the options and the bank, and leaves through the exit dialog (to the casino menu when
 * started with PACK=1).
 */
public class ZVideoPoker extends Activity {

	VideoPokerView view = null;
	CardTableView table = null;

	public boolean launchedFromPack = false;
	/**
	 * volatile, so a write from the UI thread is seen by the game thread; stopLoop relies on this
	 * to end the thread it then joins.
	 */
	public volatile boolean stopped = true;
	public Thread gameThread = null;

	float frameDelay = 25.0f;
	long currentTime;
	long lastTime;

	public PollHandler pollHandler = new PollHandler(this);

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Only a PACK extra equal to 1 counts; a missing extra reads as 0, so a direct launch
		// never returns to the casino menu.
		launchedFromPack = getIntent().getIntExtra("PACK", 0) == 1;

		// Kept before initialize(), which calls back into onTileModeChanged().
		view = new VideoPokerView(this);
		view.initialize(this);
		setContentView(view);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// stopped is cleared before the thread starts, so the new loop does not see the stop flag
		// left by the last pause.
		stopped = false;
		lastTime = System.currentTimeMillis();
		// stopLoop sets gameThread to null after joining, so each pause/resume pair gets one fresh
		// thread, and a second resume without a pause starts none.
		if (gameThread == null) {
			gameThread = new Thread(new GameLoop(this));
			gameThread.start();
		}
		// refresh keeps polling through pollHandler until the surface is active, then draws once.
		pollHandler.scheduleRefresh();
	}

	@Override
	protected void onPause() {
		super.onPause();

		saveBank();
		stopLoop();
	}

	/**
	 * Sets the flag, then blocks the UI thread until the loop ends. An interrupt cuts the wait
	 * short, but the field is still cleared.
	 */
	private void stopLoop() {
		stopped = true;
		if (gameThread != null) {
			try {
				gameThread.join();
			} catch (InterruptedException e) {
			}
			gameThread = null;
		}
	}

	/**
	 * Draws the first frame once the surface is ready; GameLoop draws only while a deal runs.
	 */
	public final void refresh() {
		// Until surfaceState is STATE_ACTIVE, scheduleRefresh queues another try, so the first
		// frame draws as soon as the surface is ready.
		if (table.surfaceState == CardTableView.STATE_ACTIVE) {
			table.drawTable();
		} else {
			pollHandler.scheduleRefresh();
		}
	}

	/**
	 * Each save opens a fresh editor on the private options file and commits it at once,
	 * synchronously.
	 */
	private SharedPreferences.Editor options() {
		return getSharedPreferences(OptionKeys.optionPreferenceName, MODE_PRIVATE).edit();
	}

	public final void saveSoundOption() {
		options().putBoolean("SOUND", view.soundOn).commit();
	}

	public final void saveVibrationOption() {
		options().putBoolean("VIBRATION", view.vibrationOn).commit();
	}

	public final void onTileModeChanged() {
		options().putInt("TILE_MODE", view.tileMode).commit();
		// A background choice closes the menu, so auto-play's countdown starts again (only when on).
		view.countdownHandler.startCountdown();
	}

	/**
	 * Saves the bet held by the CardTableView, not VideoPokerView.betAmount.
	 */
	public final void refreshBet() {
		options().putInt("BET_MONEY", table.bet).commit();
	}

	public final void refreshCredit() {
		saveBank();
	}

	/**
	 * Saves credits and pending winnings under the key and in the file that VideoPokerView reads.
	 */
	public final void saveBank() {
		// Pending winnings are folded into the bank, so quitting mid-round keeps them; for
		// example, credits 90 plus pending 10 saves 100.
		int bank = table.credits + table.pendingCredit;
		options().putInt("BANK_MOMEY", bank).commit();

		// option.txt in the app's files directory is overwritten each time with the bank as a
		// decimal string. Write errors are ignored, leaving only the preference saved.
		String path = this.getFilesDir().getAbsolutePath() + "/option.txt";
		try {
			Writer fout = new BufferedWriter(new OutputStreamWriter(
					new FileOutputStream(path), "UTF8"));
			fout.write("" + bank);
			fout.close();
		} catch (IOException e) {
		}
	}

	public final void showExitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle(getResources().getString(ResourceIds.appName));
		builder.setIcon(DrawableIds.appIcon);
		builder.setMessage("Do you want to Exit?");
		// The labels run against the builder roles: Cancel sits on the positive button with
		// DialogNoopListener, and Ok on the negative button with DialogOkListener.
		builder.setPositiveButton("Cancel", new DialogNoopListener(this));
		builder.setNegativeButton("Ok", new DialogOkListener(this));

		builder.show();
	}

	/**
	 * Ok in the exit dialog: saves the bank, returns to the casino menu when started from it, frees
	 * the popups, ad, bitmaps and sounds, and finishes.
	 */
	public final void onConfirm() {
		// The loop is stopped first so that it is no longer running when the bitmaps below are
		// recycled.
		stopLoop();

		if (launchedFromPack) {
			Intent intent = new Intent();
			intent.setComponent(new ComponentName("com.weltedor.casinogamepack",
					"com.weltedor.casinogamepack.CasinoActivity"));
			// startActivity throws if the casino pack's activity cannot be found; the error is
			// ignored and the game still closes.
			try {
				startActivity(intent);
				overridePendingTransition(AnimIds.screenEnter, AnimIds.screenExit);
			} catch (Exception e) {
			}
		}

		// The bank is saved before any cleanup, while table still holds the final credits.
		saveBank();

		// Every handler's pending message 0 is cleared, so none of them fires after the views and
		// bitmaps are freed.
		pollHandler.removeMessages(0);
		view.adHandler.removeMessages(0);
		view.animHandler.removeMessages(0);
		view.roundHandler.removeMessages(0);
		view.payoutHandler.removeMessages(0);
		view.evalHandler.removeMessages(0);
		view.winHandler.removeMessages(0);
		view.loseHandler.removeMessages(0);
		view.countdownHandler.removeMessages(0);
		table.chipsHandler.removeMessages(0);
		table.holdButtonsHandler.removeMessages(0);
		table.scrollHandler.removeMessages(0);
		table.dealHandler.removeMessages(0);

		view.settingsPopup.dismiss();
		view.tileModePopup.dismiss();
		view.helpPopup.dismiss();
		view.adPopup.dismiss();
		if (view.adView != null) {
			view.adView.destroy();
			view.adView = null;
		}

		// 52 card faces, plus a reel and a frame bitmap for each of the five cards; these counts
		// must match the sizes of cardFaces and cards.
		for (int k = 0; k < 52; k++) {
			table.cardFaces[k].recycle();
		}
		for (int k = 0; k < 5; k++) {
			table.cards[k].reelBitmap.recycle();
			table.cards[k].frameBitmap.recycle();
		}
		table.backgroundBitmap.recycle();
		table.frameBitmap.recycle();

		// After release, SoundPlayer.play does nothing for any code that still calls it.
		SoundPlayer.release();
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first Back press opens the dialog; key repeats from a held key go to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			showExitDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
