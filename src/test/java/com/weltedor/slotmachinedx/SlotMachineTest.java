/*
 * Exercises the slot machine under Robolectric in portrait: spins, bets, auto play, the bonus
 * round, menus, dialogs, lifecycle and saving of the bank. start() builds ZSlotMachine and halts
 * its loop thread; finishSpin() then steps the reels as that loop would, and score() sets the nine
 * middle symbols and calls the scoring a reel stop runs, so pay rules are checked without
 * randomness. The fields are rebound on each start() to the activity, its game and its gameData.
 * Two tests instead let the real thread run against a surface whose canvas is null.
 */
package com.weltedor.slotmachinedx;

import static org.junit.Assert.*;
import static com.weltedor.ExitGuard.exits;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import com.weltedor.common.FlipAnimation;
import com.weltedor.common.PrefsKeys;
import com.weltedor.common.StateButton;
import com.weltedor.widget.BitmapLoader;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

/** The slot machine's jobs, run through its activities and controls, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public class SlotMachineTest {
	ZSlotMachine a;
	SlotMachineView g;
	SlotView v;

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Starts the game; its loop thread is stopped so that the test steps the reels itself. */
	ActivityController<ZSlotMachine> start(Intent intent) throws Exception {
		ActivityController<ZSlotMachine> c = Robolectric.buildActivity(ZSlotMachine.class, intent).setup();
		a = c.get();
		g = a.game;
		v = a.gameData;
		// Halting before any step leaves the test as the only one moving the reels.
		halt();
		// 50 ms lets the setup messages posted on the main looper run.
		idle(50);
		return c;
	}

	void halt() throws InterruptedException {
		// stopRequested asks the thread to leave its loop; join waits up to 5 s, and the assertion
		// fails if it is still running.
		a.stopRequested = true;
		a.gameThread.join(5000);
		assertFalse(a.gameThread.isAlive());
	}

	/** Does the game loop's work: steps the spinning reels until the spin is scored; gives the stop order. */
	List<Integer> finishSpin() {
		List<Integer> stops = new ArrayList<>();
		// Each pass steps every still-spinning reel once; a reel's index is recorded in the pass
		// whose step stops it, and the loop ends when reelsSpinning is cleared.
		while (v.reelsSpinning)
			for (ReelView r : v.reels)
				if (r.spinning) {
					r.step();
					if (!r.spinning) stops.add(r.index);
				}
		// 20 ms lets the counter updates and saves posted after scoring run.
		idle(20);
		return stops;
	}

	/** reelLayout's children: 0 corner, 5 bonus, 6 auto, 7 spin, 15 menu. */
	View control(int i) {
		return g.reelLayout.getChildAt(i);
	}

	SharedPreferences prefs() {
		return a.getSharedPreferences(PrefsKeys.PREFS_NAME, 0);
	}

	File bankFile() {
		return new File(a.getFilesDir(), "option.txt");
	}

	AlertDialog back() {
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Scores the given middle symbols (reel ids, row by row) as the last reel's stop does; gives the win. */
	int score(int bet, int... ids) {
		v.setBet(bet);
		// The stake is 8 per bet unit, as the 10000 - 8 at bet 1 and 10000 - 40 at bet 5 show.
		v.spinStake = bet * 8;
		v.winnings = 0;
		// Old line wins and highlights are cleared so each call scores only its own board.
		Arrays.fill(g.winLines.lineWins, false);
		for (int i = 0; i < 9; i++) {
			v.reels[i].middleSymbol = ids[i];
			v.reels[i].clearHighlight();
		}
		// ids fill reels 0 to 8, three per row.
		v.onReelStopped(v.reels[0]);
		return v.winnings;
	}

	@Test
	public void splashAnimatesFlipsAndOpensThePortraitGame() throws Exception {
		ActivityController<Splash> c = Robolectric.buildActivity(Splash.class).setup();
		idle(2000);
		SplashView s = (SplashView) ((ViewGroup) c.get().findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(s.image.getAnimation() instanceof FlipAnimation);
		assertTrue(c.get().isFinishing());
		// The splash's started Intent opens the game, which asks for portrait and lays out its
		// reels at 480 by 800.
		start(shadowOf(c.get()).getNextStartedActivity());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
		assertEquals(480, g.reelLayout.getWidth());
		assertEquals(800, g.reelLayout.getHeight());
	}

	@Test
	public void spinTakesTheStakeStopsTheReelsInTurnAndSavesTheBank() throws Exception {
		start(null);
		// Spin takes 8 credits at bet 1 at once; the counter view follows after 10 ms.
		control(7).performClick();
		assertEquals(10000 - 8, v.credits);
		idle(10);
		assertEquals(10000 - 8, g.creditsCounter.value);
		// Reels stop in index order, 0 through 8.
		assertEquals(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8), finishSpin());
		assertTrue(v.canSpin);
		assertEquals(v.winnings, g.winningsCounter.value);
		// Winnings count in the saved bank at once: credits plus winnings go to both BANK_MOMEY
		// and option.txt.
		int bank = v.credits + v.winnings;
		assertEquals(bank, prefs().getInt("BANK_MOMEY", 0));
		assertEquals("" + bank, new String(Files.readAllBytes(bankFile().toPath())));
		// While the surface is not ready, lockCanvas gives null: the frame is skipped, nothing is posted.
		v.holder = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(), new Class<?>[] { SurfaceHolder.class }, (p, m, args) -> {
			if (m.getName().equals("unlockCanvasAndPost") && args[0] == null)
				throw new IllegalArgumentException("canvas is not the locked one");
			return null;
		});
		v.state = SlotView.stateReady;
		v.drawFrame();
	}

	/** The app's own loop thread steps the spin once the surface exists (the fake holder's canvas is null). */
	@Test
	public void gameLoopThreadRunsASpinToItsScore() throws Exception {
		ActivityController<ZSlotMachine> c = start(null);
		// Calling the callbacks by hand creates the surface; pause and resume restart the thread
		// halted in start().
		for (SurfaceHolder.Callback cb : shadowOf(v).getFakeSurfaceHolder().getCallbacks()) {
			cb.surfaceCreated(v.holder);
			cb.surfaceChanged(v.holder, 0, 480, 512);
		}
		c.pause().resume();
		control(7).performClick();
		// The nine reels take over 120 real frames of 25 ms; the bound leaves room for a busy machine.
		for (long end = System.currentTimeMillis() + 20000; v.spinning && System.currentTimeMillis() < end; idle(5))
			Thread.sleep(5);
		idle(20);
		assertTrue(v.canSpin && !v.spinning && !v.reelsSpinning);
		int won = v.winnings;
		assertEquals(won, g.winningsCounter.value);
		assertEquals(10000 - 8 + won, prefs().getInt("BANK_MOMEY", 0));
		c.pause();
		int[] ids = new int[9];
		for (int i = 0; i < 9; i++)
			ids[i] = v.reels[i].middleSymbol;
		// Rescoring the same nine symbols at bet 1 through score() must give the same win, tying
		// the helper to the real scoring.
		assertEquals(won, score(1, ids));
	}

	@Test
	public void betButtonShowsTheChoiceScalesPayoutsAndIsSaved() throws Exception {
		start(null);
		assertTrue(g.betOneButton.on);
		// Bet buttons are exclusive, stored as BET_MONEY, and set a stake of 5 × 8 = 40.
		g.betFiveButton.performClick();
		assertTrue(g.betFiveButton.on);
		assertFalse(g.betOneButton.on || g.betTwoButton.on || g.betThreeButton.on);
		assertEquals(5, prefs().getInt("BET_MONEY", 0));
		control(7).performClick();
		assertEquals(10000 - 40, v.credits);
		finishSpin();
		// A top row of three 1s pays 500 per bet unit: 2500 at bet 5.
		assertEquals(5 * 500, score(5, 1, 1, 1, 9, 10, 9, 10, 9, 10));
	}

	@Test
	public void autoPlaySpinsAfterEachCountdownUntilTurnedOffOrTheMenuOpens() throws Exception {
		start(null);
		// Auto spins at once; after the reels stop, a 3 s countdown starts the next spin.
		control(6).performClick();
		assertTrue(g.autoButton.on);
		finishSpin();
		idle(3100);
		assertTrue(v.spinning);
		finishSpin();
		// Opening the menu turns auto off, so no spin follows the countdown.
		control(15).performClick();
		assertFalse(g.autoButton.on);
		idle(3100);
		assertFalse(v.spinning);
		// The menu's first child closes it; auto is started again, then turned off by its own
		// button.
		g.menuLayout.getChildAt(0).performClick();
		control(6).performClick();
		finishSpin();
		control(6).performClick();
		assertFalse(g.autoButton.on);
		idle(3100);
		assertFalse(v.spinning);
	}

	@Test
	public void bonusDoublesOrLosesTheHeldWinAndEachRoundTakesOnePick() throws Exception {
		start(null);
		control(6).performClick();
		finishSpin();
		// A held win of 40 goes into the bonus; opening it stops auto and keeps the 40 out of
		// credits.
		v.winnings = 40;
		control(5).performClick();
		assertFalse(g.autoButton.on);
		assertTrue(g.bonusPopup.isShowing());
		idle(20);
		assertEquals(10000 - 8, v.credits);
		// bonusDraw is set to 1 before each pick to fix the result: with 1, the center pick
		// doubles 40 to 80 and the left pick loses everything.
		g.bonusDraw = 1;
		g.bonusButtonCenter.performClick();
		// All three picks are off while the result shows and are back on 1800 ms after the pick.
		for (StateButton b : new StateButton[] {g.bonusButtonLeft, g.bonusButtonCenter, g.bonusButtonRight})
			assertEquals(StateButton.STATE_OFF, b.state);
		idle(1200);
		assertEquals(80, v.winnings);
		assertEquals("BEST = 1", g.bestText.getText().toString());
		idle(600);
		assertEquals(StateButton.STATE_ON, g.bonusButtonLeft.state);
		g.bonusDraw = 1;
		g.bonusButtonLeft.performClick();
		idle(1200);
		assertEquals(0, v.winnings);
		assertEquals(0, g.winCount);
		// 800 ms after the loss, winnings read 5 and credits are 5 lower.
		idle(800);
		assertEquals(5, v.winnings);
		assertEquals(10000 - 8 - 5, v.credits);
		// The right pick here closes the popup.
		g.bonusButtonRight.performClick();
		assertFalse(g.bonusPopup.isShowing());
	}

	@Test
	public void menuTogglesSavesTilesOpensWebAndHelp() throws Exception {
		start(null);
		// Menu children are 1 sound, 2 vibration, 3 tile picker, 4 download page, 5 help, 6 exit;
		// both toggles start on and each click stores false.
		control(15).performClick();
		assertTrue(g.menuPopup.isShowing());
		g.menuLayout.getChildAt(1).performClick();
		g.menuLayout.getChildAt(2).performClick();
		assertFalse(g.soundToggle.on || g.vibrationToggle.on);
		assertFalse(prefs().getBoolean("SOUND", true) || prefs().getBoolean("VIBRATION", true));
		g.menuLayout.getChildAt(3).performClick();
		assertTrue(g.tilePopup.isShowing());
		// Tile 4 closes the picker, stores TILE_MODE 4 and loads tileBackground4 both as the
		// surface's background bitmap and as the reel layout's drawable.
		g.tileLayout.getChildAt(4).performClick();
		assertFalse(g.tilePopup.isShowing());
		assertEquals(4, prefs().getInt("TILE_MODE", 0));
		assertTrue(v.background.sameAs(BitmapLoader.load(a.getResources(), DrawableRes.tileBackground4)));
		assertEquals(DrawableRes.tileBackground4, shadowOf(g.reelLayout.getBackground()).getCreatedFromResId());
		control(15).performClick();
		g.menuLayout.getChildAt(4).performClick();
		Intent web = shadowOf(a).getNextStartedActivity();
		WebZActivity page = Robolectric.buildActivity(WebZActivity.class, web).setup().get();
		WebView view = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(shadowOf(view).getLastLoadedUrl().contains("google_download"));
		g.menuLayout.getChildAt(5).performClick();
		assertTrue(g.helpPopup.isShowing());
		g.helpLayout.getChildAt(0).performClick();
		assertFalse(g.helpPopup.isShowing());
		control(15).performClick();
		g.menuLayout.getChildAt(6).performClick();
		assertEquals("Do you want to Exit?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void cornerShowsTheAboutDialog() throws Exception {
		start(null);
		// The corner control opens an about dialog with the app's title and version text.
		control(0).performClick();
		ShadowAlertDialog d = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("Casino Game Pack", d.getTitle().toString());
		assertEquals("Version : 1.0", d.getMessage().toString());
	}

	@Test
	public void backOpensTheExitDialogAndCancelStays() throws Exception {
		start(null);
		AlertDialog d = back();
		assertEquals("Casino Game Pack", shadowOf(d).getTitle().toString());
		// Here, too, the positive button dismisses and keeps the game running.
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(10);
		assertFalse(d.isShowing());
		assertFalse(a.isFinishing());
	}

	@Test
	public void volumeKeysPauseResumeAndUnlockRestartTheLoop() throws Exception {
		ActivityController<ZSlotMachine> c = start(null);
		AudioManager audio = (AudioManager) a.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
		// Volume up from 5 raises the music stream to 6.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		v.credits = 1234;
		// Pause ends and clears the thread and saves credits as BANK_MOMEY; resume starts a new
		// thread.
		c.pause();
		assertNull(a.gameThread);
		assertEquals(1234, prefs().getInt("BANK_MOMEY", 0));
		c.resume();
		assertTrue(a.gameThread.isAlive());
		halt();
		// With the keyguard in restricted input mode, resume starts no thread; the USER_PRESENT
		// broadcast does, and its receiver is no longer registered afterwards.
		shadowOf((KeyguardManager) a.getSystemService(Context.KEYGUARD_SERVICE)).setinRestrictedInputMode(true);
		c.pause().resume();
		assertNull(a.gameThread);
		a.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		idle(10);
		assertTrue(a.gameThread.isAlive());
		halt();
		for (ShadowApplication.Wrapper w : shadowOf(a.getApplication()).getRegisteredReceivers())
			assertFalse(w.getBroadcastReceiver() instanceof UserPresentReceiver);
	}

	@Test
	public void okFromTheCasinoSavesTheBankAndReturnsToIt() throws Exception {
		// With PACK 1 the exit dialog's negative button saves credits and returns to the casino
		// menu.
		start(new Intent().putExtra("PACK", 1));
		v.credits = 4321;
		AlertDialog d = back();
		assertTrue(exits(() -> {
			d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
			idle(10);
		}));
		assertEquals("com.weltedor.casinogamepack.CasinoActivity",
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertEquals(4321, prefs().getInt("BANK_MOMEY", 0));
		assertTrue(a.isFinishing());
	}

	@Test
	public void bankAndOptionsPersistAndTheBankIsSharedThroughOptionTxt() throws Exception {
		ActivityController<ZSlotMachine> c = start(null);
		// Bet 3, sound off and tile 6 are stored and restored on the next start.
		g.betThreeButton.performClick();
		g.soundToggle.performClick();
		g.tileLayout.getChildAt(6).performClick();
		v.credits = 2500;
		c.pause();
		// Without option.txt the next start reads the bank from BANK_MOMEY; a file holding 777
		// then wins over the saved 2500.
		bankFile().delete();
		start(null);
		assertEquals(2500, v.credits);
		assertEquals(3, v.bet);
		assertTrue(g.betThreeButton.on);
		assertFalse(g.soundEnabled || g.soundToggle.on);
		assertEquals(6, g.tileMode);
		Files.write(bankFile().toPath(), "777".getBytes());
		start(null);
		assertEquals(777, v.credits);
	}

	@Test
	public void adShowsThroughTheStandInAndTheMenuAndBonusPutItBackOnTop() throws Exception {
		start(null);
		assertTrue(g.adPopup.isShowing());
		// Opening the menu (15) or the bonus (5) shows the ad again in a new window above it.
		for (int i : new int[] {15, 5}) {
			View shown = g.adLayout.getRootView();
			control(i).performClick();
			idle(20);
			assertTrue(g.adPopup.isShowing());
			assertNotSame(shown, g.adLayout.getRootView());
		}
	}

	@Test
	public void linesPayByTheirSymbolAndBet() throws Exception {
		start(null);
		// At bet 2 the middle row of 2s pays 2 × 200 and sets lineWins[1].
		assertEquals(2 * 200, score(2, 9, 10, 9, 2, 2, 2, 10, 9, 10));
		assertTrue(g.winLines.lineWins[1]);
		// Mixed 2, 3, 4 down the left column pays 5 at bet 1, in lineWins[3].
		assertEquals(5, score(1, 2, 9, 10, 3, 10, 9, 4, 9, 10));
		assertTrue(g.winLines.lineWins[3]);
		// 8s on the diagonal pay 20 through lineWins[6]; a row of 9s pays nothing.
		assertEquals(20, score(1, 8, 9, 10, 10, 8, 9, 9, 10, 8));
		assertTrue(g.winLines.lineWins[6]);
		assertEquals(0, score(1, 9, 9, 9, 10, 10, 10, 9, 10, 9));
	}

	@Test
	public void fullBoardsPayAloneAndLooseOnesAreAScatterBonus() throws Exception {
		start(null);
		// Each of the nine reels has its own strip.
		assertEquals(9, Arrays.stream(v.reels).map(r -> r.reelStrip.stripSymbols).distinct().count());
		// All 1s pays 5000 once, not per line.
		assertEquals(5000, score(1, 1, 1, 1, 1, 1, 1, 1, 1, 1));
		// A board of only 2, 3 and 4 pays 2000 per unit, and no line is marked even though the
		// bottom row is all 2s.
		assertEquals(2 * 2000, score(2, 2, 3, 4, 4, 3, 2, 2, 2, 2));
		assertFalse(g.winLines.lineWins[2]);
		// A board of only 5 to 8 pays 1000.
		assertEquals(1000, score(1, 5, 6, 7, 8, 5, 6, 7, 8, 5));
		// Three 1s on no line score 8 × 2 × 2; reel 5, holding a 1, is highlighted with the
		// overlay's pixels, and reel 4, a 9, is not.
		assertEquals(8 * 2 * 2, score(1, 1, 9, 10, 10, 9, 1, 9, 1, 10));
		assertTrue(v.reels[5].highlighted && !v.reels[4].highlighted);
		assertEquals(v.overlayBitmap.getPixel(4, 4), v.reels[5].frameBitmap.getPixel(4, 4));
		// The top row of 1s pays 500, and the two other 1s add 8 × 2.
		assertEquals(500 + 8 * 2, score(1, 1, 1, 1, 1, 10, 9, 10, 9, 1));
	}

	@Test
	public void stakeIsTakenAfterCollectingAndLowCreditsRefill() throws Exception {
		start(null);
		// Held winnings move into credits before the stake of 8 is taken.
		v.winnings = 50;
		v.credits = 1000;
		control(7).performClick();
		assertEquals(1000 + 50 - 8, v.credits);
		assertEquals(0, v.winnings);
		// A bet press during the spin leaves bet at 1.
		g.betTwoButton.performClick();
		assertEquals(1, v.bet);
		finishSpin();
		v.winnings = 0;
		// 10 credits cannot cover the 16 stake at bet 2; after the spin starts, credits read 100.
		v.credits = 10;
		g.betTwoButton.performClick();
		control(7).performClick();
		assertEquals(100, v.credits);
		finishSpin();
		idle(3000);
		v.winnings = 0;
		// With 3 credits, opening the bonus tops credits up to 1000.
		v.credits = 3;
		control(5).performClick();
		idle(20);
		assertEquals(1000, v.credits);
	}
}
