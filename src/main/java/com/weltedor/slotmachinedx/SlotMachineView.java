package com.weltedor.slotmachinedx;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Random;

import com.weltedor.widget.BitmapLoader;
import com.weltedor.common.CounterView;
import com.weltedor.common.PrefsKeys;
import com.weltedor.common.StateButton;
import com.weltedor.common.ToggleImageButton;

/**
 * The game's root view. It is a fixed 480x800 design area centred in the real view, plus five
 * popups (bonus, bet, options, bank and ad). Each popup is placed at the same offset so it lines
 * up with the reels.
 */
public final class SlotMachineView extends LinearLayout {

	// Notified when the ad has been loaded.
	com.google.ads.b adListener = new AdLoadListener(this);

	public ZSlotMachine slotMachine = null;
	public SlotView slotGame = null;

	boolean initialized = true;

	public SpinHandler adReadyHandler = new SpinHandler(this);
	public TimerHandler messageHandler = new TimerHandler(this);
	public boolean adLoaded = false;
	public com.google.ads.g adView = null;

	public View.OnClickListener mainClickListener = new CornerButtonListener(this);

	public int spinCount = 0;

	/**
	 * Set when the bet popup opens. The bet and bank close listeners clear it, and so do the six
	 * tile listeners that close the bank popup.
	 */
	public boolean betPopupShowing = false;
	public boolean soundEnabled = true;
	public boolean vibrationEnabled = false;
	/**
	 * Background tile number. setTileMode draws tile 1 for any value outside 1 to 6 but still
	 * stores the value it was given.
	 */
	public int tileMode = 1;
	/**
	 * Bet per spin. bind keeps only 1, 2, 3 or 5 and resets any other stored value to 1.
	 */
	public int betMoney = 1;
	/**
	 * Starting credit, used only until bind reads the saved amount.
	 */
	public int bankMoney = 10000;

	public View.OnClickListener betFiveSelectListener = new HelpListener(this);
	public View.OnClickListener betOneSelectListener = new SoundToggleListener(this);
	public View.OnClickListener betTwoSelectListener = new VibrationToggleListener(this);

	public ToggleImageButton betOneButton;
	public ToggleImageButton betTwoButton;
	public ToggleImageButton betThreeButton;
	public ToggleImageButton betFiveButton;

	public View.OnClickListener bonusLeftListener = new SpinListener(this);
	public View.OnClickListener bonusRightListener = new DialogDismissListener(this);
	public View.OnClickListener bonusCenterListener = new DialogSaveListener(this);
	public View.OnClickListener optionsOkListener = new SecondDialogDismissListener(this);
	public View.OnClickListener betPopupCloseListener = new BetPopupCloseListener(this);

	public View.OnClickListener bankOkListener = new BankPopupCloseListener(this);

	public View.OnClickListener bankPopupOneListener = new TileMode1Listener(this);
	public View.OnClickListener bankPopupTwoListener = new TileMode2Listener(this);
	public View.OnClickListener bankPopupThreeListener = new TileMode3Listener(this);
	public View.OnClickListener bankPopupFourListener = new TileMode4Listener(this);
	public View.OnClickListener bankPopupFiveListener = new TileMode5Listener(this);
	public View.OnClickListener bankPopupSixListener = new TileMode6Listener(this);

	public View.OnClickListener startSpinBet1Listener = new StartSpinBet1Listener(this);
	public View.OnClickListener startSpinBet2Listener = new StartSpinBet2Listener(this);
	public View.OnClickListener startSpinBet3Listener = new BetThreeListener(this);
	public View.OnClickListener startSpinBet5Listener = new BetFiveListener(this);
	public View.OnClickListener spinResultListener = new BetTenListener(this);
	public View.OnClickListener maxBetListener = new SaveBankListener(this);
	public View.OnClickListener bonusOpenListener = new ExitListener(this);

	public boolean bonusSpinListener = false;
	public int bonusLevel = 3;
	public CountdownHandler bonusHandler = new CountdownHandler(this);

	public View.OnClickListener bonusBetListener = new ResetWinListener(this);

	public View.OnClickListener bonusRightButtonListener = new StartListener(this);
	public View.OnClickListener bonusLeftButtonListener = new FastSpeedListener(this);
	public View.OnClickListener bonusCenterButtonListener = new SlowSpeedListener(this);

	/**
	 * Seeded from the clock, so each launch gets a different sequence.
	 */
	Random random = new Random(System.currentTimeMillis());
	public ReelStopHandler spinHandler = new ReelStopHandler(this);
	public int reelIndexOne = 0;
	public int reelIndexTwo = 0;
	public ReelShowHandler reelHandler = new ReelShowHandler(this);

	
	public WinCheckHandler winHandler = new WinCheckHandler(this);

	public ImageView bonusImageTop;
	public ImageView bonusImageBottom;
	public TextView bonusText1;
	public TextView bonusText2;
	public StateButton bonusButtonRight;
	public StateButton bonusButtonLeft;
	public StateButton bonusButtonCenter;

	public CounterView creditLampOne;
	public CounterView creditLampTwo;
	public CounterView creditLampThree;

	public StateButton startButton;
	public StateButton maxBetButton;
	public ToggleImageButton stopButton;

	public  WinLines spinState;

	public WinCountHandler bankHandler = new WinCountHandler(this);
	int winCount = 0;
	int timerCount = 0;
	
	public WinResetHandler timerHandler = new WinResetHandler(this);

	public AbsoluteLayout adLayout;
	AbsoluteLayout reelLayout;
	public AbsoluteLayout bonusLayout;
	public AbsoluteLayout betLayout;
	public AbsoluteLayout optionsLayout;
	public AbsoluteLayout bankLayout;

	public PopupWindow adPopup;
	PopupWindow bonusPopup;
	PopupWindow betPopup;
	PopupWindow optionsPopup;
	PopupWindow bankPopup;

	ToggleImageButton soundToggle;
	ToggleImageButton vibrationToggle;

	DisplayMetrics displayMetrics;

	public static SoundManager soundPlayer = null;
	public View.OnClickListener stopListener = new AutoPlayListener(this);
	public View.OnClickListener spinListener = new WebOpenListener(this);
	public static Vibrator vibrator = null;

	public static int betModeOne = 1;
	public static int betModeTwo = 2;

	public int width;
	public int height;

	int offsetX;
	int offsetY;

	Context context;
	
	/**
	 * Builds only the empty reel layout. Every control and popup is created in bind, so bind must
	 * run before any other method here is used.
	 */
	public SlotMachineView(Context context) {
		super(context);

		// Layout
		this.context = context;
		setGravity(Gravity.CENTER);
		reelLayout = new AbsoluteLayout(context);
		// Design size is fixed at 480x800 pixels. Every child below uses absolute coordinates in
		// that space.
		addView(reelLayout, new AbsoluteLayout.LayoutParams(480, 800, 0, 0));
	}

	/**
	 * Offsets that centre the 480x800 design inside the view's current size. A 540x960 view gives
	 * offsetX 30 and offsetY 80, and a smaller view gives negative offsets. They are re-read on
	 * each call because the size is 0 until the first layout pass, which would give -240 and -400.
	 */
	private void updateOffsets()
	{
		this.width = getWidth();
		this.height = getHeight();
		offsetX = (width - 480) / 2;
		offsetY = (height - 800) / 2;
	}
	
	/**
	 * Shows the ad strip at the top edge of the design area. It does nothing until the ad has
	 * loaded and adView exists.
	 */
	public final void showAdView() {
		if ((adLoaded == true) && (adView != null)) {
			updateOffsets();
			// With NO_GRAVITY the coordinates are absolute. reelLayout only supplies the window to
			// attach to.
			adPopup.showAtLocation(reelLayout, Gravity.NO_GRAVITY, 0 + offsetX, 0 + offsetY);
			adPopup.update();
		}
	}

	/**
	 * Swaps both the layout background and the bitmap SlotView draws from, redraws, then stores
	 * and saves the mode. It needs bind to have run, because slotGame and slotMachine are set
	 * there.
	 */
	public final void setTileMode(int mode) {
		if (mode == 1) {
			reelLayout.setBackgroundResource(DrawableRes.tileBackground1);
			slotGame.background = BitmapLoader.load(getResources(), DrawableRes.tileBackground1);
		} else if (mode == 2) {
			reelLayout.setBackgroundResource(DrawableRes.tileBackground2);
			slotGame.background = BitmapLoader.load(getResources(), DrawableRes.tileBackground2);
		} else if (mode == 3) {
			reelLayout.setBackgroundResource(DrawableRes.tileBackground3);
			slotGame.background =  BitmapLoader.load(getResources(), DrawableRes.tileBackground3);
		} else if (mode == 4) {
			reelLayout.setBackgroundResource(DrawableRes.tileBackground4);
			slotGame.background =  BitmapLoader.load(getResources(), DrawableRes.tileBackground4);
		} else if (mode == 5) {
			reelLayout.setBackgroundResource(DrawableRes.tileBackground5);
			slotGame.background =  BitmapLoader.load(getResources(), DrawableRes.tileBackground5);
		} else if (mode == 6) {
			reelLayout.setBackgroundResource(DrawableRes.tileBackground6);
			slotGame.background =  BitmapLoader.load(getResources(), DrawableRes.tileBackground6);
		} else {
			reelLayout.setBackgroundResource(DrawableRes.tileBackground1);
			slotGame.background = BitmapLoader.load(getResources(), DrawableRes.tileBackground1);
		}
		// Redraw after replacing the bitmap so the new tile shows at once.
		slotGame.drawFrame();
		tileMode = mode;
		// Saved after tileMode is assigned, so the save sees the new value.
		slotMachine.saveTileMode();
	}

	/**
	 * Reads saved settings, then builds every control and popup and applies the saved tile.
	 * Calling it a second time would add a second set of views to reelLayout.
	 */
	public final void bind(ZSlotMachine machine)
	{
		this.slotMachine = machine;
		// Mode 0 opens the preferences in private mode.
		SharedPreferences prefs = slotMachine.getSharedPreferences(PrefsKeys.PREFS_NAME, 0);

		this.soundEnabled = prefs.getBoolean("SOUND", true);
		this.vibrationEnabled = prefs.getBoolean("VIBRATION", true);
		this.tileMode = prefs.getInt("TILE_MODE", 1);
		this.betMoney = prefs.getInt("BET_MONEY", 1);
		this.bankMoney = prefs.getInt("BANK_MOMEY", 10000);
		
		String file = slotMachine.getFilesDir().getAbsolutePath() + "/option.txt";
		String line = "";

		// Only the first line of the file is read. If the file is missing or unreadable, the
		// exception is ignored and bankMoney keeps the preference value.
		try
		{
			BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF8"));
			line = br.readLine();
			br.close();
		}
		catch(Exception e)
		{
		}

		// A number in the file overrides the preference. A null, empty or non-numeric line fails
		// to parse and leaves the preference value in place.
		try
		{
			this.bankMoney = Integer.parseInt(line);
		}
		catch(Exception e)
		{
		}
		
		// soundPlayer and vibrator are static, so each bind replaces them for every instance.
		soundPlayer = new SoundManager(getContext());

		vibrator = (Vibrator) slotMachine.getSystemService(Context.VIBRATOR_SERVICE);
		// Initial background only; setTileMode at the end of bind applies the saved tile.
		reelLayout.setBackgroundResource(DrawableRes.tileBackground1);

		// Top-left corner button
		StateButton button;
		// No images are set on this button. It covers the top-left 100x100 area and only forwards
		// taps to mainClickListener.
		button = new StateButton(context);
		button.setOnClickListener(mainClickListener);
		reelLayout.addView(button, new AbsoluteLayout.LayoutParams(100, 100, 0, 0));

		// slotGame must exist before spinState, init and setTileMode use it below.
		slotGame = new SlotView(getContext());
		slotGame.attachToGame(this);
		slotMachine.gameData = slotGame;
	
		// Three panel images in a row at y 515. 37 + 154 = 191 and 191 + 154 = 345, so the images
		// meet edge to edge.
		ImageView view;
		view = new ImageView(getContext());
		view.setBackgroundResource(DrawableRes.panelLeft);
		reelLayout.addView(view, new AbsoluteLayout.LayoutParams(154, 94, 37, 515));

		view = new ImageView(getContext());
		view.setBackgroundResource(DrawableRes.panelCenter);
		reelLayout.addView(view, new AbsoluteLayout.LayoutParams(154, 94, 191, 515));

		view = new ImageView(getContext());
		view.setBackgroundResource(DrawableRes.panelRight);
		reelLayout.addView(view, new AbsoluteLayout.LayoutParams(96, 94, 345, 515));

		// Control row at y 696: start, stop and max bet at x 160, 260 and 360, each 86 pixels
		// square.
		this.startButton = new StateButton(getContext());
		this.startButton.setImages(DrawableRes.startButtonNormal, DrawableRes.startButtonPressed, DrawableRes.startButtonNormal);
		this.startButton.setOnClickListener(this.bonusBetListener);
		reelLayout.addView(this.startButton, new AbsoluteLayout.LayoutParams(86, 86, 160, 696));

		this.stopButton = new ToggleImageButton(getContext());
		this.stopButton.setImages(DrawableRes.stopButtonNormal, DrawableRes.stopButtonPressed, DrawableRes.stopButtonChecked);
		this.stopButton.setOnClickListener(this.stopListener);
		reelLayout.addView(this.stopButton, new AbsoluteLayout.LayoutParams(86, 86, 260, 696));

		this.maxBetButton = new StateButton(getContext());
		this.maxBetButton.setImages(DrawableRes.maxBetButtonNormal, DrawableRes.maxBetButtonPressed, DrawableRes.maxBetButtonNormal);
		this.maxBetButton.setOnClickListener(this.maxBetListener);
		reelLayout.addView(this.maxBetButton, new AbsoluteLayout.LayoutParams(86, 86, 360, 696));

		// Bet buttons at y 632, placed 85 pixels apart. They are 104 pixels wide, so neighbours
		// overlap by 19 pixels.
		this.betOneButton = new ToggleImageButton(getContext());
		this.betOneButton.setImages(DrawableRes.betOneNormal, DrawableRes.betOnePressed, DrawableRes.betOneChecked);
		this.betOneButton.setOnClickListener(this.startSpinBet1Listener);
		reelLayout.addView(this.betOneButton, new AbsoluteLayout.LayoutParams(104, 54, 95, 632));

		this.betTwoButton = new ToggleImageButton(getContext());
		this.betTwoButton.setImages(DrawableRes.betTwoNormal, DrawableRes.betTwoPressed, DrawableRes.betTwoChecked);
		this.betTwoButton.setOnClickListener(this.startSpinBet2Listener);
		reelLayout.addView(this.betTwoButton, new AbsoluteLayout.LayoutParams(104, 54, 180, 632));

		this.betThreeButton = new ToggleImageButton(getContext());
		this.betThreeButton.setImages(DrawableRes.betThreeNormal, DrawableRes.betThreePressed, DrawableRes.betThreeChecked);
		this.betThreeButton.setOnClickListener(this.startSpinBet3Listener);
		reelLayout.addView(this.betThreeButton, new AbsoluteLayout.LayoutParams(104, 54, 265, 632));

		this.betFiveButton = new ToggleImageButton(getContext());
		this.betFiveButton.setImages(DrawableRes.betFiveNormal, DrawableRes.betFivePressed, DrawableRes.betFiveChecked);
		this.betFiveButton.setOnClickListener(this.startSpinBet5Listener);
		reelLayout.addView(this.betFiveButton, new AbsoluteLayout.LayoutParams(104, 54, 350, 632));

		this.creditLampOne = new CounterView(getContext());
		// Six digits for the first two counters. The third is half as wide (60 against 120) and
		// shows three digits.
		this.creditLampOne.digitCount = 6;
		reelLayout.addView(this.creditLampOne, new AbsoluteLayout.LayoutParams(120, 30, 55, 563));

		this.creditLampTwo = new CounterView(getContext());
		this.creditLampTwo.digitCount = 6;
		reelLayout.addView(this.creditLampTwo, new AbsoluteLayout.LayoutParams(120, 30, 208, 563));

		this.creditLampThree = new CounterView(getContext());
		this.creditLampThree.digitCount = 3;
		reelLayout.addView(this.creditLampThree, new AbsoluteLayout.LayoutParams(60, 30, 363, 563));

		// spinState draws through slotGame, so this must follow slotGame's creation.
		this.spinState = new WinLines();
		this.spinState.view = this.slotGame;

		// Bonus dialog
		this.bonusLayout = new AbsoluteLayout(getContext());
		this.bonusLayout.setBackgroundResource(DrawableRes.bonusBackground);

		this.bonusImageTop = new ImageView(getContext());
		this.bonusImageTop.setBackgroundResource(DrawableRes.bonusImage);
		this.bonusLayout.addView(this.bonusImageTop, new AbsoluteLayout.LayoutParams(110, 110, 185, 231));

		this.bonusImageBottom = new ImageView(getContext());
		this.bonusLayout.addView(this.bonusImageBottom, new AbsoluteLayout.LayoutParams(110, 84, 185, 244));

		this.bonusText1 = new TextView(getContext());
		this.bonusText1.setTextSize(22);
		this.bonusLayout.addView(this.bonusText1, new AbsoluteLayout.LayoutParams(480, 100, 30, 660));

		this.bonusText2 = new TextView(getContext());
		this.bonusText2.setTextSize(22);
		this.bonusLayout.addView(this.bonusText2, new AbsoluteLayout.LayoutParams(480, 100, 30, 720));

		this.bonusButtonRight = new StateButton(getContext());
		this.bonusButtonRight.setImages(DrawableRes.closeButtonNormal, DrawableRes.closeButtonPressed, DrawableRes.closeButtonDisabled);
		this.bonusButtonRight.setOnClickListener(this.bonusRightButtonListener);
		this.bonusLayout.addView(this.bonusButtonRight, new AbsoluteLayout.LayoutParams(90, 90, 370, 690));

		this.bonusButtonLeft = new StateButton(getContext());
		this.bonusButtonLeft.setImages(DrawableRes.bonusLeftNormal, DrawableRes.bonusLeftPressed, DrawableRes.bonusLeftDisabled);
		this.bonusButtonLeft.setOnClickListener(this.bonusLeftButtonListener);
		this.bonusLayout.addView(this.bonusButtonLeft, new AbsoluteLayout.LayoutParams(140, 80, 86, 390));

		this.bonusButtonCenter = new StateButton(getContext());
		this.bonusButtonCenter.setImages(DrawableRes.bonusCenterNormal, DrawableRes.bonusCenterPressed, DrawableRes.bonusCenterDisabled);
		this.bonusButtonCenter.setOnClickListener(this.bonusCenterButtonListener);
		this.bonusLayout.addView(this.bonusButtonCenter, new AbsoluteLayout.LayoutParams(140, 80, 255, 390));

		// Every full popup is 480x800, the size of the design area, and is not focusable. Showing
		// it at the centring offsets covers the reels exactly.
		this.bonusPopup = new PopupWindow(this.bonusLayout, 480, 800, false);
		this.bonusPopup.setAnimationStyle(android.R.style.Animation_Translucent);

		// Menu button in the control row at x 23, wired to bonusLeftListener.
		button = new StateButton(getContext());
		button.setImages(DrawableRes.menuButtonNormal, DrawableRes.menuButtonPressed, DrawableRes.menuButtonNormal);
		reelLayout.addView(button, new AbsoluteLayout.LayoutParams(80, 80, 23, 702));
		button.setOnClickListener(this.bonusLeftListener);

		// Bet dialog
		this.betLayout = new AbsoluteLayout(getContext());
		this.betLayout.setBackgroundResource(DrawableRes.popupBackground);

		// Each popup has its close button at the same spot, x 356, y 130.
		button = new StateButton(getContext());
		button.setImages(DrawableRes.closeButtonNormal, DrawableRes.closeButtonPressed);
		button.setOnClickListener(this.bonusRightListener);
		this.betLayout.addView(button, new AbsoluteLayout.LayoutParams(90, 90, 356, 130));

		// The checked states of both toggles are set near the end of bind from the saved
		// preferences.
		this.soundToggle = new ToggleImageButton(getContext());
		this.soundToggle.setImages(DrawableRes.soundToggleNormal, DrawableRes.soundTogglePressed, DrawableRes.soundToggleChecked);
		this.soundToggle.setOnClickListener(this.betOneSelectListener);
		this.betLayout.addView(this.soundToggle, new AbsoluteLayout.LayoutParams(285, 68, 95, 200));

		this.vibrationToggle = new ToggleImageButton(getContext());
		this.vibrationToggle.setImages(DrawableRes.vibrationToggleNormal, DrawableRes.vibrationTogglePressed, DrawableRes.vibrationToggleChecked);
		this.vibrationToggle.setOnClickListener(this.betTwoSelectListener);
		this.betLayout.addView(this.vibrationToggle, new AbsoluteLayout.LayoutParams(285, 68, 95, 265));

		button = new StateButton(getContext());
		button.setImages(DrawableRes.tileMenuButtonNormal, DrawableRes.tileMenuButtonPressed);
		button.setOnClickListener(this.betPopupCloseListener);
		this.betLayout.addView(button, new AbsoluteLayout.LayoutParams(285, 68, 95, 330));

		button = new StateButton(getContext());
		button.setImages(DrawableRes.webButtonNormal, DrawableRes.webButtonPressed);
		button.setOnClickListener(this.spinListener);
		this.betLayout.addView(button, new AbsoluteLayout.LayoutParams(285, 68, 95, 395));

		button = new StateButton(getContext());
		button.setImages(DrawableRes.saveButtonNormal, DrawableRes.saveButtonPressed);
		button.setOnClickListener(this.bonusCenterListener);
		this.betLayout.addView(button, new AbsoluteLayout.LayoutParams(285, 68, 95, 460));

		button = new StateButton(getContext());
		button.setImages(DrawableRes.helpButtonNormal, DrawableRes.helpButtonPressed);
		button.setOnClickListener(this.betFiveSelectListener);
		this.betLayout.addView(button, new AbsoluteLayout.LayoutParams(285, 68, 100, 525));

		this.betPopup = new PopupWindow(this.betLayout, 480, 800, false);
		this.betPopup.setAnimationStyle(android.R.style.Animation_Translucent);

		// Options dialog
		this.optionsLayout = new AbsoluteLayout(getContext());
		this.optionsLayout.setBackgroundResource(DrawableRes.popupBackground);

		button = new StateButton(getContext());
		button.setImages(DrawableRes.closeButtonNormal, DrawableRes.closeButtonPressed);
		button.setOnClickListener(this.optionsOkListener);
		this.optionsLayout.addView(button, new AbsoluteLayout.LayoutParams(90, 90, 356, 130));

		// The help image scrolls inside a 280x410 window.
		ScrollView scroll = new ScrollView(getContext());
		this.optionsLayout.addView(scroll, new AbsoluteLayout.LayoutParams(280, 410, 100, 195));

		ImageView image = new ImageView(getContext());
		image.setBackgroundResource(DrawableRes.helpImage);
		scroll.addView(image);
		this.optionsPopup = new PopupWindow(this.optionsLayout, 480, 800, false);
		this.optionsPopup.setAnimationStyle(android.R.style.Animation_Translucent);

		// Bank popup
		this.bankLayout = new AbsoluteLayout(getContext());
		this.bankLayout.setBackgroundResource(DrawableRes.popupBackground);

		button = new StateButton(getContext());
		button.setImages(DrawableRes.closeButtonNormal, DrawableRes.closeButtonPressed);
		button.setOnClickListener(this.bankOkListener);
		this.bankLayout.addView(button, new AbsoluteLayout.LayoutParams(90, 90, 356, 130));

		// Tile thumbnails in two rows of three at y 260 and 430. Each uses the same image for
		// normal and pressed and is wired to the listener for its tile number.
		button = new StateButton(getContext());
		button.setImages(DrawableRes.tileThumbnail1, DrawableRes.tileThumbnail1);
		button.setOnClickListener(this.bankPopupOneListener);
		this.bankLayout.addView(button, new AbsoluteLayout.LayoutParams(90, 106, 100, 260));

		button = new StateButton(getContext());
		button.setImages(DrawableRes.tileThumbnail2, DrawableRes.tileThumbnail2);
		button.setOnClickListener(this.bankPopupTwoListener);
		this.bankLayout.addView(button, new AbsoluteLayout.LayoutParams(90, 106, 195, 260));

		button = new StateButton(getContext());
		button.setImages(DrawableRes.tileThumbnail3, DrawableRes.tileThumbnail3);
		button.setOnClickListener(this.bankPopupThreeListener);
		this.bankLayout.addView(button, new AbsoluteLayout.LayoutParams(90, 106, 290, 260));

		button = new StateButton(getContext());
		button.setImages(DrawableRes.tileThumbnail4, DrawableRes.tileThumbnail4);
		button.setOnClickListener(this.bankPopupFourListener);
		this.bankLayout.addView(button, new AbsoluteLayout.LayoutParams(90, 106, 100, 430));

		button = new StateButton(getContext());
		button.setImages(DrawableRes.tileThumbnail5, DrawableRes.tileThumbnail5);
		button.setOnClickListener(this.bankPopupFiveListener);
		this.bankLayout.addView(button, new AbsoluteLayout.LayoutParams(90, 106, 195, 430));

		button = new StateButton(getContext());
		button.setImages(DrawableRes.tileThumbnail6, DrawableRes.tileThumbnail6);
		button.setOnClickListener(this.bankPopupSixListener);
		this.bankLayout.addView(button, new AbsoluteLayout.LayoutParams(90, 106, 290, 430));

		this.bankPopup = new PopupWindow(this.bankLayout, 480, 800, false);
		this.bankPopup.setAnimationStyle(android.R.style.Animation_Translucent);

		this.slotGame.init();

		this.displayMetrics = getResources().getDisplayMetrics();

		//AdView.
		this.adLayout = new AbsoluteLayout(context);
		// Colour 0 is fully transparent, so only the ad itself is visible.
		this.adLayout.setBackgroundColor(0);

		// The ad popup is a 480x100 strip, not a full-screen popup.
		this.adPopup = new PopupWindow(adLayout, 480, 100, false);
		this.adPopup.setAnimationStyle(android.R.style.Animation_Translucent);

		this.adView = new com.google.ads.g(slotMachine, com.google.ads.f.a, "YOUR_AD_UNIT_ID");
		this.adView.setBackgroundColor(0);
		this.adView.a(this.adListener);
		this.adView.a(new com.google.ads.c());
		// -2 is WRAP_CONTENT for both width and height.
		this.adLayout.addView(this.adView, new AbsoluteLayout.LayoutParams(-2, -2, 0, 0));
		this.soundToggle.setChecked(this.soundEnabled);
		this.vibrationToggle.setChecked(this.vibrationEnabled);

		// Mirror betMoney on the four bet buttons so exactly one is checked. Any other stored
		// value falls back to 1.
		if (this.betMoney == 1) {
			this.betOneButton.setChecked(true);
			this.betTwoButton.setChecked(false);
			this.betThreeButton.setChecked(false);
			this.betFiveButton.setChecked(false);
		} else if (this.betMoney == 2) {
			this.betOneButton.setChecked(false);
			this.betTwoButton.setChecked(true);
			this.betThreeButton.setChecked(false);
			this.betFiveButton.setChecked(false);
		} else if (this.betMoney == 3) {
			this.betOneButton.setChecked(false);
			this.betTwoButton.setChecked(false);
			this.betThreeButton.setChecked(true);
			this.betFiveButton.setChecked(false);
		} else if (this.betMoney == 5) {
			this.betOneButton.setChecked(false);
			this.betTwoButton.setChecked(false);
			this.betThreeButton.setChecked(false);
			this.betFiveButton.setChecked(true);
		} else {
			this.betMoney = 1;
			this.betOneButton.setChecked(true);
			this.betTwoButton.setChecked(false);
			this.betThreeButton.setChecked(false);
			this.betFiveButton.setChecked(false);
		}

		// Runs last because it needs slotGame and reelLayout to be ready. It also saves the tile
		// mode again.
		setTileMode(this.tileMode);
	}

	/**
	 * Does nothing if the ad popup is not showing.
	 */
	public final void hideAdView() {
		if (this.adPopup.isShowing())
		{
			this.adPopup.dismiss();
		}
	}

	/**
	 * Flag is set before showing. The listeners that close the bet or bank popup clear it.
	 */
	public final void showBetPopup() {
		this.betPopupShowing = true;
		updateOffsets();
		this.betPopup.showAtLocation(this, Gravity.NO_GRAVITY, 0 + offsetX, 0 + offsetY);
		this.betPopup.update();
	}

	public final void showOptionsPopup() {
		updateOffsets();
		this.optionsPopup.showAtLocation(this, Gravity.NO_GRAVITY, 0 + offsetX, 0 + offsetY);
		this.optionsPopup.update();
	}

	public final void showBankPopup() {
		updateOffsets();
		this.bankPopup.showAtLocation(this, Gravity.NO_GRAVITY, 0 + offsetX, 0 + offsetY);
		this.bankPopup.update();
	}

	/**
	 * Saves the bet through slotMachine. The bet listeners call this right after setBet.
	 */
	public final void startSpin()
	{
		this.slotMachine.saveBetMoney();
	}	

	/**
	 * Saves the bank amount through slotMachine.
	 */
	public final void stopSpin()
	{
		this.slotMachine.saveBankMoney();
	}

	/**
	 * Shows the bonus popup, then posts message 0 to spinHandler 10 ms later, so the handler runs
	 * after the popup is up.
	 */
	public final void showBonus() {
		updateOffsets();
		this.bonusPopup.showAtLocation(this, Gravity.NO_GRAVITY, 0 + offsetX, 0 + offsetY);
		this.bonusPopup.update();
		this.spinHandler.sendEmptyMessageDelayed(0, 10L);
	}

	/**
	 * Plays sound 4 if sound is on, then closes the bonus popup.
	 */
	public final void hideBonus(){
		if (soundEnabled == true) {
			SoundManager.playSound(SoundManager.SOUND_ID_4);
		}
		this.bonusPopup.dismiss();				
	}
}
