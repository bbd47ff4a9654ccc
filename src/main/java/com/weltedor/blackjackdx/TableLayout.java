/*
 * Builds the table screen: a LinearLayout that centers a fixed-size AbsoluteLayout root holding
 * the chip, action and menu buttons, plus three popups for the menu, bet choices and an ad. init
 * must run once after construction; it loads settings from shared preferences and option.txt,
 * creates the BlackjackTable and links it to both this layout and the game, places each control at
 * absolute coordinates, and ends by setting the background and attaching the ad view. The listener
 * fields call back into this object, reading and writing public flags such as soundEnabled,
 * menuShowing and adLoaded. Every popup is placed using offsets that computeOffsets recomputes
 * from the current view size just before showing it.
 */
package com.weltedor.blackjackdx;

import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.animation.Animation;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.weltedor.common.AppConfig;
import com.weltedor.common.CounterView;
import com.weltedor.common.GameConstants;
import com.weltedor.common.StateButton;
import com.weltedor.common.ToggleImageButton;

public final class TableLayout extends android.widget.LinearLayout {
	/**
	 * Sets adLoaded when its a() runs; init registers it on adView.
	 */
	com.google.ads.b adListener = new AdLoadListener(this);
	public AbsoluteLayout adPopupLayout;
	public LinearLayout adContainer;
	public AbsoluteLayout betLayout;
	public StateButton chip1Button;
	public StateButton chip10Button;
	public StateButton chip100Button;
	public StateButton chip50Button;
	public StateButton chip5Button;
	public StateButton dealButton;
	DisplayMetrics metrics;
	public CounterView dealerTotalView;
	public StateButton doubleButton;
	public StateButton hitButton;

	public AbsoluteLayout menuLayout;
	android.content.Context context;
	/**
	 * Null until init runs; setTileMode and the listeners reach the game through this field.
	 */
	public ZBlackjack game = null;
	public com.google.ads.g adView;
	public CounterView bet2View;

	public StateButton splitButton;
	public StateButton standButton;

	public CounterView hand1TotalView;
	public CounterView hand2TotalView;
	public CounterView bet1View;

	public CounterView bankView;
	/**
	 * Created in the constructor at the fixed layout size; the chip and action buttons go here,
	 * and showAdPopup anchors to it.
	 */
	AbsoluteLayout root;

	public ToggleImageButton soundToggle;
	public ToggleImageButton vibrationToggle;

	Animation bounceAnimation;
	public BlackjackTable table = null;

	/**
	 * Start-up defaults only: init replaces each of these five from shared preferences, so
	 * vibration ends up on by default there.
	 */
	public boolean soundEnabled = true;
	public boolean vibrationEnabled = false;
	public int tileMode = 0;
	/**
	 * init keeps 1, 5, 10 or 50 and turns any other stored value into 100.
	 */
	public int betAmount = 100;
	public int bankAmount = 10000;
	/**
	 * Static and replaced on every init; Deck and VibrationToggleListener reach them through the
	 * class name.
	 */
	public static SoundPlayer soundPlayer = null;
	public static android.os.Vibrator vibrator = null;
	boolean enabled = true;
	public UpdateHandler updateHandler = new UpdateHandler(this);
	public TimerHandler timerHandler = new TimerHandler(this);
	/**
	 * Stays false until AdLoadListener sets it, so showAdPopup does nothing before then.
	 */
	public boolean adLoaded = false;
	public int roundCounter = 0;
	public PopupWindow menuPopup = null;
	public PopupWindow betPopup = null;
	/**
	 * Set true by showMenu and cleared when BetPopupListener swaps the menu for the bet popup.
	 */
	public boolean menuShowing = false;
	/**
	 * Shows the ad popup only once the ad is loaded and adView exists, placed 150,160 inside the
	 * centered root; e.g. a view 854 wide gives offsetX 27, so x is 177.
	 */
	public void showAdPopup() {
		if (adLoaded) {
			if (adView != null) {
				// Offsets are recomputed on each show because the view's size can change between
				// calls.
				computeOffsets();
				adPopup.showAtLocation(root, Gravity.NO_GRAVITY, offsetX + 150, offsetY + 160);
				adPopup.update();
			}
		}
	}

	/**
	 * Created in init; hideAdPopup dereferences it directly, so it needs init to have run.
	 */
	public PopupWindow adPopup = null;
	int offsetX;
	int offsetY;

	/**
	 * Dismisses only when the popup is showing, so calling it repeatedly is harmless.
	 */
	public void hideAdPopup() {
		if (adPopup.isShowing()) {
			adPopup.dismiss();
		}
	}

	// Centers the fixed 800x480 layout within the actual view size.
	private void computeOffsets() {
		screenWidth = getWidth();
		screenHeight = getHeight();
		// Integer division truncates: a view 855 wide gives (855-800)/2 = 27; a view smaller than
		// the layout gives a negative offset.
		offsetX = (screenWidth - GameConstants.SCREEN_WIDTH) / 2;
		offsetY = (screenHeight - GameConstants.SCREEN_HEIGHT) / 2;
	}

	/**
	 * Size measured at the last computeOffsets call; nothing else here updates it.
	 */
	public int screenWidth, screenHeight;

	/**
	 * Needs init to have run, since it uses table and game; mode 1 and any value outside 2–4 both
	 * select bg_a.
	 */
	public void setTileMode(int mode) {
		if (mode == 1) {
			table.background = table.getResources().getDrawable(R.drawable.bg_a);
		} else if (mode == 2) {
			table.background = table.getResources().getDrawable(R.drawable.bg_b);
		} else if (mode == 3) {
			table.background = table.getResources().getDrawable(R.drawable.bg_c);
		} else if (mode == 4) {
			table.background = table.getResources().getDrawable(R.drawable.bg_d);
		} else {
			table.background = table.getResources().getDrawable(R.drawable.bg_a);
		}
		// A drawable paints only within its bounds, so the new background is stretched over the
		// whole fixed layout area before the redraw.
		table.background.setBounds(0, 0, GameConstants.SCREEN_WIDTH, GameConstants.SCREEN_HEIGHT);
		table.redraw();
		// The mode is stored as passed, so an out-of-range mode is kept even though bg_a is shown.
		tileMode = mode;
		game.onTileModeChanged();

	}

	/**
	 * Requires the constructor's root; must run before the popups, buttons or table are used,
	 * since they are all created here.
	 */
	public void init(ZBlackjack game_) {
		game = game_;
		soundPlayer = new SoundPlayer(getContext());
		vibrator = (android.os.Vibrator) game.getSystemService(android.content.Context.VIBRATOR_SERVICE);
		metrics = getResources().getDisplayMetrics();
		// Each setting falls back to its default when its key is missing.
		android.content.SharedPreferences prefs = game.getSharedPreferences(AppConfig.PREFS_NAME, android.content.Context.MODE_PRIVATE);
		soundEnabled = prefs.getBoolean("SOUND", true);
		vibrationEnabled = prefs.getBoolean("VIBRATION", true);
		tileMode = prefs.getInt("TILE_MODE", 1);
		betAmount = prefs.getInt("BET_MONEY", 100);
		bankAmount = prefs.getInt("BANK_MOMEY", 10000);
		// A bank amount stored in option.txt takes precedence over the preference value.
		String fileName = game.getFilesDir().getAbsolutePath() + "/option.txt";
		// line stays "" if the file cannot be opened, and becomes null if the file is empty.
		java.io.BufferedReader reader = null;
		String line = "";
		try {
			reader = new java.io.BufferedReader(new java.io.InputStreamReader(new java.io.FileInputStream(fileName), "UTF8"));
			line = reader.readLine();
			// The parsed value is not kept; a failure here only skips to the finally block, since
			// line is already assigned.
			Integer.parseInt(line);
		} catch (Exception e) {
		} finally {
			// The reader is closed only if opening succeeded; close errors are ignored.
			try {
				if (reader != null)
					reader.close();
			} catch (java.io.IOException e) {
			}
		}
		// A numeric first line overrides the preference, e.g. "2500" gives 2500; "", null or any
		// non-numeric text throws, leaving the preference value.
		try {
			bankAmount = Integer.parseInt(line);
		} catch (Exception e) {
		}
		// The table is linked both ways here, and must exist before table.initialize and
		// setTileMode below, which both use it.
		table = new BlackjackTable(getContext());
		table.setLayout(this);
		game.table = table;
		android.content.Context context = getContext();
		// Each counter starts at 0, showing digitCount digits: two for hand and dealer totals,
		// three for bets, six for the bank; none gets bankAmount or betAmount here.
		hand1TotalView = new CounterView(context);
		hand1TotalView.digitCount = 2;
		hand1TotalView.setValue(0);
		hand2TotalView = new CounterView(context);
		hand2TotalView.digitCount = 2;
		hand2TotalView.setValue(0);
		bet2View = new CounterView(context);
		bet2View.digitCount = 3;
		bet2View.setValue(0);
		dealerTotalView = new CounterView(context);
		dealerTotalView.digitCount = 2;
		dealerTotalView.setValue(0);
		bet1View = new CounterView(context);
		bet1View.digitCount = 3;
		bet1View.setValue(0);
		bankView = new CounterView(context);
		bankView.digitCount = 6;
		bankView.setValue(0);
		// Chips form one column at x=45, each 58 high and stacked 58 apart (y 10, 68, 126, 184,
		// 242), so they touch without overlapping.
		chip100Button = new StateButton(context);
		chip100Button.setImages(R.drawable.bt_chip100_a, R.drawable.bt_chip100_b);
		chip100Button.setOnClickListener(chip100Listener);
		root.addView(chip100Button, new AbsoluteLayout.LayoutParams(62, 58, 45, 10));
		chip50Button = new StateButton(context);
		chip50Button.setImages(R.drawable.bt_chip50_a, R.drawable.bt_chip50_b);
		chip50Button.setOnClickListener(chip50Listener);
		root.addView(chip50Button, new AbsoluteLayout.LayoutParams(62, 58, 45, 68));
		chip10Button = new StateButton(context);
		chip10Button.setImages(R.drawable.bt_chip10_a, R.drawable.bt_chip10_b);
		chip10Button.setOnClickListener(chip10Listener);
		root.addView(chip10Button, new AbsoluteLayout.LayoutParams(62, 58, 45, 126));
		chip5Button = new StateButton(context);
		chip5Button.setImages(R.drawable.bt_chip5_a, R.drawable.bt_chip5_b);
		chip5Button.setOnClickListener(chip5Listener);
		root.addView(chip5Button, new AbsoluteLayout.LayoutParams(62, 58, 45, 184));
		chip1Button = new StateButton(context);
		chip1Button.setImages(R.drawable.bt_chip1_a, R.drawable.bt_chip1_b);
		chip1Button.setOnClickListener(chip1Listener);
		root.addView(chip1Button, new AbsoluteLayout.LayoutParams(62, 58, 45, 242));
		// Action buttons share one row at y=374, each 95x107; only deal starts active, so play
		// begins with a deal.
		hitButton = new StateButton(context);
		hitButton.setImages(R.drawable.bt_hit_a, R.drawable.bt_hit_b, R.drawable.bt_hit_c);
		root.addView(hitButton, new AbsoluteLayout.LayoutParams(95, 107, 112, 374));
		hitButton.setActive(false);
		hitButton.setOnClickListener(hitListener);
		standButton = new StateButton(context);
		standButton.setImages(R.drawable.bt_stand_a, R.drawable.bt_stand_b, R.drawable.bt_stand_c);
		root.addView(standButton, new AbsoluteLayout.LayoutParams(95, 107, 213, 374));
		standButton.setActive(false);
		standButton.setOnClickListener(standListener);
		dealButton = new StateButton(context);
		dealButton.setImages(R.drawable.bt_deal_a, R.drawable.bt_deal_b, R.drawable.bt_deal_c);
		root.addView(dealButton, new AbsoluteLayout.LayoutParams(95, 107, 494, 374));
		dealButton.setActive(true);
		dealButton.setOnClickListener(dealListener);
		doubleButton = new StateButton(context);
		doubleButton.setImages(R.drawable.bt_double_a, R.drawable.bt_double_b, R.drawable.bt_double_c);
		root.addView(doubleButton, new AbsoluteLayout.LayoutParams(95, 107, 594, 374));
		doubleButton.setActive(false);
		doubleButton.setOnClickListener(doubleListener);
		splitButton = new StateButton(context);
		splitButton.setImages(R.drawable.bt_split_a, R.drawable.bt_split_b, R.drawable.bt_split_c);
		root.addView(splitButton, new AbsoluteLayout.LayoutParams(95, 107, 694, 374));
		splitButton.setActive(false);
		splitButton.setOnClickListener(splitListener);
		// Kept only as a local, since nothing here changes it after setup; it sits at the left end
		// of the action row.
		StateButton menuButton = new StateButton(context);
		menuButton.setImages(R.drawable.bt_menu_a, R.drawable.bt_menu_b, R.drawable.bt_menu_a);
		root.addView(menuButton, new AbsoluteLayout.LayoutParams(95, 107, 10, 374));
		menuButton.setOnClickListener(menuButtonListener);
		// Menu content fills the whole fixed layout; its items form a column at about x=200 spaced
		// 65 apart, with a close button top-right.
		menuLayout = new AbsoluteLayout(context);
		menuLayout.setBackgroundResource(R.drawable.bg);
		StateButton closeMenuButton = new StateButton(context);
		closeMenuButton.setImages(R.drawable.bt_close_a, R.drawable.bt_close_b);
		closeMenuButton.setOnClickListener(closeMenuListener);
		menuLayout.addView(closeMenuButton, new AbsoluteLayout.LayoutParams(72, 72, 614, 32));
		soundToggle = new ToggleImageButton(context);
		soundToggle.setImages(R.drawable.bt_sound_a, R.drawable.bt_sound_b, R.drawable.bt_sound_c);
		soundToggle.setOnClickListener(soundToggleListener);
		menuLayout.addView(soundToggle, new AbsoluteLayout.LayoutParams(370, 70, 200, 85));
		vibrationToggle = new ToggleImageButton(context);
		vibrationToggle.setImages(R.drawable.bt_vibration_a, R.drawable.bt_vibration_b, R.drawable.bt_vibration_c);
		vibrationToggle.setOnClickListener(vibrationToggleListener);
		menuLayout.addView(vibrationToggle, new AbsoluteLayout.LayoutParams(370, 70, 200, 150));
		StateButton showBetButton = new StateButton(context);
		showBetButton.setImages(R.drawable.bt_bet_a, R.drawable.bt_bet_b);
		showBetButton.setOnClickListener(showBetListener);
		menuLayout.addView(showBetButton, new AbsoluteLayout.LayoutParams(370, 70, 198, 215));
		StateButton helpButton = new StateButton(context);
		helpButton.setImages(R.drawable.bt_help_a, R.drawable.bt_help_b);
		helpButton.setOnClickListener(helpOpenListener);
		menuLayout.addView(helpButton, new AbsoluteLayout.LayoutParams(370, 70, 198, 280));
		StateButton quitButton = new StateButton(context);
		quitButton.setImages(R.drawable.bt_quit_a, R.drawable.bt_quit_b);
		quitButton.setOnClickListener(quitListener);
		menuLayout.addView(quitButton, new AbsoluteLayout.LayoutParams(370, 70, 200, 345));
		// The final false makes the popup non-focusable.
		menuPopup = new PopupWindow(menuLayout, GameConstants.SCREEN_WIDTH, GameConstants.SCREEN_HEIGHT, false);
		menuPopup.setAnimationStyle(android.R.style.Animation_Translucent);
		// Bet content reuses the menu's background and close-button position, with four options in
		// a 2x2 grid.
		betLayout = new AbsoluteLayout(context);
		betLayout.setBackgroundResource(R.drawable.bg);
		StateButton closeBetButton = new StateButton(context);
		closeBetButton.setImages(R.drawable.bt_close_a, R.drawable.bt_close_b);
		closeBetButton.setOnClickListener(closeBetListener);
		betLayout.addView(closeBetButton, new AbsoluteLayout.LayoutParams(72, 72, 614, 32));
		StateButton betOption1Button = new StateButton(context);
		betOption1Button.setImages(R.drawable.bg_bet1, R.drawable.bg_bet1);
		betOption1Button.setOnClickListener(betOption1Listener);
		betLayout.addView(betOption1Button, new AbsoluteLayout.LayoutParams(200, 120, 193, 125));
		StateButton betOption2Button = new StateButton(context);
		betOption2Button.setImages(R.drawable.bg_bet2, R.drawable.bg_bet2);
		betOption2Button.setOnClickListener(betOption2Listener);
		betLayout.addView(betOption2Button, new AbsoluteLayout.LayoutParams(200, 120, 405, 125));
		StateButton betOption3Button = new StateButton(context);
		betOption3Button.setImages(R.drawable.bg_bet3, R.drawable.bg_bet3);
		betOption3Button.setOnClickListener(betOption3Listener);
		betLayout.addView(betOption3Button, new AbsoluteLayout.LayoutParams(200, 120, 188, 255));
		StateButton betOption4Button = new StateButton(context);
		betOption4Button.setImages(R.drawable.bg_bet4, R.drawable.bg_bet4);
		betOption4Button.setOnClickListener(betOption4Listener);
		betLayout.addView(betOption4Button, new AbsoluteLayout.LayoutParams(200, 120, 405, 255));
		betPopup = new PopupWindow(betLayout, GameConstants.SCREEN_WIDTH, GameConstants.SCREEN_HEIGHT, false);
		betPopup.setAnimationStyle(android.R.style.Animation_Translucent);
		// The bounce marks the chip matching the saved bet; e.g. a stored 25 is reset to 100, and
		// the 100 chip bounces.
		bounceAnimation = android.view.animation.AnimationUtils.loadAnimation(context, R.anim.bounce);
		// Toggle images are synced to the loaded settings so the menu opens showing the current
		// state.
		soundToggle.setOn(soundEnabled);
		vibrationToggle.setOn(vibrationEnabled);
		if (betAmount == 1) {
			chip1Button.startAnimation(bounceAnimation);
		} else if (betAmount == 5) {
			chip5Button.startAnimation(bounceAnimation);
		} else if (betAmount == 10) {
			chip10Button.startAnimation(bounceAnimation);
		} else if (betAmount == 50) {
			chip50Button.startAnimation(bounceAnimation);
		} else {
			betAmount = 100;
			chip100Button.startAnimation(bounceAnimation);
		}
		// The table is initialized before setTileMode, which assigns its background and redraws
		// it.
		table.initialize();
		setTileMode(tileMode);

		// The ad popup is a transparent 500x100 window whose centered container holds adView.
		adPopupLayout = new AbsoluteLayout(context);
		adPopupLayout.setBackgroundColor(Color.TRANSPARENT);
		adContainer = new LinearLayout(context);
		adContainer.setGravity(Gravity.CENTER);
		adPopupLayout.addView(adContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		adPopup = new PopupWindow(adPopupLayout, 500, 100, false);
		adPopup.setAnimationStyle(android.R.style.Animation_Translucent);
		adView = new com.google.ads.g(game, com.google.ads.f.a, "YOUR_ADMOB_PUBLISHER_ID");
		adView.setBackgroundColor(Color.TRANSPARENT);
		adView.a(adListener);
		adView.a(new com.google.ads.c());
		// Adding adView here is all that showAdPopup needs; showing still waits for adLoaded.
		adContainer.addView(adView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Covers the centered root: the popup matches the layout size and is placed at the centering
	 * offsets.
	 */
	public void showMenu() {

		menuShowing = true;

		computeOffsets();

		// Anchored to this outer layout; with NO_GRAVITY the x and y are the popup's position in
		// the window.
		menuPopup.showAtLocation(this, Gravity.NO_GRAVITY, offsetX, offsetY);
		menuPopup.update();

	}

	/**
	 * Same placement as showMenu but leaves menuShowing untouched; callers close the menu
	 * themselves.
	 */
	public void showBetPopup() {

		computeOffsets();

		betPopup.showAtLocation(this, Gravity.NO_GRAVITY, offsetX, offsetY);
		betPopup.update();

	}

	/**
	 * Only builds the centered root; init must follow before the screen is usable.
	 */
	public TableLayout(android.content.Context context_) {
		super(context_);
		context = context_;
		// Keeps the fixed 800x480 root centered in a larger view.
		setGravity(Gravity.CENTER);
		root = new AbsoluteLayout(context_);
		AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(GameConstants.SCREEN_WIDTH, GameConstants.SCREEN_HEIGHT, 0, 0);
		addView(root, params);
	}

	/**
	 * Field initializers run right after super(), before the constructor body, so every listener
	 * exists by the time init attaches it.
	 */
	public android.view.View.OnClickListener closeBetListener = new CloseBetListener(this);
	public android.view.View.OnClickListener betOption1Listener = new BetOption1Listener(this);
	public android.view.View.OnClickListener betOption2Listener = new BetOption2Listener(this);
	public android.view.View.OnClickListener betOption3Listener = new BetOption3Listener(this);
	public android.view.View.OnClickListener betOption4Listener = new BetOption4Listener(this);
	public android.view.View.OnClickListener closeMenuListener = new CloseMenuListener(this);
	public android.view.View.OnClickListener soundToggleListener = new SoundToggleListener(this);
	public android.view.View.OnClickListener vibrationToggleListener = new VibrationToggleListener(this);
	public android.view.View.OnClickListener showBetListener = new BetPopupListener(this);
	public android.view.View.OnClickListener menuButtonListener = new MenuButtonListener(this);
	public android.view.View.OnClickListener helpOpenListener = new HelpOpenListener(this);
	public android.view.View.OnClickListener quitListener = new QuitListener(this);
	public android.view.View.OnClickListener chip100Listener = new Chip100Listener(this);
	public android.view.View.OnClickListener chip50Listener = new Chip50Listener(this);
	public android.view.View.OnClickListener chip10Listener = new Chip10Listener(this);
	public android.view.View.OnClickListener chip5Listener = new Chip5Listener(this);
	public android.view.View.OnClickListener chip1Listener = new Chip1Listener(this);
	public android.view.View.OnClickListener dealListener = new DealListener(this);
	public android.view.View.OnClickListener doubleListener = new DoubleListener(this);
	public android.view.View.OnClickListener splitListener = new SplitListener(this);
	public android.view.View.OnClickListener hitListener = new HitListener(this);
	public android.view.View.OnClickListener standListener = new StandListener(this);

}
