/*
 * Hosts the main menu in a landscape, full-screen window that keeps the screen on. On displays
 * whose smaller side exceeds 560 pixels it also plays the touch sound and shows a localized notice
 * with Download, Exit and Play choices. The first back press ends both the activity and the
 * process, and pause and resume stop and restart the menu's looping title animation.
 */
package com.weltedor.casinogamepack;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import java.util.Locale;

public class CasinoActivity extends Activity {
	MainMenuView menuView;
	@Override
	public void onCreate(Bundle savedInstanceState)  {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		// Window features must be requested before setContentView, so this comes before the menu
		// is set as content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Building the menu also constructs the SoundManager that fills the static sound pool,
		// which the touch sound below needs.
		menuView = new MainMenuView(CasinoActivity.this);
        setContentView(menuView);
		Display d = ((WindowManager)getApplicationContext().getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
		int w = d.getWidth();
		int h = d.getHeight();
		// Takes the smaller display side: 480x800 gives 480 and skips the dialog, while 720x1280
		// gives 720 and shows it.
		int s = h<=w?h:w;
		if(s>560) {
    		SoundManager.play(SoundManager.SOUND_TOUCH);
    		AlertDialog.Builder builder = new AlertDialog.Builder(CasinoActivity.this);
    		builder.setTitle(getResources().getString(R.string.app_name));
    		builder.setIcon(R.drawable.casino_icon);
			
    		String msg = "";
    		String language = Locale.getDefault().getLanguage();
    		if (language.equals("ko")) {
    			msg = msg + "이 게임은 WVGA(480x800) 해상도용입니다.\n";
    			msg = msg + "이 기기의 해상도는 게임과 맞지 않습니다.\n";
    			msg = msg + "WXGA용 HD 버전을 다운로드하시기 바랍니다.\n";
    		} else {
    			msg = msg + "This app is for WVGA(480x800) resolution.\n";
    			msg = msg + "Your device resolution does not match with this game.\n";
    			msg = msg + "Please download HD version for WXGA !\n";
    		}
    		builder.setMessage(msg);
    		builder.setPositiveButton("Download", new DownloadClickListener(this));
    		builder.setNeutralButton("Exit",       new ExitClickListener(this));
    		builder.setNegativeButton("Play",     new PlayClickListener(this));
    		builder.show();
		}
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only a non-repeated back press acts, and System.exit after finish ends the whole
		// process, not just this activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			finish();
			System.exit(0);
		}
    	return super.onKeyDown(keyCode, event);
	}	
    
	
	@Override
	protected void onPause() { 
		super.onPause();
		menuView.stopTitleAnimation();
	}
	@Override
	protected void onResume() { 
		super.onResume(); 
		menuView.resumeTitleAnimation();
	}
}
