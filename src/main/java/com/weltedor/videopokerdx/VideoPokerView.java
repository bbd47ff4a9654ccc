/*
 * Builds a fixed 480x800 video poker table. initialize restores saved options, creates the
 * buttons, counters and popups at absolute pixel positions, wires them to listener fields that
 * each hold this view, and links the CardTableView game both ways with the activity. Those
 * listeners read the public flags here (soundOn, vibrationOn, dialogOpen) and call back into game,
 * setTileMode and the popup methods. The help, settings, tile and ad popups share one placement
 * rule: updateOffsets centres the 480x800 area in the current view size before each is shown.
 * initialize must run before any popup, ad, tile or refresh method, because it sets activity and
 * creates the popups.
 */
package com.weltedor.videopokerdx;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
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

/**
 * Centre gravity keeps the single fixed-size tableLayout child in the middle of whatever space
 * this LinearLayout is given, which is the same centring updateOffsets computes for the popups.
 */
public final class VideoPokerView extends LinearLayout {

	/**
	 * Construction context, reused for the footer pieces, the about button and the ad container
	 * built in initialize.
	 */
	Context context;
	/**
	 * Both are static so listeners can use them through the class without a view reference;
	 * initialize assigns them, so a vibrate call from a listener before initialize would
	 * dereference null.
	 */
	public static SoundPlayer gameSounds = null;
	public static Vibrator vibrator = null;

	public static int guessLow = 1;
	public static int guessHigh = 2;

	/**
	 * Holds the table controls; every AbsoluteLayout.LayoutParams in initialize is (width, height,
	 * x, y) in this 480x800 coordinate space, whatever the screen size.
	 */
	AbsoluteLayout tableLayout;
	/**
	 * Top-left of the table inside this view, recomputed by updateOffsets just before a popup is
	 * shown so the popup lands exactly over the table.
	 */
	int offsetX, offsetY;
	/**
	 * Last measured size of this view, refreshed only when updateOffsets runs, not on every layout
	 * pass.
	 */
	public int viewWidth, viewHeight;

	/**
	 * The listener object whose callback sets adLoaded and pokes adHandler; it is registered on
	 * adView at the end of initialize.
	 */
	com.google.ads.b adListener = new AdReadyListener(this);
	public PopupWindow adPopup;
	public AdHandler adHandler = new AdHandler(this);
	public AbsoluteLayout adContainer;
	public AnimHandler animHandler = new AnimHandler(this);
	public int adRetries = 0;
	/**
	 * Stays false until AdReadyListener sets it; while false, showAd does nothing, even though
	 * adView already exists.
	 */
	public boolean adLoaded = false;
	/**
	 * Null until the end of initialize, where it is created and placed inside adContainer; showAd
	 * also requires it to be non-null.
	 */
	public com.google.ads.g adView = null;

	public View.OnClickListener aboutClickListener = new AboutClickListener(this);
	DisplayMetrics displayMetrics;
	public int bestStreak = 0;
	/**
	 * Set true by showSettings and set false by the four tile option listeners when they dismiss
	 * the tile popup.
	 */
	public boolean dialogOpen = false;
	public boolean soundOn = true;
	public boolean vibrationOn = true;
	/**
	 * Restored from TILE_MODE; setTileMode stores any int given, including values outside 1 to 4,
	 * which still display the default table background.
	 */
	public int tileMode = 1;
	/**
	 * After initialize only 1, 5, 10 or 25 remain here, because any other saved value is replaced
	 * by 1 there.
	 */
	public int betAmount = 1;
	/**
	 * Starts at 10000; initialize replaces it with the BANK_MOMEY preference and then, if
	 * option.txt parses, with that file's first line.
	 */
	public int bankAmount = 10000;

	public PopupWindow settingsPopup;
	public View.OnClickListener exitListener = new MenuBackListener(this);
	com.weltedor.common.ToggleImageButton soundToggleButton, vibrationToggleButton;
	public View.OnClickListener soundToggleListener = new SoundToggleListener(this);
	public View.OnClickListener vibrationToggleListener = new VibrationToggleListener(
			this);
	public View.OnClickListener menuButtonListener = new MenuButtonListener(this);
	public com.weltedor.common.StateButton doubleButton;
	public com.weltedor.common.ToggleImageButton autoPlayButton;
	public com.weltedor.common.StateButton dealButton;
	public com.weltedor.common.StateButton cardButton1;
	public com.weltedor.common.StateButton cardButton2;
	public com.weltedor.common.StateButton cardButton3;
	public com.weltedor.common.StateButton cardButton4;
	public com.weltedor.common.StateButton cardButton5;
	/**
	 * Six-digit counters placed side by side in the footer; betDisplay below uses three digits,
	 * enough for the largest bet of 25.
	 */
	public com.weltedor.common.CounterView leftDisplay, rightDisplay;
	public com.weltedor.common.CounterView betDisplay;
	public ScrollView payTableScroll;
	public ImageView countdownImage;
	public com.weltedor.common.ToggleImageButton bet1Button, bet5Button, bet10Button,
			bet25Button;

	public View.OnClickListener settingsCloseListener = new SettingsCloseListener(this);
	public View.OnClickListener tileMenuListener = new SoundOptionListener(this);
	public View.OnClickListener tileMenuCloseListener = new TileMenuCloseListener(this);
	public View.OnClickListener tileOption1Listener = new TileMode1Listener(this);
	public View.OnClickListener tileOption2Listener = new TileMode2Listener(this);
	public View.OnClickListener tileOption3Listener = new TileMode3Listener(this);
	public View.OnClickListener tileOption4Listener = new TileMode4Listener(this);

	public View.OnClickListener startClickListener = new StartClickListener(this);
	public View.OnClickListener redealClickListener = new RedealClickListener(this);
	public View.OnClickListener drawClickListener = new DrawClickListener(this);
	public View.OnClickListener hold1ClickListener = new Hold1ClickListener(this);
	public View.OnClickListener hold2ClickListener = new Hold2ClickListener(this);
	public View.OnClickListener hold3ClickListener = new Hold3ClickListener(this);
	public View.OnClickListener hold4ClickListener = new Hold4ClickListener(this);
	public View.OnClickListener hold5ClickListener = new Hold5ClickListener(this);
	public View.OnClickListener bet1ClickListener = new Bet1ClickListener(this);
	public View.OnClickListener bet5ClickListener = new Bet5ClickListener(this);
	public View.OnClickListener bet10ClickListener = new Bet10ClickListener(this);
	public View.OnClickListener bet25ClickListener = new Bet25ClickListener(this);
	PopupWindow helpPopup;
	public View.OnClickListener helpClickListener = new HelpClickListener(this);
	public View.OnClickListener helpOkClickListener = new HelpOkClickListener(this);
	public View.OnClickListener helpLeftClickListener = new HelpLeftClickListener(
			this);
	public View.OnClickListener helpRightClickListener = new HelpRightClickListener(
			this);

	public AbsoluteLayout helpLayout;
	public ImageView helpImage1, helpImage2;
	/**
	 * Seeded with the current time in milliseconds, so views created at different moments draw
	 * different sequences.
	 */
	Random random = new Random(System.currentTimeMillis());
	public TextView helpTextTop, helpTextBottom;
	/**
	 * Receives the empty message showHelp posts 10 ms after it shows the help popup.
	 */
	public HelpHandler roundHandler = new HelpHandler(this);

	public int guess = 0;
	public int hiddenCard = 0;
	public PayoutHandler payoutHandler = new PayoutHandler(this);
	public TimerHandler evalHandler = new TimerHandler(this);
	int winStreak = 0;
	public WinHandler winHandler = new WinHandler(this);
	int pendingBank = 0;
	public ResetHandler loseHandler = new ResetHandler(this);
	public AbsoluteLayout tileModeLayout;
	public PopupWindow tileModePopup;
	public View.OnClickListener autoPlayClickListener = new BetClickListener(this);
	public int countdown = 3;
	public CountdownHandler countdownHandler = new CountdownHandler(this);

	public View.OnClickListener moreGamesListener = new SettingsOpenListener(
			this);

	/**
	 * Null until initialize; setTileMode, refreshBet and refreshCredit all dereference it, so none
	 * of them may run before initialize.
	 */
	public ZVideoPoker activity = null;

	/**
	 * Created in initialize, which also stores the same instance in activity.table so the activity
	 * and this view share it.
	 */
	public CardTableView game = null;
	public boolean autoPlayOn = false;
	boolean firstRun = true;

	/**
	 * The constructor only creates and centres the empty table; building controls waits for
	 * initialize, which needs the activity for preferences, files and system services.
	 */
	public VideoPokerView(Context context) {
		super(context);

		this.context = context;
		setGravity(Gravity.CENTER);

		// Fixed design size: the table is always 480x800 at (0, 0) in this layout, and centring
		// comes from the gravity set above.
		tableLayout = new AbsoluteLayout(context);
		AbsoluteLayout.LayoutParams viewParams = new AbsoluteLayout.LayoutParams(
				480, 800, 0, 0);
		addView(tableLayout, viewParams);
	}

	/**
	 * Centres the 480x800 design area in the current view size. Example: a 540x960 view gives
	 * offsetX (540 - 480) / 2 = 30 and offsetY (960 - 800) / 2 = 80. A view smaller than the
	 * design gives negative offsets, and values come from getWidth and getHeight, so they reflect
	 * the last layout.
	 */
	private void updateOffsets() {
		viewWidth = getWidth();
		viewHeight = getHeight();

		offsetX = (viewWidth - 480) / 2;
		offsetY = (viewHeight - 800) / 2;
	}

	/**
	 * Shows the ad strip at the table's top-left corner once AdReadyListener has set adLoaded and
	 * adView exists; offsets are recomputed first so the strip follows the centred table if the
	 * view size has changed.
	 */
	public final void showAd() {
		if ((adLoaded) && (adView != null)) {
			updateOffsets();

			adPopup.showAtLocation(tableLayout, Gravity.NO_GRAVITY, offsetX, offsetY);
			adPopup.update();
		}
	}

	/**
	 * Chooses the table background: modes 2, 3 and 4 have their own tiles, and mode 1 and any
	 * other value use tableBackground. The raw mode is stored even when out of range
	 * (setTileMode(7) shows tableBackground but leaves tileMode at 7), and the activity is
	 * notified only after the background and field change.
	 */
	public final void setTileMode(int mode) {
		switch (mode) {
		default:
			tableLayout.setBackgroundResource(DrawableIds.tableBackground);
			break;
		case 1:
			tableLayout.setBackgroundResource(DrawableIds.tableBackground);
			break;
		case 2:
			tableLayout.setBackgroundResource(DrawableIds.tileBackground2);
			break;
		case 3:
			tableLayout.setBackgroundResource(DrawableIds.tileBackground3);
			break;
		case 4:
			tableLayout.setBackgroundResource(DrawableIds.tileBackground4);
			break;
		}
		this.tileMode = mode;

		activity.onTileModeChanged();
	}

	/**
	 * Must run once before any listener fires. It stores the activity, restores options, builds
	 * the game, controls and popups, then applies the restored state. Order matters here:
	 * preferences are read before the buttons that show them are switched on, and setTileMode runs
	 * only after activity is set, since it calls activity.onTileModeChanged.
	 */
	public final void initialize(final ZVideoPoker activity) {
		this.activity = activity;
		displayMetrics = getResources().getDisplayMetrics();

		// Missing keys fall back to the defaults given here, which match the field initialisers,
		// so a first run behaves as if nothing was saved.
		SharedPreferences optionPreferences = activity.getSharedPreferences(
				com.weltedor.common.OptionKeys.optionPreferenceName, Context.MODE_PRIVATE);
		soundOn = optionPreferences.getBoolean("SOUND", true);
		vibrationOn = optionPreferences.getBoolean("VIBRATION", true);
		tileMode = optionPreferences.getInt("TILE_MODE", 1);
		betAmount = optionPreferences.getInt("BET_MONEY", 1);
		bankAmount = optionPreferences.getInt("BANK_MOMEY", 10000);

		// The first line of option.txt in the app's files directory overrides the preference bank.
		// Any read or parse failure is swallowed and bankAmount keeps the preference value.
		// Example: a first line of 2500 sets bankAmount to 2500, while a missing file or a line
		// such as abc leaves it unchanged.
		String path = activity.getFilesDir().getAbsolutePath() + "/option.txt";
		String optionString = "";
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					new FileInputStream(path), "UTF8"));

			optionString = reader.readLine();
			reader.close();
		} catch (Exception e) {
		}
		try {
			bankAmount = Integer.parseInt(optionString);
		} catch (Exception e) {
		}

		// These static fields are replaced on every initialize call; the listeners always reach
		// whichever instances were created most recently.
		gameSounds = new SoundPlayer(this.getContext());
		vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);

		// Placeholder background only; setTileMode near the end of initialize replaces it with the
		// background for the restored tile mode.
		tableLayout.setBackgroundResource(DrawableIds.tableBackground);

		// A 100x100 button at the table's top-left corner, given no images here, whose click opens
		// the About dialog through AboutClickListener.
		com.weltedor.common.StateButton aboutButton = new com.weltedor.common.StateButton(
				context);
		aboutButton.setOnClickListener(aboutClickListener);
		AbsoluteLayout.LayoutParams aboutParams = new AbsoluteLayout.LayoutParams(
				100, 100, 0, 0);
		tableLayout.addView(aboutButton, aboutParams);

		// ////////////////////////// Bet Controller ///////////////////////////

		game = new CardTableView(this.getContext());
		// The view is linked both ways, and the activity's table field holds this same instance.
		game.setActivity(this);
		activity.table = game;

		// The pay table image scrolls vertically in a 430x100 window at (24, 86); the 460x100
		// frame added after it is drawn on top and spans x 11 to 471, around the scroll's 24 to
		// 454.
		payTableScroll = new ScrollView(this.getContext());
		payTableScroll.setSmoothScrollingEnabled(true);
		AbsoluteLayout.LayoutParams paytableScrollParams = new AbsoluteLayout.LayoutParams(
				430, 100, 24, 86);
		tableLayout.addView(payTableScroll, paytableScrollParams);

		ImageView payTableImage = new ImageView(this.getContext());
		payTableImage.setBackgroundResource(DrawableIds.paytableImage);
		// A ScrollView takes a single direct child, so this image is the whole scrollable pay
		// table content.
		payTableScroll.addView(payTableImage);

		ImageView payTableFrame = new ImageView(this.getContext());
		payTableFrame.setBackgroundResource(DrawableIds.paytableFrame);
		AbsoluteLayout.LayoutParams paytableParams = new AbsoluteLayout.LayoutParams(
				460, 100, 11, 86);
		tableLayout.addView(payTableFrame, paytableParams);

		// Starts invisible; its 38x52 box at (221, 150) overlaps the lower part of the pay table
		// area, which runs from y 86 to 186.
		countdownImage = new ImageView(this.getContext());
		countdownImage.setBackgroundResource(DrawableIds.highlight);
		AbsoluteLayout.LayoutParams highlightImageParams = new AbsoluteLayout.LayoutParams(
				38, 52, 221, 150);
		tableLayout.addView(countdownImage, highlightImageParams);
		countdownImage.setVisibility(View.INVISIBLE);

		// The three footer pieces tile without gaps at y 452, each 94 high: 38 + 154 = 192, 192 +
		// 154 = 346, and 346 + 96 = 442 is the right edge.
		ImageView footerLeft = new ImageView(context);
		footerLeft.setBackgroundResource(DrawableIds.footerLeft);
		AbsoluteLayout.LayoutParams footerLeftParams = new AbsoluteLayout.LayoutParams(
				154, 94, 38, 452);
		tableLayout.addView(footerLeft, footerLeftParams);

		ImageView footerMiddle = new ImageView(context);
		footerMiddle.setBackgroundResource(DrawableIds.footerMiddle);
		AbsoluteLayout.LayoutParams footerMiddleParams = new AbsoluteLayout.LayoutParams(
				154, 94, 192, 452);
		tableLayout.addView(footerMiddle, footerMiddleParams);

		ImageView footerRight = new ImageView(context);
		footerRight.setBackgroundResource(DrawableIds.footerRight);
		AbsoluteLayout.LayoutParams footerRightParams = new AbsoluteLayout.LayoutParams(
				96, 94, 346, 452);
		tableLayout.addView(footerRight, footerRightParams);

		// Bet buttons form one row at y 567, each 104x54; exactly one of them is switched on later
		// from betAmount.
		bet1Button = new com.weltedor.common.ToggleImageButton(this.getContext());
		bet1Button.setImagesWithDisabled(DrawableIds.bet1Normal,
				DrawableIds.bet1Pressed, DrawableIds.bet1Disabled);
		bet1Button.setOnClickListener(bet1ClickListener);
		AbsoluteLayout.LayoutParams bet1ButtonParams = new AbsoluteLayout.LayoutParams(
				104, 54, 80, 567);
		tableLayout.addView(bet1Button, bet1ButtonParams);

		bet5Button = new com.weltedor.common.ToggleImageButton(this.getContext());
		bet5Button.setImagesWithDisabled(DrawableIds.bet5Normal,
				DrawableIds.bet5Pressed, DrawableIds.bet5Disabled);
		bet5Button.setOnClickListener(bet5ClickListener);
		AbsoluteLayout.LayoutParams bet5ButtonParams = new AbsoluteLayout.LayoutParams(
				104, 54, 151, 567);
		tableLayout.addView(bet5Button, bet5ButtonParams);

		bet10Button = new com.weltedor.common.ToggleImageButton(this.getContext());
		bet10Button.setImagesWithDisabled(DrawableIds.bet10Normal,
				DrawableIds.bet10Pressed, DrawableIds.bet10Disabled);
		bet10Button.setOnClickListener(bet10ClickListener);
		AbsoluteLayout.LayoutParams bet10ButtonParams = new AbsoluteLayout.LayoutParams(
				104, 54, 243, 567);
		tableLayout.addView(bet10Button, bet10ButtonParams);

		bet25Button = new com.weltedor.common.ToggleImageButton(this.getContext());
		bet25Button.setImagesWithDisabled(DrawableIds.bet25Normal,
				DrawableIds.bet25Pressed, DrawableIds.bet25Disabled);
		bet25Button.setOnClickListener(bet25ClickListener);
		AbsoluteLayout.LayoutParams bet25ButtonParams = new AbsoluteLayout.LayoutParams(
				104, 54, 345, 567);
		tableLayout.addView(bet25Button, bet25ButtonParams);

		// ////////////////////////// Central Controller ///////////////////////

		// Deal
		doubleButton = new com.weltedor.common.StateButton(this.getContext());
		doubleButton.setImages(DrawableIds.dealNormal,
				DrawableIds.dealPressed, DrawableIds.dealNormal);
		doubleButton.setOnClickListener(helpClickListener);
		// The three 96x96 central buttons sit at x 150, 252 and 354, all at y 675: each starts 102
		// px after the previous one, leaving a 6 px gap.
		AbsoluteLayout.LayoutParams dealButtonParams = new AbsoluteLayout.LayoutParams(
				96, 96, 150, 675);
		tableLayout.addView(doubleButton, dealButtonParams);

		autoPlayButton = new com.weltedor.common.ToggleImageButton(this.getContext());
		autoPlayButton.setImagesWithDisabled(DrawableIds.betNormal,
				DrawableIds.betPressed, DrawableIds.betDisabled);
		autoPlayButton.setOnClickListener(autoPlayClickListener);
		AbsoluteLayout.LayoutParams betButtonParams = new AbsoluteLayout.LayoutParams(
				96, 96, 252, 675);
		tableLayout.addView(autoPlayButton, betButtonParams);

		// Repeat dealing
		dealButton = new com.weltedor.common.StateButton(this.getContext());
		dealButton.setImages(DrawableIds.redealNormal,
				DrawableIds.redealPressed, DrawableIds.redealNormal);
		// Starting a hand runs StartClickListener, which vibrates if enabled and calls
		// game.deal().
		dealButton.setOnClickListener(startClickListener);
		AbsoluteLayout.LayoutParams redealButtonParams = new AbsoluteLayout.LayoutParams(
				96, 96, 354, 675);
		tableLayout.addView(dealButton, redealButtonParams);

		// ///////////////////////// Card Buttons ///////////////////////////
		cardButton1 = new com.weltedor.common.StateButton(this.getContext());
		// The five hold toggles sit under the cards at x 20, 110, 198, 286 and 374, y 406. The
		// selected image serves as both the pressed and the on state, and each button starts off;
		// the first three listeners map to hold indices 0, 1 and 2.
		cardButton1.setImages(DrawableIds.cardNormal, DrawableIds.cardSelected,
				DrawableIds.cardSelected);
		cardButton1.setOnClickListener(hold1ClickListener);
		cardButton1.setOn(false);
		AbsoluteLayout.LayoutParams cardButton1Params = new AbsoluteLayout.LayoutParams(
				86, 40, 20, 406);
		tableLayout.addView(cardButton1, cardButton1Params);

		cardButton2 = new com.weltedor.common.StateButton(this.getContext());
		cardButton2.setImages(DrawableIds.cardNormal, DrawableIds.cardSelected,
				DrawableIds.cardSelected);
		cardButton2.setOnClickListener(hold2ClickListener);
		cardButton2.setOn(false);
		AbsoluteLayout.LayoutParams cardButton2Params = new AbsoluteLayout.LayoutParams(
				86, 40, 110, 406);
		tableLayout.addView(cardButton2, cardButton2Params);

		cardButton3 = new com.weltedor.common.StateButton(this.getContext());
		cardButton3.setImages(DrawableIds.cardNormal, DrawableIds.cardSelected,
				DrawableIds.cardSelected);
		cardButton3.setOnClickListener(hold3ClickListener);
		cardButton3.setOn(false);
		AbsoluteLayout.LayoutParams cardButton3Params = new AbsoluteLayout.LayoutParams(
				86, 40, 198, 406);
		tableLayout.addView(cardButton3, cardButton3Params);

		cardButton4 = new com.weltedor.common.StateButton(this.getContext());
		cardButton4.setImages(DrawableIds.cardNormal, DrawableIds.cardSelected,
				DrawableIds.cardSelected);
		cardButton4.setOnClickListener(hold4ClickListener);
		cardButton4.setOn(false);
		AbsoluteLayout.LayoutParams cardButton4Params = new AbsoluteLayout.LayoutParams(
				86, 40, 286, 406);
		tableLayout.addView(cardButton4, cardButton4Params);

		cardButton5 = new com.weltedor.common.StateButton(this.getContext());
		cardButton5.setImages(DrawableIds.cardNormal, DrawableIds.cardSelected,
				DrawableIds.cardSelected);
		cardButton5.setOnClickListener(hold5ClickListener);
		cardButton5.setOn(false);
		AbsoluteLayout.LayoutParams cardButton5Params = new AbsoluteLayout.LayoutParams(
				86, 40, 374, 406);
		tableLayout.addView(cardButton5, cardButton5Params);

		// //////////////////////// Counters ///////////////////////////
		leftDisplay = new com.weltedor.common.CounterView(this.getContext());
		// digitCount sets how many digits each counter draws: six on the left and right displays,
		// three on the bet display.
		leftDisplay.digitCount = 6;
		AbsoluteLayout.LayoutParams leftDisplayParams = new AbsoluteLayout.LayoutParams(
				120, 30, 54, 497);
		tableLayout.addView(leftDisplay, leftDisplayParams);

		rightDisplay = new com.weltedor.common.CounterView(this.getContext());
		rightDisplay.digitCount = 6;
		AbsoluteLayout.LayoutParams rightDisplayParams = new AbsoluteLayout.LayoutParams(
				120, 30, 209, 497);
		tableLayout.addView(rightDisplay, rightDisplayParams);

		betDisplay = new com.weltedor.common.CounterView(this.getContext());
		betDisplay.digitCount = 3;
		AbsoluteLayout.LayoutParams betDisplayParams = new AbsoluteLayout.LayoutParams(
				60, 30, 364, 497);
		tableLayout.addView(betDisplay, betDisplayParams);

		// ///////////////// Help ///////////////////
		helpLayout = new AbsoluteLayout(this.getContext());
		// Help contents use the same 480x800 coordinates as the table, because helpPopup has that
		// size and is placed at the same offsets.
		helpLayout.setBackgroundResource(DrawableIds.helpBackground);

		helpImage1 = new ImageView(this.getContext());
		helpImage1.setBackgroundResource(DrawableIds.helpPicture);
		AbsoluteLayout.LayoutParams helpImage1Params = new AbsoluteLayout.LayoutParams(
				110, 116, 185, 187);
		helpLayout.addView(helpImage1, helpImage1Params);

		// helpImage2 gets no background here, unlike helpImage1; its box (x 197 to 283) lies
		// inside helpImage1's (x 185 to 295) at the same y of 187.
		helpImage2 = new ImageView(this.getContext());
		AbsoluteLayout.LayoutParams helpImage2Params = new AbsoluteLayout.LayoutParams(
				86, 116, 197, 187);
		helpLayout.addView(helpImage2, helpImage2Params);

		helpTextTop = new TextView(this.getContext());
		helpTextTop.setTextSize(22);
		AbsoluteLayout.LayoutParams helpTextTopParams = new AbsoluteLayout.LayoutParams(
				480, 100, 30, 620);
		helpLayout.addView(helpTextTop, helpTextTopParams);

		helpTextBottom = new TextView(this.getContext());
		helpTextBottom.setTextSize(22);
		AbsoluteLayout.LayoutParams helpTextBottomParams = new AbsoluteLayout.LayoutParams(
				480, 100, 30, 690);
		helpLayout.addView(helpTextBottom, helpTextBottomParams);

		// The help buttons are fields declared lower in the class; a field's position in the class
		// does not affect its use inside a method.
		helpOkButton = new com.weltedor.common.StateButton(this.getContext());
		helpOkButton.setImages(DrawableIds.okNormal, DrawableIds.okPressed,
				DrawableIds.okDisabled);
		helpOkButton.setOnClickListener(helpOkClickListener);
		AbsoluteLayout.LayoutParams helpOkButtonParams = new AbsoluteLayout.LayoutParams(
				90, 90, 370, 690);
		helpLayout.addView(helpOkButton, helpOkButtonParams);

		helpLeftButton = new com.weltedor.common.StateButton(this.getContext());
		helpLeftButton.setImages(DrawableIds.helpLeftNormal,
				DrawableIds.helpLeftPressed, DrawableIds.helpLeftDisabled);
		helpLeftButton.setOnClickListener(helpLeftClickListener);
		AbsoluteLayout.LayoutParams helpLeftButtonParams = new AbsoluteLayout.LayoutParams(
				140, 80, 86, 338);
		helpLayout.addView(helpLeftButton, helpLeftButtonParams);

		helpRightButton = new com.weltedor.common.StateButton(this.getContext());
		helpRightButton.setImages(DrawableIds.helpRightNormal,
				DrawableIds.helpRightPressed, DrawableIds.helpRightDisabled);
		helpRightButton.setOnClickListener(helpRightClickListener);
		AbsoluteLayout.LayoutParams helpRightButtonParams = new AbsoluteLayout.LayoutParams(
				140, 80, 255, 338);
		helpLayout.addView(helpRightButton, helpRightButtonParams);

		// Not focusable, like the other full-table popups; showHelp places it and hideHelp
		// dismisses it.
		helpPopup = new PopupWindow(helpLayout, 480, 800, false);
		helpPopup.setAnimationStyle(android.R.style.Animation_Translucent);

		// ////////////////////// Drop Menu //////////////////////////
		com.weltedor.common.StateButton menuButton = new com.weltedor.common.StateButton(
				this.getContext());
		menuButton.setImages(DrawableIds.menuNormal, DrawableIds.menuPressed,
				DrawableIds.menuNormal);
		// The menu button sits at (22, 686), left of the central buttons, and opens the drop menu
		// through menuButtonListener.
		AbsoluteLayout.LayoutParams menuButtonParams = new AbsoluteLayout.LayoutParams(
				80, 80, 22, 686);
		tableLayout.addView(menuButton, menuButtonParams);
		menuButton.setOnClickListener(menuButtonListener);

		settingsLayout = new AbsoluteLayout(this.getContext());
		// Settings entries stack at y 240, 305, 365, 425 and 485, each 285x68 at x 95 (98 for the
		// last), with the OK button at (357, 178) in the top-right.
		settingsLayout.setBackgroundResource(DrawableIds.settingsBackground);

		com.weltedor.common.StateButton settingsCloseButton = new com.weltedor.common.StateButton(
				this.getContext());
		settingsCloseButton.setImages(DrawableIds.okNormal,
				DrawableIds.okPressed);
		settingsCloseButton.setOnClickListener(settingsCloseListener);
		AbsoluteLayout.LayoutParams settingsCloseButtonParams = new AbsoluteLayout.LayoutParams(
				90, 90, 357, 178);
		settingsLayout.addView(settingsCloseButton, settingsCloseButtonParams);

		soundToggleButton = new com.weltedor.common.ToggleImageButton(this.getContext());
		soundToggleButton.setImagesWithDisabled(DrawableIds.soundNormal,
				DrawableIds.soundPressed, DrawableIds.soundDisabled);
		soundToggleButton.setOnClickListener(soundToggleListener);
		AbsoluteLayout.LayoutParams soundButtonParams = new AbsoluteLayout.LayoutParams(
				285, 68, 95, 240);
		settingsLayout.addView(soundToggleButton, soundButtonParams);

		vibrationToggleButton = new com.weltedor.common.ToggleImageButton(this
				.getContext());
		vibrationToggleButton.setImagesWithDisabled(
				DrawableIds.vibrationNormal, DrawableIds.vibrationPressed,
				DrawableIds.vibrationDisabled);
		vibrationToggleButton.setOnClickListener(vibrationToggleListener);
		AbsoluteLayout.LayoutParams vibrationButtonParams = new AbsoluteLayout.LayoutParams(
				285, 68, 95, 305);
		settingsLayout
				.addView(vibrationToggleButton, vibrationButtonParams);

		com.weltedor.common.StateButton tileMenuButton = new com.weltedor.common.StateButton(
				this.getContext());
		tileMenuButton.setImages(DrawableIds.soundOptionNormal,
				DrawableIds.soundOptionPressed);
		tileMenuButton.setOnClickListener(tileMenuListener);
		AbsoluteLayout.LayoutParams soundOptionButtonParams = new AbsoluteLayout.LayoutParams(
				285, 68, 95, 365);
		settingsLayout.addView(tileMenuButton, soundOptionButtonParams);

		com.weltedor.common.StateButton moreGamesButton = new com.weltedor.common.StateButton(
				this.getContext());
		moreGamesButton.setImages(DrawableIds.settingsNormal,
				DrawableIds.settingsPressed);
		moreGamesButton.setOnClickListener(moreGamesListener);
		AbsoluteLayout.LayoutParams settingsButtonParams = new AbsoluteLayout.LayoutParams(
				285, 68, 95, 425);
		settingsLayout.addView(moreGamesButton, settingsButtonParams);

		com.weltedor.common.StateButton exitButton = new com.weltedor.common.StateButton(
				this.getContext());
		exitButton.setImages(DrawableIds.menuBackNormal,
				DrawableIds.menuBackPressed);
		exitButton.setOnClickListener(exitListener);
		AbsoluteLayout.LayoutParams menuBackButtonParams = new AbsoluteLayout.LayoutParams(
				285, 68, 98, 485);
		settingsLayout.addView(exitButton, menuBackButtonParams);

		// Same size, focus setting and animation as the help popup; showSettings places it and
		// sets dialogOpen.
		settingsPopup = new PopupWindow(settingsLayout, 480, 800, false);
		settingsPopup.setAnimationStyle(android.R.style.Animation_Translucent);

		tileModeLayout = new AbsoluteLayout(this.getContext());
		// The tile menu reuses the settings background and the same OK button position, with four
		// 120x140 choices in a 2x2 grid at x 110 or 250 and y 250 or 400.
		tileModeLayout.setBackgroundResource(DrawableIds.settingsBackground);

		com.weltedor.common.StateButton tileMenuCloseButton = new com.weltedor.common.StateButton(
				this.getContext());
		tileMenuCloseButton.setImages(DrawableIds.okNormal,
				DrawableIds.okPressed);
		tileMenuCloseButton.setOnClickListener(tileMenuCloseListener);
		AbsoluteLayout.LayoutParams tileMenuCloseButtonParams = new AbsoluteLayout.LayoutParams(
				90, 90, 357, 178);
		tileModeLayout
				.addView(tileMenuCloseButton, tileMenuCloseButtonParams);

		com.weltedor.common.StateButton tileOption1Button = new com.weltedor.common.StateButton(
				this.getContext());
		tileOption1Button.setImages(DrawableIds.tileOption1,
				DrawableIds.tileOption1);
		tileOption1Button.setOnClickListener(tileOption1Listener);
		tileModeLayout.addView(tileOption1Button,
				new AbsoluteLayout.LayoutParams(120, 140, 110, 250));

		com.weltedor.common.StateButton tileOption2Button = new com.weltedor.common.StateButton(
				this.getContext());
		tileOption2Button.setImages(DrawableIds.tileOption2,
				DrawableIds.tileOption2);
		tileOption2Button.setOnClickListener(tileOption2Listener);
		tileModeLayout.addView(tileOption2Button,
				new AbsoluteLayout.LayoutParams(120, 140, 250, 250));

		com.weltedor.common.StateButton tileOption3Button = new com.weltedor.common.StateButton(
				this.getContext());
		tileOption3Button.setImages(DrawableIds.tileOption3,
				DrawableIds.tileOption3);
		tileOption3Button.setOnClickListener(tileOption3Listener);
		tileModeLayout.addView(tileOption3Button,
				new AbsoluteLayout.LayoutParams(120, 140, 110, 400));

		com.weltedor.common.StateButton tileOption4Button = new com.weltedor.common.StateButton(
				this.getContext());
		tileOption4Button.setImages(DrawableIds.tileOption4,
				DrawableIds.tileOption4);
		tileOption4Button.setOnClickListener(tileOption4Listener);
		tileModeLayout.addView(tileOption4Button,
				new AbsoluteLayout.LayoutParams(120, 140, 250, 400));

		tileModePopup = new PopupWindow(tileModeLayout, 480, 800, false);
		tileModePopup.setAnimationStyle(android.R.style.Animation_Translucent);

		// Runs only after every table control and popup above exists, and before the banner is
		// added.
		game.attach();

		ImageView banner = new ImageView(this.getContext());
		banner.setBackgroundResource(DrawableIds.titleBanner);
		AbsoluteLayout.LayoutParams bannerParams = new AbsoluteLayout.LayoutParams(
				440, 176, 22, 220);
		// Added after game.attach, so among tableLayout's children it is drawn above anything
		// added earlier that overlaps its 440x176 box at (22, 220).
		tableLayout.addView(banner, bannerParams);

		// Initialize settings values
		soundToggleButton.setOn(soundOn);
		// Toggle states reflect the values just read from preferences, so reopening settings shows
		// the restored choices.
		vibrationToggleButton.setOn(vibrationOn);

		// Exactly one bet button ends up on. A saved BET_MONEY outside 1, 5, 10 and 25, such as 3,
		// is reset to 1 in memory only; nothing here writes it back to preferences.
		if (betAmount == 1) {
			bet1Button.setOn(true);
			bet5Button.setOn(false);
			bet10Button.setOn(false);
			bet25Button.setOn(false);
		} else if (betAmount == 5) {
			bet1Button.setOn(false);
			bet5Button.setOn(true);
			bet10Button.setOn(false);
			bet25Button.setOn(false);
		} else if (betAmount == 10) {
			bet1Button.setOn(false);
			bet5Button.setOn(false);
			bet10Button.setOn(true);
			bet25Button.setOn(false);
		} else if (betAmount == 25) {
			bet1Button.setOn(false);
			bet5Button.setOn(false);
			bet10Button.setOn(false);
			bet25Button.setOn(true);
		} else {
			betAmount = 1;

			bet1Button.setOn(true);
			bet5Button.setOn(false);
			bet10Button.setOn(false);
			bet25Button.setOn(false);
		}

		// Applies the restored background and notifies the activity; activity is already set at
		// this point, which onTileModeChanged requires.
		setTileMode(this.tileMode);

		adContainer = new AbsoluteLayout(context);
		adContainer.setBackgroundColor(Color.TRANSPARENT);

		// The ad sits in a transparent, non-focusable 480x75 popup that showAd places at the
		// table's top-left corner.
		adPopup = new PopupWindow(adContainer, 480, 75, false);
		adPopup.setAnimationStyle(android.R.style.Animation_Translucent);

		adView = new com.google.ads.g(activity, com.google.ads.f.a, 
				"YOUR_ADMOB_PUBLISHER_ID");
		adView.setBackgroundColor(Color.TRANSPARENT);
		// adListener is the AdReadyListener instance that sets adLoaded, the flag that lets showAd
		// display this popup.
		adView.a(adListener);
		adView.a(new com.google.ads.c());

		// WRAP_CONTENT lets the ad view take its own size inside the 480x75 container, anchored at
		// (0, 0).
		AbsoluteLayout.LayoutParams adParams = new AbsoluteLayout.LayoutParams(
				AbsoluteLayout.LayoutParams.WRAP_CONTENT,
				AbsoluteLayout.LayoutParams.WRAP_CONTENT, 0, 0);
		adContainer.addView(adView, adParams);
	}

	// ////////////////////////////// Menu ///////////////////////////////
	public final void hideAd() {
		// Dismisses the ad only when it is showing; adPopup is created in initialize, so this must
		// not run before it.
		if (adPopup.isShowing()) {
			adPopup.dismiss();
		}
	}

	/**
	 * Built in initialize as the content of settingsPopup.
	 */
	public AbsoluteLayout settingsLayout;

	/**
	 * Marks a dialog open before showing, then places the settings popup over the centred table
	 * using freshly computed offsets; the tile option listeners are what set dialogOpen back to
	 * false.
	 */
	public final void showSettings() {
		dialogOpen = true;

		updateOffsets();

		settingsPopup.showAtLocation(this, Gravity.NO_GRAVITY, offsetX, offsetY);
		settingsPopup.update();
	};

	/**
	 * Uses the same placement as showSettings but leaves dialogOpen unchanged.
	 */
	public final void showTileMenu() {
		updateOffsets();

		tileModePopup.showAtLocation(this, Gravity.NO_GRAVITY, offsetX, offsetY);
		tileModePopup.update();
	}

	// /////////////////////////// Table ////////////////////////////
	public final void refreshBet() {
		// Both refresh methods forward to the activity, so they need initialize to have set
		// activity.
		activity.refreshBet();
	}

	public final void refreshCredit() {
		activity.refreshCredit();
	}

	// /////////////////////////// Help //////////////
	public com.weltedor.common.StateButton helpOkButton;
	/**
	 * Created in initialize and added to helpLayout, so they appear only inside the help popup.
	 */
	public com.weltedor.common.StateButton helpLeftButton;
	public com.weltedor.common.StateButton helpRightButton;

	/**
	 * Shows the help popup over the centred table, then posts an empty message to roundHandler
	 * after 10 ms, so the handler runs in a later pass of its message loop rather than inside this
	 * call.
	 */
	public final void showHelp() {
		updateOffsets();

		helpPopup.showAtLocation(this, Gravity.NO_GRAVITY, offsetX, offsetY);
		helpPopup.update();

		roundHandler.sendEmptyMessageDelayed(0, 10);
	}

	public final void hideHelp() {
		// Plays the click sound when sound is on, then dismisses the help popup.
		if (soundOn) {
			SoundPlayer.play(SoundPlayer.clickSound);
		}
		helpPopup.dismiss();
	}
}
