/*
 * Builds the slot game's screen: a fixed 480x800 design area centred in this view, holding the
 * reels, counters, and the bet and control buttons, plus bonus, menu, help, tile and ad popups.
 * The constructor makes only the empty reel layout. bind must run once with the ZSlotMachine
 * before any show, save or setTileMode call, because it loads saved settings and option.txt,
 * creates slotGame, builds all five popups and syncs the toggles and bet buttons. Clicks go to
 * listener objects created with this view, and those listeners read and write the public flags
 * here. Each popup is shown at offsets recomputed from the current size at that moment.
 */
package com.weltedor.slotmachinedx;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
 * popups (bonus, menu, help, tile and ad). Each popup is placed at the same offset so it lines
 * up with the reels.
 */
public final class SlotMachineView extends LinearLayout {

	// Notified when the ad has been loaded.
	com.google.ads.b adListener = new AdLoadListener(this);

	/**
	 * Set by bind. setTileMode and both save methods call into it, so they need bind to have run
	 * first.
	 */
	public ZSlotMachine slotMachine = null;
	/**
	 * Created in bind before the win lines and popups. setTileMode sets its background and redraws
	 * it, and the bet listeners check its spinning flag.
	 */
	public SlotView slotGame = null;

	boolean initialized = true;

	/**
	 * AdLoadListener posts message 0 here 10 ms after it sets adLoaded.
	 */
	public SpinHandler adShowHandler = new SpinHandler(this);
	public TimerHandler adHideHandler = new TimerHandler(this);
	/**
	 * Set by AdLoadListener. showAdView does nothing while it is false.
	 */
	public boolean adLoaded = false;
	/**
	 * Null until bind creates it, which is why showAdView checks it as well as adLoaded.
	 */
	public com.google.ads.g adView = null;

	public View.OnClickListener cornerListener = new CornerButtonListener(this);

	public int bestWinCount = 0;

	/**
	 * Set when the menu popup opens. The menu and tile close listeners clear it, and so do the six
	 * tile listeners that close the tile popup.
	 */
	public boolean menuShowing = false;
	/**
	 * These defaults hold only until bind overwrites them from preferences. bind reads vibration
	 * with a default of true, not the false given here.
	 */
	public boolean soundEnabled = true;
	public boolean vibrationEnabled = false;
	public int tileMode = 1;
	public int betMoney = 1;
	/**
	 * bind replaces this with the first line of option.txt when that line parses as an int.
	 */
	public int bankMoney = 10000;

	public View.OnClickListener exitListener = new HelpListener(this);
	public View.OnClickListener soundToggleListener = new SoundToggleListener(this);
	public View.OnClickListener vibrationToggleListener = new VibrationToggleListener(this);

	/**
	 * The four bet buttons act as a radio group: bind and the bet listeners check one and uncheck
	 * the other three.
	 */
	public ToggleImageButton betOneButton;
	public ToggleImageButton betTwoButton;
	public ToggleImageButton betThreeButton;
	public ToggleImageButton betFiveButton;

	public View.OnClickListener menuListener = new SpinListener(this);
	public View.OnClickListener menuCloseListener = new DialogDismissListener(this);
	public View.OnClickListener helpListener = new DialogSaveListener(this);
	public View.OnClickListener helpCloseListener = new SecondDialogDismissListener(this);
	public View.OnClickListener tilesListener = new BetPopupCloseListener(this);

	public View.OnClickListener tilesCloseListener = new BankPopupCloseListener(this);

	public View.OnClickListener tileOneListener = new TileMode1Listener(this);
	public View.OnClickListener tileTwoListener = new TileMode2Listener(this);
	public View.OnClickListener tileThreeListener = new TileMode3Listener(this);
	public View.OnClickListener tileFourListener = new TileMode4Listener(this);
	public View.OnClickListener tileFiveListener = new TileMode5Listener(this);
	public View.OnClickListener tileSixListener = new TileMode6Listener(this);

	public View.OnClickListener betOneListener = new StartSpinBet1Listener(this);
	public View.OnClickListener betTwoListener = new StartSpinBet2Listener(this);
	public View.OnClickListener betThreeListener = new BetThreeListener(this);
	public View.OnClickListener betFiveListener = new BetFiveListener(this);
	public View.OnClickListener betTenListener = new BetTenListener(this);
	public View.OnClickListener spinListener = new SaveBankListener(this);
	public View.OnClickListener collectListener = new ExitListener(this);

	public boolean autoPlay = false;
	public int autoPlayCountdown = 3;
	public CountdownHandler countdownHandler = new CountdownHandler(this);

	public View.OnClickListener bonusOpenListener = new ResetWinListener(this);

	public View.OnClickListener bonusCloseListener = new StartListener(this);
	public View.OnClickListener lowGuessListener = new FastSpeedListener(this);
	public View.OnClickListener highGuessListener = new SlowSpeedListener(this);

	/**
	 * Seeded with the current time, so each run draws a different sequence.
	 */
	Random random = new Random(System.currentTimeMillis());
	/**
	 * showBonus posts message 0 here 10 ms after the bonus popup is shown.
	 */
	public ReelStopHandler bonusRoundHandler = new ReelStopHandler(this);
	public int bonusGuess = 0;
	public int bonusDraw = 0;
	public ReelShowHandler revealHandler = new ReelShowHandler(this);

	
	public WinCheckHandler winHandler = new WinCheckHandler(this);

	public ImageView bonusImageTop;
	public ImageView bonusImageBottom;
	public TextView winCountText;
	public TextView bestText;
	public StateButton bonusButtonRight;
	public StateButton bonusButtonLeft;
	public StateButton bonusButtonCenter;

	public CounterView winningsCounter;
	public CounterView creditsCounter;
	public CounterView stakeCounter;

	public StateButton bonusButton;
	public StateButton spinButton;
	public ToggleImageButton autoButton;

	public  WinLines winLines;

	public WinCountHandler bonusWinHandler = new WinCountHandler(this);
	int winCount = 0;
	int timerCount = 0;
	
	public WinResetHandler bonusLossHandler = new WinResetHandler(this);

	public AbsoluteLayout adLayout;
	AbsoluteLayout reelLayout;
	public AbsoluteLayout bonusLayout;
	public AbsoluteLayout menuLayout;
	public AbsoluteLayout helpLayout;
	public AbsoluteLayout tileLayout;

	public PopupWindow adPopup;
	/**
	 * All five popups are created in bind and stay null before it runs.
	 */
	PopupWindow bonusPopup;
	PopupWindow menuPopup;
	PopupWindow helpPopup;
	PopupWindow tilePopup;

	ToggleImageButton soundToggle;
	ToggleImageButton vibrationToggle;

	DisplayMetrics displayMetrics;

	/**
	 * Static, so each bind replaces the players seen by every listener, which reach them through
	 * the class.
	 */
	public static SoundManager soundPlayer = null;
	public View.OnClickListener autoPlayListener = new AutoPlayListener(this);
	public View.OnClickListener webListener = new WebOpenListener(this);
	public static Vibrator vibrator = null;

	public static int guessLow = 1;
	public static int guessHigh = 2;

	/**
	 * The last measured size of this view, refreshed by updateOffsets before each popup is shown.
	 */
	public int width;
	public int height;

	/**
	 * Top-left corner of the centred 480x800 area in this view's coordinates. It is negative when
	 * the view is smaller than the design area.
	 */
	int offsetX;
	int offsetY;

	Context context;
	
	/**
	 * Creates only the 480x800 reel layout. Its children, the popups and the saved settings are
	 * added later by bind.
	 */
	public SlotMachineView(Context context) {
		super(context);

		// Layout
		this.context = context;
		// Centres the fixed-size reel layout inside whatever size this view is given.
		setGravity(Gravity.CENTER);
		reelLayout = new AbsoluteLayout(context);
		addView(reelLayout, new AbsoluteLayout.LayoutParams(480, 800, 0, 0));
	}

	/**
	 * Recomputes the centring offsets from the current size. For a 720x1280 view, offsetX is
	 * (720-480)/2 = 120 and offsetY is (1280-800)/2 = 240. For a width of 481, integer division
	 * gives 0. It runs at each show because getWidth and getHeight return 0 before layout.
	 */
	private void updateOffsets()
	{
		this.width = getWidth();
		this.height = getHeight();
		offsetX = (width - 480) / 2;
		offsetY = (height - 800) / 2;
	}
	
	public final void showAdView() {
		// Needs both the load flag and the view. The popup is anchored to reelLayout at the design
		// area's top-left, so the 480x100 ad lies along its top edge.
		if ((adLoaded == true) && (adView != null)) {
			updateOffsets();
			adPopup.showAtLocation(reelLayout, Gravity.NO_GRAVITY, offsetX, offsetY);
			adPopup.update();
		}
	}

	/**
	 * Modes 1 to 6 each pick one background, which is used twice: as the reel layout's background
	 * and as a bitmap on slotGame. Any other value shows tile 1, but tileMode still records the
	 * value passed in and that value is saved. Needs bind to have run, since slotGame and
	 * slotMachine are used.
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
		// The redraw comes after the bitmap swap so the new background appears at once.
		slotGame.drawFrame();
		// tileMode is updated before slotMachine.saveTileMode is called, and that call takes no
		// argument.
		tileMode = mode;
		slotMachine.saveTileMode();
	}

	/**
	 * One-time setup. It loads saved settings, builds the reel screen and all popups, then applies
	 * the saved toggles, bet and tile. The order matters: slotGame must exist before winLines,
	 * init and setTileMode, and the toggles can be set only after they are created.
	 */
	public final void bind(ZSlotMachine machine)
	{
		this.slotMachine = machine;
		// Each missing key falls back to a default: sound on, vibration on, tile 1, bet 1, bank
		// 10000.
		SharedPreferences prefs = slotMachine.getSharedPreferences(PrefsKeys.PREFS_NAME, Context.MODE_PRIVATE);

		this.soundEnabled = prefs.getBoolean("SOUND", true);
		this.vibrationEnabled = prefs.getBoolean("VIBRATION", true);
		this.tileMode = prefs.getInt("TILE_MODE", 1);
		this.betMoney = prefs.getInt("BET_MONEY", 1);
		this.bankMoney = prefs.getInt("BANK_MOMEY", 10000);
		
		// Only the first line of option.txt is read. When it parses as an int it replaces the bank
		// value from preferences, so a first line of 2500 gives bankMoney 2500. A failure to read
		// or parse is swallowed, which leaves the preferences value in place.
		String file = slotMachine.getFilesDir().getAbsolutePath() + "/option.txt";
		String line = "";

		try
		{
			BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF8"));
			line = br.readLine();
			br.close();
		}
		catch(Exception e)
		{
		}

		try
		{
			this.bankMoney = Integer.parseInt(line);
		}
		catch(Exception e)
		{
		}
		
		// Created here, once the context is available, and stored statically so every listener can
		// use it.
		soundPlayer = new SoundManager(getContext());

		vibrator = (Vibrator) slotMachine.getSystemService(Context.VIBRATOR_SERVICE);
		// A first background so the layout isn't blank. setTileMode at the end replaces it with
		// the saved tile.
		reelLayout.setBackgroundResource(DrawableRes.tileBackground1);

		// Top-left corner button
		StateButton button;
		// No images are set on this button. It covers the top-left 100x100 area and only forwards
		// taps to cornerListener.
		button = new StateButton(context);
		button.setOnClickListener(cornerListener);
		reelLayout.addView(button, new AbsoluteLayout.LayoutParams(100, 100, 0, 0));

		// slotGame must exist before winLines, init and setTileMode use it below.
		slotGame = new SlotView(getContext());
		slotGame.attachToGame(this);
		// slotMachine is handed the same game view, so both refer to one SlotView.
		slotMachine.gameData = slotGame;
	
		// Three panel images sit side by side in one row at y 515, from x 37 to 441: 37+154 = 191
		// and 191+154 = 345.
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

		// Control row at y 696, with bonusButton at x 160, autoButton at 260 and spinButton at
		// 360, each 86 wide.
		this.bonusButton = new StateButton(getContext());
		this.bonusButton.setImages(DrawableRes.startButtonNormal, DrawableRes.startButtonPressed, DrawableRes.startButtonNormal);
		this.bonusButton.setOnClickListener(this.bonusOpenListener);
		reelLayout.addView(this.bonusButton, new AbsoluteLayout.LayoutParams(86, 86, 160, 696));

		this.autoButton = new ToggleImageButton(getContext());
		this.autoButton.setImages(DrawableRes.stopButtonNormal, DrawableRes.stopButtonPressed, DrawableRes.stopButtonChecked);
		this.autoButton.setOnClickListener(this.autoPlayListener);
		reelLayout.addView(this.autoButton, new AbsoluteLayout.LayoutParams(86, 86, 260, 696));

		this.spinButton = new StateButton(getContext());
		this.spinButton.setImages(DrawableRes.maxBetButtonNormal, DrawableRes.maxBetButtonPressed, DrawableRes.maxBetButtonNormal);
		this.spinButton.setOnClickListener(this.spinListener);
		reelLayout.addView(this.spinButton, new AbsoluteLayout.LayoutParams(86, 86, 360, 696));

		// Bet row at y 632. The x positions step by 85 while each button is 104 wide, so
		// neighbours overlap by 19 pixels.
		this.betOneButton = new ToggleImageButton(getContext());
		this.betOneButton.setImages(DrawableRes.betOneNormal, DrawableRes.betOnePressed, DrawableRes.betOneChecked);
		this.betOneButton.setOnClickListener(this.betOneListener);
		reelLayout.addView(this.betOneButton, new AbsoluteLayout.LayoutParams(104, 54, 95, 632));

		this.betTwoButton = new ToggleImageButton(getContext());
		this.betTwoButton.setImages(DrawableRes.betTwoNormal, DrawableRes.betTwoPressed, DrawableRes.betTwoChecked);
		this.betTwoButton.setOnClickListener(this.betTwoListener);
		reelLayout.addView(this.betTwoButton, new AbsoluteLayout.LayoutParams(104, 54, 180, 632));

		this.betThreeButton = new ToggleImageButton(getContext());
		this.betThreeButton.setImages(DrawableRes.betThreeNormal, DrawableRes.betThreePressed, DrawableRes.betThreeChecked);
		this.betThreeButton.setOnClickListener(this.betThreeListener);
		reelLayout.addView(this.betThreeButton, new AbsoluteLayout.LayoutParams(104, 54, 265, 632));

		this.betFiveButton = new ToggleImageButton(getContext());
		this.betFiveButton.setImages(DrawableRes.betFiveNormal, DrawableRes.betFivePressed, DrawableRes.betFiveChecked);
		this.betFiveButton.setOnClickListener(this.betFiveListener);
		reelLayout.addView(this.betFiveButton, new AbsoluteLayout.LayoutParams(104, 54, 350, 632));

		// The counters sit above the bet row at y 563: winnings, then credits, then a narrower
		// stake counter.
		this.winningsCounter = new CounterView(getContext());
		this.winningsCounter.digitCount = 6;
		reelLayout.addView(this.winningsCounter, new AbsoluteLayout.LayoutParams(120, 30, 55, 563));

		this.creditsCounter = new CounterView(getContext());
		this.creditsCounter.digitCount = 6;
		reelLayout.addView(this.creditsCounter, new AbsoluteLayout.LayoutParams(120, 30, 208, 563));

		this.stakeCounter = new CounterView(getContext());
		this.stakeCounter.digitCount = 3;
		reelLayout.addView(this.stakeCounter, new AbsoluteLayout.LayoutParams(60, 30, 363, 563));

		// winLines is pointed at slotGame, so it must be created after slotGame.
		this.winLines = new WinLines();
		this.winLines.view = this.slotGame;

		// Bonus dialog
		this.bonusLayout = new AbsoluteLayout(getContext());
		this.bonusLayout.setBackgroundResource(DrawableRes.bonusBackground);

		this.bonusImageTop = new ImageView(getContext());
		this.bonusImageTop.setBackgroundResource(DrawableRes.bonusImage);
		this.bonusLayout.addView(this.bonusImageTop, new AbsoluteLayout.LayoutParams(110, 110, 185, 231));

		this.bonusImageBottom = new ImageView(getContext());
		// Starts with no image and sits over bonusImageTop at the same x, 13 pixels lower.
		this.bonusLayout.addView(this.bonusImageBottom, new AbsoluteLayout.LayoutParams(110, 84, 185, 244));

		this.winCountText = new TextView(getContext());
		this.winCountText.setTextSize(22);
		this.bonusLayout.addView(this.winCountText, new AbsoluteLayout.LayoutParams(480, 100, 30, 660));

		this.bestText = new TextView(getContext());
		this.bestText.setTextSize(22);
		this.bonusLayout.addView(this.bestText, new AbsoluteLayout.LayoutParams(480, 100, 30, 720));

		this.bonusButtonRight = new StateButton(getContext());
		this.bonusButtonRight.setImages(DrawableRes.closeButtonNormal, DrawableRes.closeButtonPressed, DrawableRes.closeButtonDisabled);
		this.bonusButtonRight.setOnClickListener(this.bonusCloseListener);
		this.bonusLayout.addView(this.bonusButtonRight, new AbsoluteLayout.LayoutParams(90, 90, 370, 690));

		this.bonusButtonLeft = new StateButton(getContext());
		this.bonusButtonLeft.setImages(DrawableRes.bonusLeftNormal, DrawableRes.bonusLeftPressed, DrawableRes.bonusLeftDisabled);
		this.bonusButtonLeft.setOnClickListener(this.lowGuessListener);
		this.bonusLayout.addView(this.bonusButtonLeft, new AbsoluteLayout.LayoutParams(140, 80, 86, 390));

		this.bonusButtonCenter = new StateButton(getContext());
		this.bonusButtonCenter.setImages(DrawableRes.bonusCenterNormal, DrawableRes.bonusCenterPressed, DrawableRes.bonusCenterDisabled);
		this.bonusButtonCenter.setOnClickListener(this.highGuessListener);
		this.bonusLayout.addView(this.bonusButtonCenter, new AbsoluteLayout.LayoutParams(140, 80, 255, 390));

		// Every full-size popup is 480x800 and not focusable, matching the design area so the same
		// offsets line it up with the reels.
		this.bonusPopup = new PopupWindow(this.bonusLayout, 480, 800, false);
		this.bonusPopup.setAnimationStyle(android.R.style.Animation_Translucent);

		// Menu button in the control row at x 23, wired to menuListener.
		button = new StateButton(getContext());
		button.setImages(DrawableRes.menuButtonNormal, DrawableRes.menuButtonPressed, DrawableRes.menuButtonNormal);
		reelLayout.addView(button, new AbsoluteLayout.LayoutParams(80, 80, 23, 702));
		button.setOnClickListener(this.menuListener);

		// Menu popup
		this.menuLayout = new AbsoluteLayout(getContext());
		this.menuLayout.setBackgroundResource(DrawableRes.popupBackground);

		// The close buttons of the menu, help and tile popups all sit at the same spot, x 356 y
		// 130.
		button = new StateButton(getContext());
		button.setImages(DrawableRes.closeButtonNormal, DrawableRes.closeButtonPressed);
		button.setOnClickListener(this.menuCloseListener);
		this.menuLayout.addView(button, new AbsoluteLayout.LayoutParams(90, 90, 356, 130));

		this.soundToggle = new ToggleImageButton(getContext());
		this.soundToggle.setImages(DrawableRes.soundToggleNormal, DrawableRes.soundTogglePressed, DrawableRes.soundToggleChecked);
		this.soundToggle.setOnClickListener(this.soundToggleListener);
		this.menuLayout.addView(this.soundToggle, new AbsoluteLayout.LayoutParams(285, 68, 95, 200));

		this.vibrationToggle = new ToggleImageButton(getContext());
		this.vibrationToggle.setImages(DrawableRes.vibrationToggleNormal, DrawableRes.vibrationTogglePressed, DrawableRes.vibrationToggleChecked);
		this.vibrationToggle.setOnClickListener(this.vibrationToggleListener);
		this.menuLayout.addView(this.vibrationToggle, new AbsoluteLayout.LayoutParams(285, 68, 95, 265));

		button = new StateButton(getContext());
		button.setImages(DrawableRes.tileMenuButtonNormal, DrawableRes.tileMenuButtonPressed);
		button.setOnClickListener(this.tilesListener);
		this.menuLayout.addView(button, new AbsoluteLayout.LayoutParams(285, 68, 95, 330));

		button = new StateButton(getContext());
		button.setImages(DrawableRes.webButtonNormal, DrawableRes.webButtonPressed);
		button.setOnClickListener(this.webListener);
		this.menuLayout.addView(button, new AbsoluteLayout.LayoutParams(285, 68, 95, 395));

		button = new StateButton(getContext());
		button.setImages(DrawableRes.saveButtonNormal, DrawableRes.saveButtonPressed);
		button.setOnClickListener(this.helpListener);
		this.menuLayout.addView(button, new AbsoluteLayout.LayoutParams(285, 68, 95, 460));

		button = new StateButton(getContext());
		button.setImages(DrawableRes.helpButtonNormal, DrawableRes.helpButtonPressed);
		button.setOnClickListener(this.exitListener);
		this.menuLayout.addView(button, new AbsoluteLayout.LayoutParams(285, 68, 100, 525));

		this.menuPopup = new PopupWindow(this.menuLayout, 480, 800, false);
		this.menuPopup.setAnimationStyle(android.R.style.Animation_Translucent);

		// Help popup
		this.helpLayout = new AbsoluteLayout(getContext());
		this.helpLayout.setBackgroundResource(DrawableRes.popupBackground);

		button = new StateButton(getContext());
		button.setImages(DrawableRes.closeButtonNormal, DrawableRes.closeButtonPressed);
		button.setOnClickListener(this.helpCloseListener);
		this.helpLayout.addView(button, new AbsoluteLayout.LayoutParams(90, 90, 356, 130));

		// The help image goes inside a 280x410 scroll view so an image taller than that area can
		// be scrolled.
		ScrollView scroll = new ScrollView(getContext());
		this.helpLayout.addView(scroll, new AbsoluteLayout.LayoutParams(280, 410, 100, 195));

		ImageView image = new ImageView(getContext());
		image.setBackgroundResource(DrawableRes.helpImage);
		scroll.addView(image);
		this.helpPopup = new PopupWindow(this.helpLayout, 480, 800, false);
		this.helpPopup.setAnimationStyle(android.R.style.Animation_Translucent);

		// Tile popup
		this.tileLayout = new AbsoluteLayout(getContext());
		this.tileLayout.setBackgroundResource(DrawableRes.popupBackground);

		button = new StateButton(getContext());
		button.setImages(DrawableRes.closeButtonNormal, DrawableRes.closeButtonPressed);
		button.setOnClickListener(this.tilesCloseListener);
		this.tileLayout.addView(button, new AbsoluteLayout.LayoutParams(90, 90, 356, 130));

		// Tile thumbnails are laid out in two rows of three, at y 260 and 430 and at x 100, 195
		// and 290. Button n calls the listener for tile n.
		button = new StateButton(getContext());
		button.setImages(DrawableRes.tileThumbnail1, DrawableRes.tileThumbnail1);
		button.setOnClickListener(this.tileOneListener);
		this.tileLayout.addView(button, new AbsoluteLayout.LayoutParams(90, 106, 100, 260));

		button = new StateButton(getContext());
		button.setImages(DrawableRes.tileThumbnail2, DrawableRes.tileThumbnail2);
		button.setOnClickListener(this.tileTwoListener);
		this.tileLayout.addView(button, new AbsoluteLayout.LayoutParams(90, 106, 195, 260));

		button = new StateButton(getContext());
		button.setImages(DrawableRes.tileThumbnail3, DrawableRes.tileThumbnail3);
		button.setOnClickListener(this.tileThreeListener);
		this.tileLayout.addView(button, new AbsoluteLayout.LayoutParams(90, 106, 290, 260));

		button = new StateButton(getContext());
		button.setImages(DrawableRes.tileThumbnail4, DrawableRes.tileThumbnail4);
		button.setOnClickListener(this.tileFourListener);
		this.tileLayout.addView(button, new AbsoluteLayout.LayoutParams(90, 106, 100, 430));

		button = new StateButton(getContext());
		button.setImages(DrawableRes.tileThumbnail5, DrawableRes.tileThumbnail5);
		button.setOnClickListener(this.tileFiveListener);
		this.tileLayout.addView(button, new AbsoluteLayout.LayoutParams(90, 106, 195, 430));

		button = new StateButton(getContext());
		button.setImages(DrawableRes.tileThumbnail6, DrawableRes.tileThumbnail6);
		button.setOnClickListener(this.tileSixListener);
		this.tileLayout.addView(button, new AbsoluteLayout.LayoutParams(90, 106, 290, 430));

		this.tilePopup = new PopupWindow(this.tileLayout, 480, 800, false);
		this.tilePopup.setAnimationStyle(android.R.style.Animation_Translucent);

		// slotGame is initialised only after the whole layout and all popups exist, and before
		// setTileMode redraws it.
		this.slotGame.init();

		this.displayMetrics = getResources().getDisplayMetrics();

		//AdView.
		this.adLayout = new AbsoluteLayout(context);
		this.adLayout.setBackgroundColor(Color.TRANSPARENT);

		// Unlike the full-size popups, the ad popup is 480x100. showAdView places it at the design
		// area's top-left.
		this.adPopup = new PopupWindow(adLayout, 480, 100, false);
		this.adPopup.setAnimationStyle(android.R.style.Animation_Translucent);

		this.adView = new com.google.ads.g(slotMachine, com.google.ads.f.a, "YOUR_AD_UNIT_ID");
		this.adView.setBackgroundColor(Color.TRANSPARENT);
		// adListener is registered before the c instance is passed. AdLoadListener then sets
		// adLoaded and posts to adShowHandler.
		this.adView.a(this.adListener);
		this.adView.a(new com.google.ads.c());
		this.adLayout.addView(this.adView, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0));
		// The toggles show the preferences read at the start of bind.
		this.soundToggle.setChecked(this.soundEnabled);
		this.vibrationToggle.setChecked(this.vibrationEnabled);

		// Only bets 1, 2, 3 and 5 have a button. Any other stored value, such as 10, is reset to 1
		// here and the first button is checked.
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

		// Applied last because it draws on slotGame and calls slotMachine.saveTileMode, both set
		// up above.
		setTileMode(this.tileMode);
	}

	/**
	 * Dismisses only if the popup is showing, so it can be called whether or not showAdView ever
	 * ran.
	 */
	public final void hideAdView() {
		if (this.adPopup.isShowing())
		{
			this.adPopup.dismiss();
		}
	}

	/**
	 * Flag is set before showing. The listeners that close the menu or tile popup clear it.
	 */
	public final void showMenu() {
		this.menuShowing = true;
		updateOffsets();
		this.menuPopup.showAtLocation(this, Gravity.NO_GRAVITY, offsetX, offsetY);
		this.menuPopup.update();
	}

	/**
	 * Shown at the same offsets as the other full-size popups. Nothing here records whether it is
	 * open.
	 */
	public final void showHelp() {
		updateOffsets();
		this.helpPopup.showAtLocation(this, Gravity.NO_GRAVITY, offsetX, offsetY);
		this.helpPopup.update();
	}

	/**
	 * Called by BetPopupCloseListener after the menu closes. The six tile listeners and
	 * BankPopupCloseListener dismiss it.
	 */
	public final void showTiles() {
		updateOffsets();
		this.tilePopup.showAtLocation(this, Gravity.NO_GRAVITY, offsetX, offsetY);
		this.tilePopup.update();
	}

	/**
	 * Both save methods just delegate to slotMachine, so they need bind to have run.
	 */
	public final void saveBet()
	{
		this.slotMachine.saveBetMoney();
	}	

	public final void saveBank()
	{
		this.slotMachine.saveBankMoney();
	}

	/**
	 * Shows the bonus popup, then posts message 0 to bonusRoundHandler 10 ms later, so the handler runs
	 * after the popup is up.
	 */
	public final void showBonus() {
		updateOffsets();
		this.bonusPopup.showAtLocation(this, Gravity.NO_GRAVITY, offsetX, offsetY);
		this.bonusPopup.update();
		this.bonusRoundHandler.sendEmptyMessageDelayed(0, 10L);
	}

	/**
	 * Plays sound 4 before dismissing, as the tile popup's close listener does. Unlike showBonus,
	 * it posts no message.
	 */
	public final void hideBonus(){
		if (soundEnabled == true) {
			SoundManager.playSound(SoundManager.SOUND_ID_4);
		}
		this.bonusPopup.dismiss();				
	}
}
