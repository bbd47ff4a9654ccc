/*
 * Activity that hosts the slot game. onCreate builds and binds a SlotMachineView; startGame runs
 * GameLoop on gameThread and schedules ticks through a TickHandler. onPause saves the bank, sets
 * stopRequested and joins the thread; onResume restarts it, or waits for the user to unlock if the
 * screen is locked. Sound, vibration, tile mode, bet and bank values go to SharedPreferences.
 * exitApp tears down handlers, popups, ads, bitmaps and sounds before ending the process.
 */
package com.weltedor.slotmachinedx;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.weltedor.common.PrefsKeys;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class ZSlotMachine extends Activity {
	
	/**
	 * Lifecycle states stored in state: onCreate and startGame set RUNNING, onPause sets PAUSED
	 * and onStop sets STOPPED.
	 */
	public static int STATE_INIT = 0;
	public static int STATE_RUNNING = 1;
	public static int STATE_PAUSED = 2;
	public static int STATE_STOPPED = 3;
	
	/**
	 * Both are used by exitApp and saveBankMoney without null checks, so they must be set before
	 * those run.
	 */
	SlotMachineView game = null;
	SlotView gameData = null;
	UserPresentReceiver unlockReceiver;
	
	public int state = STATE_INIT;
	public boolean launchedFromCasino = false;
	/**
	 * onPause, onDestroy and exitApp set this before joining or abandoning gameThread, and
	 * startGame clears it before a new thread starts.
	 */
	public boolean stopRequested = false;
	public Thread gameThread = null;
	
	/**
	 * lastFrameTime is reset to the current time on every startGame.
	 */
	float frameInterval = 25.0f;
	long now;
	long lastFrameTime;

    /**
     * Both objects receive this activity; gameLoop runs on gameThread, while reelController is
     * scheduled from startGame and refreshSpin.
     */
    public Runnable gameLoop =  new GameLoop(this);
    public TickHandler reelController = new TickHandler(this);


	/**
	 * The positive button is labelled "Cancel" and gets EmptyClickListener, and the negative one
	 * is labelled "Ok" and gets RetryClickListener; each label must stay with its listener.
	 */
	public final void showExitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		builder.setTitle(getResources().getString(ResourceIds.appName));
		builder.setIcon(DrawableRes.ICON_EXIT);
		builder.setMessage("Do you want to Exit?");
		builder.setPositiveButton("Cancel", new EmptyClickListener(this));
		builder.setNegativeButton("Ok", new RetryClickListener(this));
		
		builder.show();
	}
	
	public final void exitApp() {
		// Set first so the game loop stops before the resources below are released.
		stopRequested = true;

		// Only when started with PACK=1 does exit return to CasinoActivity, launched by explicit
		// component. A failed launch is ignored so exit still finishes.
		if (launchedFromCasino)
		{
			Intent intent = new Intent();
			intent.setComponent(new ComponentName("com.weltedor.casinogamepack", "com.weltedor.casinogamepack.CasinoActivity"));

			try {
				startActivity(intent);
				overridePendingTransition(AnimRes.ANIM_ENTER, AnimRes.ANIM_EXIT);
			} catch (Exception e) {
				
			}
		}
		
		// Saved before teardown, because saveBankMoney reads slotGame.
		saveBankMoney();
		
		// Pending messages are removed so no delayed callback touches popups or bitmaps released
		// below.
		game.autoPlay = false;
		game.countdownHandler.removeMessages(0);
		game.bonusRoundHandler.removeMessages(0);
		game.revealHandler.removeMessages(0);
		game.winHandler.removeMessages(0);
		game.bonusWinHandler.removeMessages(0);
		game.bonusLossHandler.removeMessages(0);
		gameData.updateHandler.removeMessages(0);
		game.bonusPopup.dismiss();
		game.menuPopup.dismiss();
		game.helpPopup.dismiss();
		game.tilePopup.dismiss();
		
		game.adShowHandler.removeMessages(0);
		game.adHideHandler.removeMessages(0);
		
		if (game.adView != null)
		{
			game.adView.destroy();
			game.adView = null;
		}
		
		game.adPopup.dismiss();

		//destroy all other bitmaps used
		gameData.background.recycle();
		gameData.reelFrameBitmap.recycle();
		gameData.panelBitmap.recycle();
		gameData.overlayBitmap.recycle();
		
		//recycle all symbols objects
		for (int k = 0; k < 10; k++) {
			gameData.symbolBitmaps[k].recycle();
		}
		
		for (int k = 0; k < 9; k++) {
			gameData.reels[k].stripBitmap.recycle();
			gameData.reels[k].frameBitmap.recycle();
		}
		
        if (game.soundPlayer != null)
        {
        	game.soundPlayer.releaseSounds();
    		game.soundPlayer = null;
        }
        
		this.finish();
		// System.exit ends the process right after finish, so nothing queued after this point
		// runs.
		System.exit(0);		
	}
	
	/**
	 * Each save method writes one key with commit, which writes synchronously and blocks the
	 * caller until the value is stored.
	 */
	public final void saveSoundOption() {
		
		SharedPreferences prefs = getSharedPreferences(PrefsKeys.PREFS_NAME, MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("SOUND", game.soundEnabled);
		editor.commit();
	}
	
	public final void saveVibrationOption() {
		
		SharedPreferences prefs = getSharedPreferences(PrefsKeys.PREFS_NAME, MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("VIBRATION", game.vibrationEnabled);
		editor.commit();
	}
	
	public final void saveTileMode() {
		
		SharedPreferences prefs = getSharedPreferences(PrefsKeys.PREFS_NAME, MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("TILE_MODE", game.tileMode);
		editor.commit();
	}
	
	public final void saveBetMoney() {
		
		SharedPreferences prefs = getSharedPreferences(PrefsKeys.PREFS_NAME, MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("BET_MONEY", game.slotGame.bet);
		editor.commit();
	}
	
	public final void saveBankMoney() {
		SharedPreferences prefs = getSharedPreferences(PrefsKeys.PREFS_NAME, MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		
		// This changes live credits, not only the stored value. With credits 3 and winnings 20,
		// credits becomes 100 and 120 is stored.
		if (game.slotGame.credits < 5)
			game.slotGame.credits = 100;
		
		editor.putInt("BANK_MOMEY", game.slotGame.credits + game.slotGame.winnings);
		editor.commit();
		//
		// also write the bank total to a file
		//
		String path = this.getFilesDir().getAbsolutePath() + "/option.txt";
		// The same total is written as a decimal string to option.txt in the app files directory,
		// replacing any earlier content; IOException is ignored.
		String bankString = "" + (game.slotGame.credits + game.slotGame.winnings); 
		
		try {
			Writer fout = new BufferedWriter(new OutputStreamWriter(
                     new FileOutputStream(path), "UTF8"));
			fout.write(bankString);
			fout.close();			
		} catch (IOException e) {
		}
	}
	
	/**
	 * When SlotView is ready, one frame is drawn directly; otherwise another tick is scheduled to
	 * keep the reels moving.
	 */
	public final void refreshSpin() {
		if (gameData.state == SlotView.stateReady) {
			gameData.drawFrame();
		} else {
			reelController.scheduleTick();
		}
	}
	
	protected final void startGame() {
		if (state != STATE_RUNNING) {
			state = STATE_RUNNING;
		}
		
		stopRequested = false;
		lastFrameTime = System.currentTimeMillis();
		
		// A thread is created only when none exists, so repeated calls never start two loops;
		// onPause and onDestroy set it to null after joining.
		if (gameThread == null) {
			gameThread = new Thread(gameLoop);
			gameThread.start();
		}
		
		reelController.scheduleTick();   
	} 
	
    @Override 
    public void onCreate(Bundle icicle) {
    	super.onCreate(icicle);
    	
    	// requestWindowFeature must come before setContentView, which is why the window setup
    	// precedes building the view.
    	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
    	       WindowManager.LayoutParams.FLAG_FULLSCREEN);	
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		// The PACK extra defaults to 0; only the value 1 marks a launch from the casino pack and
		// changes where exitApp goes.
		int fromCasino = getIntent().getIntExtra("PACK", 0);
		if (fromCasino == 1)
		{
			launchedFromCasino = true;
		}

		// The view is built and bound only once per activity instance.
		if (game == null) {
			game = new SlotMachineView(this);
			game.bind(this);
			
			setContentView(game);
		}
			
		state = STATE_RUNNING;
    }
    
    @Override
    public void onDestroy() {
    	
        // Sounds are released here too, because the activity may be destroyed without exitApp.
        if (game.soundPlayer != null)
        {
        	game.soundPlayer.releaseSounds();
    		game.soundPlayer = null;
        }
	    
		stopRequested = true;	

		// If onPause already joined the thread, gameThread is null and this is skipped.
		if (gameThread != null) {
			try {
				gameThread.join();
			} catch (Exception e) {
			}
			gameThread = null;
		}
		
        super.onDestroy();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	    
    	AudioManager audioManager;
    	boolean handled = false;
    	
	    switch (keyCode)
	    {
	        case KeyEvent.KEYCODE_BACK: // Back Key
	            // Only the first press counts, so holding back doesn't open a stack of dialogs.
	            if (event.getRepeatCount() == 0) {
	            	// Show an alert dialog asking the user if he is sure he wants to exit.
	            	showExitDialog();
	            	handled = true;
	            }
	            break;
	        case KeyEvent.KEYCODE_VOLUME_UP:
	            // Volume keys adjust the music stream, the one SoundPool plays on, and show the
	            // system volume UI.
	            audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
	            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
	               AudioManager.FLAG_SHOW_UI);
	            handled = true;
	            break;
	        case KeyEvent.KEYCODE_VOLUME_DOWN:
	            audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
	            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
	               AudioManager.FLAG_SHOW_UI);
	            handled = true;
	            break;
	    }
	    
	    // Keys not handled above go to the default handling.
	    if (!handled)
	    	handled = super.onKeyDown(keyCode, event);
	    
	    return(handled);
    }
    
    /**
     * False until the first pause, so the first onResume always starts the game.
     */
    public boolean wasPaused = false;
    
    @Override
    protected void onPause() {
		super.onPause();
		
		wasPaused = true;
		state = STATE_PAUSED;
		// The bank is saved on every pause, so money survives if the process is later killed.
		saveBankMoney();
		stopRequested = true;
		
		// join waits for the loop to see stopRequested; if gameThread is null, the
		// NullPointerException is caught.
		try {
			gameThread.join();
		} catch (Exception e) {}
		gameThread = null;
    }
    
    @Override
    protected void onResume() {
		super.onResume();
				
		// The game starts unless the activity was paused and the keyguard still restricts input.
		if (!wasPaused || !((KeyguardManager)getSystemService(KEYGUARD_SERVICE)).inKeyguardRestrictedInputMode()) {
			startGame();
		} else {
			// screen still locked: resume once the user unlocks it
	        IntentFilter filter = new IntentFilter();
	        filter.addAction(Intent.ACTION_USER_PRESENT);
	        // UserPresentReceiver gets this activity and is registered for ACTION_USER_PRESENT,
	        // which fires when the user unlocks.
	        unlockReceiver = new UserPresentReceiver(this);
	        registerReceiver(unlockReceiver, filter);
		}
    }
    
    @Override
    protected void onStart() {
		super.onStart();
    }
    
    @Override
    public void onStop() {
		super.onStop();

		state = STATE_STOPPED;
    }


}
