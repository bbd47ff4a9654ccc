/*
 * Runs each player job end to end through ZVideoPoker's buttons and touches, with the game loop
 * stopped by Poker.open so that deals advance only through finishDeal and timers only through
 * idle. Saved state is checked through the preferences and across relaunches, and dialogs and
 * started activities through Robolectric shadows. The qualifiers fix a 480 by 800 mdpi portrait
 * screen, and the layout sizes and touch coordinates asserted depend on it.
 */
package com.weltedor.videopokerdx;

import static com.weltedor.videopokerdx.Poker.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.weltedor.common.OptionKeys;
import com.weltedor.common.StateButton;

import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The jobs of video poker, each run through the app's own classes from its buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public class VideoPokerTest {

	@Test
	public void splashAnimatesThenOpensThePortraitTable() throws Exception {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		// Lets the splash animation run its course; by then the splash has started the table and
		// finished itself.
		idle(3000);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(ZVideoPoker.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		ZVideoPoker a = open(next);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
		// At mdpi one dp is one pixel, so the table fills the 480 by 800 screen set by the
		// qualifiers.
		assertEquals(480, a.view.tableLayout.getWidth());
		assertEquals(800, a.view.tableLayout.getHeight());
	}

	@Test
	public void betButtonShowsChosenAndIsSaved() throws Exception {
		ZVideoPoker a = open();
		// One click sets the bet, writes BET_MONEY and turns on only that bet button.
		a.view.bet10Button.performClick();
		assertEquals(10, a.table.bet);
		assertEquals(10, prefInt(a, "BET_MONEY"));
		assertFalse(a.view.bet1Button.on);
		assertTrue(a.view.bet10Button.on);
		// No change while a draw is pending.
		a.view.dealButton.performClick();
		a.view.bet25Button.performClick();
		assertEquals(10, a.table.bet);
		assertTrue(a.view.bet10Button.on);
		assertFalse(a.view.bet25Button.on);
	}

	@Test
	public void dealTakesTheBetShowsFiveCardsAndFindsTheRank() throws Exception {
		ZVideoPoker a = open();
		// The seed fixes the shuffle; another seed changes the rank at the end and the scroll
		// offset derived from it.
		a.table.deck.random = new Random(5); // deals two pair
		a.view.dealButton.performClick();
		// The bet of 1 leaves the 10000 credits at the click, before the cards land.
		assertEquals(9999, a.table.credits);
		assertEquals(1, a.table.wagerAmount);
		finishDeal(a);
		assertEquals(1, a.table.phase);
		assertTrue(a.table.touchEnabled);
		// The hold buttons are turned on once the dealt cards have landed.
		assertEquals(StateButton.STATE_ON, a.view.cardButton3.state);
		Set<Integer> hand = new HashSet<>();
		for (ReelView card : a.table.cards) {
			hand.add(card.middleCard);
		}
		// A set of five means the dealt cards are all different.
		assertEquals(5, hand.size());
		assertEquals(2, a.table.handRank);
		idle(1000);
		a.view.payTableScroll.computeScroll(); // what the next frame's draw does to the smooth scroll
		// Pay table rows are 44 px high and rank 9 sits at offset 0, so two pair scrolls to (9 -
		// 2) * 44 = 308.
		assertEquals((9 - 2) * 44, a.view.payTableScroll.getScrollY());
	}

	@Test
	public void heldCardsStayOthersAreDrawnAndTheWinIsPaidAndSaved() throws Exception {
		ZVideoPoker a = open();
		deal(a);
		// Holds cards 4 and 5, indexes 3 and 4.
		a.view.cardButton4.performClick();
		a.view.cardButton5.performClick();
		// A touch at x 130, y 50 lands on the second card on this 480-wide layout and holds it.
		a.table.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 130, 50, 0));
		assertTrue(a.table.cards[1].isHeld);
		int[] kept = { a.table.cards[1].middleCard, a.table.cards[3].middleCard, a.table.cards[4].middleCard };
		a.view.dealButton.performClick();
		// Only the unheld cards, indexes 0 and 2, spin on the draw.
		assertTrue(a.table.cards[0].spinning && a.table.cards[2].spinning);
		assertFalse(a.table.cards[3].spinning || a.table.cards[4].spinning);
		finishDeal(a);
		assertEquals(0, a.table.phase);
		assertArrayEquals(kept, new int[] { a.table.cards[1].middleCard, a.table.cards[3].middleCard,
				a.table.cards[4].middleCard });
		// With the default bet of 1 the win equals the pay table entry for the rank.
		assertEquals(a.table.payTable[a.table.handRank], a.table.pendingCredit);
		idle(10);
		assertEquals(a.table.pendingCredit, a.view.leftDisplay.value);
		// The saved bank includes the pending win; the key must match the app's spelling exactly.
		assertEquals(a.table.credits + a.table.pendingCredit, prefInt(a, "BANK_MOMEY"));
	}

	@Test
	public void autoPlayDealsAfterTheCountdownUntilTurnedOffOrTheMenuOpens() throws Exception {
		ZVideoPoker a = open();
		// Turning auto play on deals at once, and finishDeal lands that deal.
		a.view.autoPlayButton.performClick();
		assertTrue(a.view.autoPlayButton.on);
		finishDeal(a);
		assertEquals(View.VISIBLE, a.view.countdownImage.getVisibility());
		// 3100 ms outlasts the countdown, so the next deal has begun.
		idle(3100);
		assertTrue(a.table.dealing);
		finishDeal(a);
		assertEquals(0, a.table.phase);
		a.view.autoPlayButton.performClick();
		assertFalse(a.view.autoPlayButton.on);
		// With auto play off, 4000 ms pass and no draw is queued.
		idle(4000);
		assertFalse(a.table.drawPending);
		a.view.autoPlayButton.performClick();
		finishDeal(a);
		menu(a);
		// An open menu holds the countdown back.
		idle(4000);
		assertFalse(a.table.drawPending);
		// Settings child 0 closes the menu; the countdown restarts and deals 3100 ms later.
		a.view.settingsLayout.getChildAt(0).performClick();
		idle(3100);
		assertTrue(a.view.autoPlayOn && a.table.dealing);
		finishDeal(a);
		// Choosing a background closes the menu too, and the countdown starts again.
		menu(a);
		a.view.settingsLayout.getChildAt(3).performClick();
		idle(4000);
		assertFalse(a.table.drawPending);
		a.view.tileModeLayout.getChildAt(2).performClick();
		idle(3100);
		assertTrue(a.table.dealing);
	}

	@Test
	public void doubleUpBetweenHandsDoublesOnARightGuessAndLosesOnAWrongOne() throws Exception {
		ZVideoPoker a = open();
		VideoPokerView v = a.view;
		// The seed fixes the cards the double-up draws.
		v.random = new Random(1); // two low cards: LOW wins, then HIGH loses
		a.table.pendingCredit = 20;
		// The help popup serves as the double-up dialog; idle lets it show.
		v.doubleButton.performClick();
		idle(20);
		assertTrue(v.helpPopup.isShowing());
		guess(v, true);
		// The guess buttons turn off until the card is revealed.
		assertEquals(StateButton.STATE_OFF, v.helpLeftButton.state);
		idle(1200);
		// The 20 at stake doubles to 40, and WIN counts the right guesses in a row.
		assertEquals(40, a.table.pendingCredit);
		assertEquals("WIN = 1", a.view.helpTextTop.getText().toString());
		// After another 600 ms all three buttons work again.
		idle(600);
		for (StateButton b : new StateButton[] { v.helpLeftButton, v.helpRightButton, v.helpOkButton }) {
			assertEquals(StateButton.STATE_ON, b.state);
		}
		guess(v, false);
		idle(1200);
		assertEquals(0, a.table.pendingCredit);
		assertEquals("WIN = 0", a.view.helpTextTop.getText().toString());
		// BEST keeps the longest run, 1, after the loss resets WIN.
		assertEquals("BEST = 1", a.view.helpTextBottom.getText().toString());
		// The next round stakes the bet from the credits.
		idle(800);
		assertEquals(1, a.table.pendingCredit);
		// The new stake is the bet of 1, so credits go from 10000 to 9999.
		assertEquals(9999, a.table.credits);
		a.view.helpOkButton.performClick();
		assertFalse(a.view.helpPopup.isShowing());
		// Mid-hand, with the cards waiting to be drawn, the button does nothing.
		deal(a);
		v.doubleButton.performClick();
		idle(20);
		assertFalse(v.helpPopup.isShowing());
		assertEquals(9999, a.table.credits);
	}

	/** Presses the guess that is right (or wrong) for the card shown: jack, queen and king are high. */
	private static void guess(VideoPokerView v, boolean right) {
		// Reads the drawable id the shown card's image was made from.
		int card = shadowOf(v.helpImage2.getBackground()).getCreatedFromResId();
		// Only these three ids count as high; any other card shown counts as low.
		boolean high = card == DrawableIds.suit0Jack || card == DrawableIds.suit1Queen
				|| card == DrawableIds.suit2King;
		(high == right ? v.helpRightButton : v.helpLeftButton).performClick();
	}

	@Test
	public void menuTogglesChoosesTheBackgroundOpensTheWebPageAndCloses() throws Exception {
		ZVideoPoker a = open();
		VideoPokerView v = a.view;
		menu(a);
		assertTrue(v.settingsPopup.isShowing());
		v.soundToggleButton.performClick();
		v.vibrationToggleButton.performClick();
		assertFalse(v.soundToggleButton.on || v.vibrationToggleButton.on);
		SharedPreferences prefs = a.getSharedPreferences(OptionKeys.optionPreferenceName, Context.MODE_PRIVATE);
		// getBoolean defaults to true, so false proves both toggles were saved.
		assertFalse(prefs.getBoolean("SOUND", true) || prefs.getBoolean("VIBRATION", true));
		// Settings child 4 starts the web page activity, which is built from the intent it sent.
		v.settingsLayout.getChildAt(4).performClick();
		Intent web = shadowOf(a).getNextStartedActivity();
		WebZActivity page = Robolectric.buildActivity(WebZActivity.class, web).setup().get();
		ViewGroup content = page.findViewById(android.R.id.content);
		// The back key on the page's content view finishes the page.
		content.getChildAt(0).onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(0, KeyEvent.KEYCODE_BACK));
		assertTrue(content.getChildAt(0) instanceof GoogleDownloadWebView && page.isFinishing());
		v.settingsLayout.getChildAt(3).performClick();
		assertTrue(v.tileModePopup.isShowing());
		// Choosing background 3 closes the chooser, saves TILE_MODE and sets the table's
		// background.
		v.tileModeLayout.getChildAt(3).performClick();
		assertFalse(v.tileModePopup.isShowing());
		assertEquals(3, prefInt(a, "TILE_MODE"));
		assertEquals(DrawableIds.tileBackground3,
				shadowOf(v.tableLayout.getBackground()).getCreatedFromResId());
		menu(a);
		v.settingsLayout.getChildAt(0).performClick();
		// Closing the menu also clears dialogOpen.
		assertFalse(v.settingsPopup.isShowing() || v.dialogOpen);
	}

	@Test
	public void aboutShowsTheAppNameAndVersion() throws Exception {
		ZVideoPoker a = open();
		// Table child 0 opens the about dialog.
		a.view.tableLayout.getChildAt(0).performClick();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Casino Game Pack", shadowOf(d).getTitle().toString());
		assertEquals("Version : 1.0", shadowOf(d).getMessage().toString());
	}

	@Test
	public void exitDialogCancelStaysOkSavesAndReturnsToTheCasino() throws Exception {
		// The PACK extra of 1 decides that leaving goes back to the casino activity.
		ZVideoPoker a = open(new Intent().putExtra("PACK", 1));
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Here the positive button is the one that keeps the game open.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(10);
		assertFalse(a.isFinishing());
		// An odd credit value makes the saved bank easy to recognise.
		a.table.credits = 777;
		// Settings child 5 opens the same exit dialog, and its negative button leaves.
		a.view.settingsLayout.getChildAt(5).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(10);
		assertTrue(a.isFinishing());
		assertEquals(777, prefInt(a, "BANK_MOMEY"));
		assertEquals("com.weltedor.casinogamepack.CasinoActivity",
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void bankAndOptionsPersistAcrossLaunchesAndTheFileWins() throws Exception {
		ZVideoPoker a = open();
		a.view.bet25Button.performClick();
		a.view.soundToggleButton.performClick();
		// The deal takes the bet, 10000 - 25 = 9975, and destroy must save that total.
		a.view.dealButton.performClick();
		controller.pause().stop().destroy();
		// open replaces the static controller, so the next destroy acts on this activity.
		ZVideoPoker b = open();
		assertEquals(9975, b.table.credits);
		assertEquals(25, b.table.bet);
		assertTrue(b.view.bet25Button.on);
		assertFalse(b.view.soundOn);
		controller.pause().stop().destroy();
		// A number written to option.txt overrides the saved bank, so the next launch starts with
		// 1234 credits.
		try (FileOutputStream out = new FileOutputStream(new java.io.File(b.getFilesDir(), "option.txt"))) {
			out.write("1234".getBytes());
		}
		assertEquals(1234, open().table.credits);
	}

	@Test
	public void adPopupAppearsAndHidesWhenAPopupOpens() throws Exception {
		ZVideoPoker a = open();
		// The ad view posts its arrival to the main looper, and the idle inside open has already
		// run it.
		assertTrue(a.view.adLoaded);
		assertTrue(a.view.adPopup.isShowing());
		// Opening the double-up popup hides the ad popup.
		a.view.doubleButton.performClick();
		idle(20);
		assertFalse(a.view.adPopup.isShowing());
	}
}
