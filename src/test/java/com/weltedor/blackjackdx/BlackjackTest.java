/*
 * Drives the blackjack table under Robolectric, launched with the PACK extra as the casino menu
 * does. It checks bets, deals, player actions, dealer play, payouts, persistence and menus. Each
 * test calls start() first, which stops the app's loop; run() then advances the main looper and
 * ticks the controller by hand until the table waits for input again. stack() rigs the deck's
 * Random so a listed run of ranks comes out in order, and deal() uses it before pressing Deal, so
 * every card and every bankroll figure is predictable. The fields are rebound by each start(), so
 * a test that restarts the activity reads the new instance.
 */
package com.weltedor.blackjackdx;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.SurfaceHolder;

import com.weltedor.common.AppConfig;
import com.weltedor.common.GameConstants;
import com.weltedor.common.StateButton;

import java.io.FileWriter;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Random;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** Blackjack's jobs from ZBlackjack (started as the casino menu starts it) and the round rules. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class BlackjackTest {
	/**
	 * Set by start(): the activity controller, the activity, its layout and the game controller
	 * that holds the deck, hands, bets and bankroll.
	 */
	ActivityController<ZBlackjack> ctl;
	ZBlackjack a;
	TableLayout l;
	BlackjackGame g;

	Context app() {
		return RuntimeEnvironment.getApplication();
	}

	SharedPreferences prefs() {
		return app().getSharedPreferences(AppConfig.PREFS_NAME, 0);
	}

	/**
	 * option.txt in the app's files dir holds the bank as plain digits; the tests expect it to win
	 * over the BANK_MOMEY preference whenever it holds a number.
	 */
	String bankFile() {
		return new java.io.File(app().getFilesDir(), "option.txt").getPath();
	}

	/** Starts the table with PACK=1 and stops its loop: the tests tick the controller themselves. */
	void start() {
		ctl = Robolectric.buildActivity(ZBlackjack.class, new Intent(app(), ZBlackjack.class).putExtra("PACK", 1)).setup();
		a = ctl.get();
		a.stopLoop();
		l = a.layout;
		g = a.table.controller;
	}

	/** The deck gives cards of these ranks (1 ace .. 13 king) in turn. */
	void stack(int... ranks) {
		Deck d = g.deck;
		// Every draw asks nextInt for an index, so answering with the position of a wanted card
		// makes that card come out next.
		d.random = new Random() {
			int k;

			@Override
			public int nextInt(int n) {
				// Once the listed ranks run out, every further draw asks for a 2.
				int rank = k < ranks.length ? ranks[k++] : 2;
				// A card string n has rank n % 13 + 1, so "0" and "13" are both aces; the first
				// match in the deck's current order is taken.
				for (int i = 0; i < d.cards.size(); i++)
					if (Integer.parseInt((String) d.cards.get(i)) % 13 + 1 == rank)
						return i;
				// If no card of that rank is left, the card at index 0 is drawn instead.
				return 0;
			}
		};
	}

	/** Clicks a button, then runs the game: ticks and handlers until the table waits for input. */
	void click(android.view.View button) {
		button.performClick();
		run();
	}

	void run() {
		// At most 2000 steps of 25 ms of looper time; the loop ends sooner once input is enabled,
		// no animation is queued and no what=0 message is pending on the event handler.
		for (int i = 0; i < 2000; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
			synchronized (g) {
				g.tick();
			}
			if (a.table.inputEnabled && g.animations.isEmpty() && !a.table.eventHandler.hasMessages(0))
				break;
		}
		// A last 50 ms lets handlers posted by the final tick update the views before the test
		// asserts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	/** Deals a round from these ranks: player, dealer, player, dealer hole card, then the draws. */
	void deal(int... ranks) {
		stack(ranks);
		click(l.dealButton);
	}

	/** Lets the app's own loop thread run, handling the main looper's messages, until done (at most 10 s). */
	void await(BooleanSupplier done) throws InterruptedException {
		// Each pass sleeps 5 ms of real time so the loop thread can work, then advances the main
		// looper 5 ms so messages it posted are handled; on time-out the caller's asserts fail.
		for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5)))
			Thread.sleep(5);
	}

	boolean lit(StateButton b) {
		return b.state == StateButton.STATE_ON;
	}

	/**
	 * Compares the five StateButtons against STATE_ON in the order deal, hit, stand, double,
	 * split.
	 */
	void assertLit(boolean deal, boolean hit, boolean stand, boolean dbl, boolean split) {
		assertArrayEquals(new boolean[] { deal, hit, stand, dbl, split }, new boolean[] { lit(l.dealButton), lit(l.hitButton), lit(l.standButton), lit(l.doubleButton), lit(l.splitButton) });
	}

	@Test
	public void tableOpensWithSavedOptions() throws Exception {
		// The pref says 500 for the bank and the file says 777; the assertions expect the file to
		// win.
		prefs().edit().putInt("BET_MONEY", 10).putInt("TILE_MODE", 3).putBoolean("SOUND", false).putBoolean("VIBRATION", true).putInt("BANK_MOMEY", 500).commit();
		try (FileWriter w = new FileWriter(bankFile())) {
			w.write("777");
		}
		start();
		assertEquals(777, g.bankroll);
		assertEquals(777, l.bankView.value);
		assertEquals(10, g.betAmount);
		assertEquals(3, l.tileMode);
		assertFalse(l.soundToggle.on);
		assertTrue(l.vibrationToggle.on);
		assertSame(l.root, a.table.getParent());
		assertSame(l.root, l.bankView.getParent());
		assertLit(true, false, false, false, false);
		// A bank file that holds no number keeps the saved bank.
		ctl.pause().stop().destroy();
		// Destroying the activity must have stored 777 as the bank, since with an empty file the
		// next start still reads 777 rather than the pref's 500.
		Files.write(Paths.get(bankFile()), new byte[0]);
		start();
		assertEquals(777, g.bankroll);
	}

	@Test
	public void chipChoosesTheNextBet() {
		start();
		click(l.chip5Button);
		assertEquals(5, prefs().getInt("BET_MONEY", 0));
		// 10, 10, 8, 7 gives the player 18 against the dealer's 17 and leaves the round open, with
		// 5 taken from 10000.
		deal(10, 10, 8, 7);
		assertEquals(5, g.bet1);
		assertEquals(9995, g.bankroll);
		// A chip pressed mid-round leaves betAmount at 5.
		click(l.chip50Button);
		assertEquals(5, g.betAmount);
	}

	@Test
	public void dealTakesTheStakeAndDealsTwoEach() {
		start();
		// Player 3 and 6 make 9 against dealer 10 with 7 in the hole; double is lit at 9, split is
		// not because the cards differ.
		deal(3, 10, 6, 7);
		assertEquals(9900, g.bankroll);
		assertEquals(100, l.bet1View.value);
		assertEquals(2, g.playerHand.size());
		assertEquals(2, g.dealerHand.size());
		assertFalse(g.dealerRevealed);
		assertEquals(9, l.hand1TotalView.value);
		assertLit(false, true, true, true, false);
		// Standing ends the round so Deal can be pressed again; a pair of 8s then lights split,
		// and double stays off at 16.
		click(l.standButton);
		deal(8, 10, 8, 7);
		assertEquals(2, g.playerHand.size());
		assertEquals(2, g.dealerHand.size());
		assertLit(false, true, true, false, true);
	}

	@Test
	public void hitBustsOrStandsOn21() {
		start();
		deal(10, 10, 6, 7, 10);
		// With input disabled the click must post no what=0 message to the event handler.
		a.table.inputEnabled = false;
		l.hitButton.performClick();
		assertFalse(a.table.eventHandler.hasMessages(0));
		a.table.inputEnabled = true;
		// Player 16 draws the stacked 10 for 26: the bet is lost at once and the dealer's hole
		// card is never turned.
		click(l.hitButton);
		assertEquals("Burst !", g.playerHand.message);
		assertEquals(0, g.bet1);
		assertFalse(g.dealerRevealed);
		assertLit(true, false, false, false, false);
		// King and 5 make 15 against queen and 7; one hit of 6 reaches 21, which settles without
		// Stand: 9900 minus the stake is 9800, plus 200 for the win.
		deal(13, 12, 5, 7, 6);
		click(l.hitButton);
		assertEquals(3, g.playerHand.size());
		assertEquals(17, g.dealerHand.total);
		assertEquals("Win !", g.playerHand.message);
		assertEquals(9800 + 200, g.bankroll);
	}

	/** Draws the table and tells whether the card back was drawn over the dealer's hole card. */
	boolean holeCardFaceDown() {
		boolean[] down = { false };
		a.table.back = new ColorDrawable() {
			@Override
			public void draw(Canvas canvas) {
				// The hole card is the dealer's second card, drawn CARD_SPACING right of the hand
				// area's left edge at its top; any back drawn there counts as face down.
				down[0] |= getBounds().left == g.dealerHand.area.left + GameConstants.CARD_SPACING && getBounds().top == g.dealerHand.area.top;
			}
		};
		a.table.drawTable(new Canvas());
		return down[0];
	}

	@Test
	public void standLetsTheDealerDrawTo17AndSettles() {
		start();
		// Player 18 against dealer 10 and 6; on Stand the dealer's 16 draws the 5 for 21 and the
		// player loses the 100 stake.
		deal(10, 10, 8, 6, 5);
		assertTrue(holeCardFaceDown());
		click(l.standButton);
		assertFalse(holeCardFaceDown());
		assertEquals(3, g.dealerHand.size());
		assertEquals(21, l.dealerTotalView.value);
		assertEquals("Lose !", g.playerHand.message);
		assertEquals(9900, g.bankroll);
		assertEquals(9900, l.bankView.value);
		assertLit(true, false, false, false, false);
		// The next deal must hide the hole card again.
		deal(10, 10, 8, 6);
		assertTrue(holeCardFaceDown());
	}

	/** The same round, ticked by the real GameLoop thread once the surface exists (the fake holder's canvas is null). */
	@Test
	public void gameLoopThreadPlaysTheRound() throws Exception {
		start();
		// Calling each surface callback by hand gives the loop a surface; pause and resume then
		// start the loop thread that start() stopped.
		for (SurfaceHolder.Callback cb : shadowOf(a.table).getFakeSurfaceHolder().getCallbacks()) {
			cb.surfaceCreated(a.table.getHolder());
			cb.surfaceChanged(a.table.getHolder(), 0, 800, 480);
		}
		ctl.pause().resume();
		stack(10, 10, 8, 6, 5);
		l.dealButton.performClick();
		// Each await waits in real time until the thread has brought the round to where that
		// button lights.
		await(() -> lit(l.hitButton));
		l.standButton.performClick();
		await(() -> lit(l.dealButton));
		ctl.pause();
		assertEquals(3, g.dealerHand.size());
		assertEquals("Lose !", g.playerHand.message);
		assertEquals(9900, g.bankroll);
	}

	@Test
	public void doubleTakesOneCardAndStands() {
		start();
		// Player 5 and 5 is 10 against dealer 17; Double adds one 10 for 20 and stands with 200
		// staked, so bet1 shows the 400 win and the bank goes 9800 plus 400.
		deal(5, 10, 5, 7, 10);
		click(l.doubleButton);
		assertEquals(3, g.playerHand.size());
		assertEquals(2, g.dealerHand.size());
		assertEquals("Win !", g.playerHand.message);
		assertEquals(400, g.bet1);
		assertEquals(9800 + 400, g.bankroll);
	}

	@Test
	public void splitPlaysTwoHands() {
		start();
		deal(8, 10, 8, 7, 10, 3);
		// The second 100 is taken on the click itself, before any tick runs.
		l.splitButton.performClick();
		assertEquals(9800, g.bankroll);
		assertEquals(100, g.bet2);
		// After the deal animation the first hand holds 8 and 10 and the split hand only its 8;
		// standing moves play on, the split hand draws the 3 for 11, and double is offered again.
		run();
		assertEquals(2, g.playerHand.size());
		assertEquals(1, g.splitHand.size());
		click(l.standButton);
		assertEquals(2, g.splitHand.size());
		assertEquals(11, l.hand2TotalView.value);
		assertLit(false, true, true, true, false);
		// 18 beats the dealer's 17 and 11 loses: 9800 plus 200 for the one win.
		click(l.standButton);
		assertEquals("Win !", g.playerHand.message);
		assertEquals("Lose !", g.splitHand.message);
		assertEquals(9800 + 200, g.bankroll);
		// A natural on one hand leaves the other live: the dealer still draws to 17.
		deal(1, 10, 1, 6, 13, 9, 5);
		// Two aces split against dealer 10 with 6 in the hole; the first ace gets the king, a
		// natural shown as total 100, and the second gets the 9.
		click(l.splitButton);
		assertEquals(100, g.playerHand.total);
		// After the stand the dealer's 16 draws the 5 for 21; the natural pays 250 on its 100 and
		// the 20 loses, so 9800 plus 250.
		click(l.standButton);
		assertEquals(3, g.dealerHand.size());
		assertEquals("Blackjack !", g.playerHand.message);
		assertEquals("Lose !", g.splitHand.message);
		assertEquals(9800 + 250, g.bankroll);
	}

	@Test
	public void menuTogglesBackgroundHelpQuit() {
		start();
		l.menuButtonListener.onClick(null);
		assertTrue(l.menuPopup.isShowing());
		// Both toggles start on and each click writes the new value to the prefs; switching
		// vibration back on vibrates for 100 ms.
		l.soundToggle.performClick();
		assertFalse(prefs().getBoolean("SOUND", true));
		l.vibrationToggle.performClick();
		assertFalse(prefs().getBoolean("VIBRATION", true));
		l.vibrationToggle.performClick();
		assertTrue(l.vibrationToggle.on);
		assertEquals(100, shadowOf((android.os.Vibrator) a.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		l.showBetListener.onClick(null);
		assertTrue(l.betPopup.isShowing());
		// Option 4 closes the picker, sets the table background to bg_d and stores TILE_MODE 4.
		l.betOption4Listener.onClick(null);
		assertFalse(l.betPopup.isShowing());
		assertEquals(R.drawable.bg_d, shadowOf(a.table.background).getCreatedFromResId());
		assertEquals(4, prefs().getInt("TILE_MODE", 0));
		l.helpOpenListener.onClick(null);
		Intent help = shadowOf(a).getNextStartedActivity();
		assertEquals(WebZActivity.class.getName(), help.getComponent().getClassName());
		WebZActivity web = Robolectric.buildActivity(WebZActivity.class, help).setup().get();
		android.view.ViewGroup content = web.findViewById(android.R.id.content);
		// Back on the help page's content view must finish WebZActivity.
		content.getChildAt(0).onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(web.isFinishing());
		l.menuButtonListener.onClick(null);
		// Quit closes the menu and raises an alert dialog.
		l.quitListener.onClick(null);
		assertFalse(l.menuPopup.isShowing());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void exitDialogCancelStaysOkLeavesToTheCasino() {
		start();
		deal(10, 10, 8, 7);
		// In the exit dialog the positive button dismisses and keeps the activity; the negative
		// one finishes it and opens the casino menu.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(a.isFinishing());
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(a.isFinishing());
		assertEquals("com.weltedor.casinogamepack.CasinoActivity", shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// The 100 staked on the open round is not refunded: the saved bank is 9900.
		assertEquals(9900, prefs().getInt("BANK_MOMEY", 0));
	}

	@Test
	public void bankAndOptionsPersistAcrossLaunches() throws Exception {
		start();
		// Chip 10, background 2 and sound off are the options that must persist; the deal's stake
		// makes the bank 9990, which destroy writes to option.txt.
		click(l.chip10Button);
		l.betOption2Listener.onClick(null);
		l.soundToggle.performClick();
		deal(10, 10, 8, 7);
		ctl.pause().stop().destroy();
		assertEquals("9990", new String(Files.readAllBytes(Paths.get(bankFile()))));
		start();
		assertEquals(9990, g.bankroll);
		assertEquals(10, g.betAmount);
		assertEquals(2, l.tileMode);
		assertFalse(l.soundEnabled);
	}

	@Test
	public void lowDeckRefillsAndAdShowsEveryThirdRound() {
		start();
		shadowOf(Looper.getMainLooper()).idle();
		// Trims the deck to 20 cards so the next deal has to refill it.
		while (g.deck.cards.size() > 20)
			g.deck.cards.remove(0);
		deal(10, 10, 8, 7);
		// After the four-card deal 49 cards remain, and the shuffle sound must have played.
		assertEquals(52 - 3, g.deck.cards.size());
		assertTrue(shadowOf(SoundPlayer.soundPool).wasResourcePlayed(R.raw.bj_shuffle));
		click(l.standButton);
		// The ad pops up when the first round ends, hides on the next deal, stays hidden after
		// rounds two and three, and shows again after round four.
		assertTrue(l.adPopup.isShowing());
		deal(10, 10, 8, 7);
		assertFalse(l.adPopup.isShowing());
		click(l.standButton);
		deal(10, 10, 8, 7);
		click(l.standButton);
		assertFalse(l.adPopup.isShowing());
		deal(10, 10, 8, 7);
		click(l.standButton);
		assertTrue(l.adPopup.isShowing());
		// Opening the menu hides the ad within 20 ms.
		l.menuButtonListener.onClick(null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		assertFalse(l.adPopup.isShowing());
	}

	@Test
	public void totalsCountAcesAsOneOrEleven() {
		start();
		// Ace and 6 show 17; a 10 forces the ace to count 1, still 17, and a second ace adds 1 for
		// 18.
		deal(1, 10, 6, 7, 10, 1);
		assertEquals(17, l.hand1TotalView.value);
		click(l.hitButton);
		assertEquals(17, l.hand1TotalView.value);
		click(l.hitButton);
		assertEquals(18, l.hand1TotalView.value);
		click(l.standButton);
		// Two aces show 12, one as 11 and one as 1; a 9 then makes 21.
		deal(1, 10, 1, 7, 9);
		assertEquals(12, l.hand1TotalView.value);
		click(l.hitButton);
		assertEquals(21, g.playerHand.total);
	}

	@Test
	public void naturalPaysThreeToTwoTruncatedAndPushesADealerNatural() {
		start();
		click(l.chip5Button);
		// At bet 5 the natural pays 3 to 2 with the half dropped: 7 on top of the returned 5, so
		// 9995 + 5 + 7 = 10007.
		deal(1, 10, 13, 7);
		assertEquals("Blackjack !", g.playerHand.message);
		assertEquals(100, g.playerHand.total);
		assertEquals(9995 + 5 + 7, g.bankroll);
		// Dealer 10 with an ace in the hole is also a natural: the hole card shows at once and the
		// push returns the stake, leaving 10007.
		deal(1, 10, 13, 1);
		assertFalse(holeCardFaceDown());
		assertEquals("Push !", g.playerHand.message);
		assertEquals(10007, g.bankroll);
	}

	@Test
	public void dealerDrawsOnSoft17WhileLosingStandsOn17AndBusts() {
		start();
		// Dealer ace and 6 is a soft 17 while losing to 18, so it draws: the 10 drops the ace to 1
		// for a hard 17, and 18 wins.
		deal(10, 1, 8, 6, 10);
		click(l.standButton);
		assertEquals(3, g.dealerHand.size());
		assertEquals(17, g.dealerHand.total);
		assertEquals("Win !", g.playerHand.message);
		// Dealer 16 draws the queen and busts; the player's 17 wins.
		deal(10, 13, 7, 6, 12);
		click(l.standButton);
		assertEquals("Burst !", g.dealerHand.message);
		assertEquals("Win !", g.playerHand.message);
		// Dealer 18 against 18 stands on two cards and pushes; the two earlier wins of 100 give
		// 10200.
		deal(10, 11, 8, 8);
		click(l.standButton);
		assertEquals(2, g.dealerHand.size());
		assertEquals("Push !", g.playerHand.message);
		assertEquals(10200, g.bankroll);
	}

	@Test
	public void emptyBankIsRefilledBeforeTheStake() {
		start();
		// 50 cannot cover the 100 bet: a bank of 0 after the stake means it was refilled to
		// exactly 100 first, and the win then pays 200.
		g.bankroll = 50;
		deal(10, 10, 8, 7);
		assertEquals(0, g.bankroll);
		assertEquals(100, g.bet1);
		click(l.standButton);
		assertEquals(200, g.bankroll);
	}
}
