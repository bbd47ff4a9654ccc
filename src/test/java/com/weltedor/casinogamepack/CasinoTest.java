/*
 * Runs the launcher side of the pack under Robolectric: the splash screen, the main menu's
 * animations across pause and resume, the trip from the menu into each game and back, the
 * large-screen dialog, and the web pages. Activities are built one after another, each from the
 * Intent the previous one started, so the chain splash, menu, game, menu is followed as on a
 * device. Looper time is advanced with idle() so timed animations and posted messages run, and
 * calls that end the app are wrapped in exits.
 */
package com.weltedor.casinogamepack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.weltedor.ExitGuard.exits;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.webkit.WebView;

import com.weltedor.blackjackdx.ZBlackjack;
import com.weltedor.slotmachinedx.ZSlotMachine;
import com.weltedor.videopokerdx.ZVideoPoker;

import java.time.Duration;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class CasinoTest {

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/**
	 * The WebView is expected as the first child of the activity's content frame.
	 */
	static WebView webViewOf(android.app.Activity activity) {
		return (WebView)((ViewGroup)activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void splashAnimatesThenOpensTheMenu() {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		SplashView view = (SplashView)((ViewGroup)splash.findViewById(android.R.id.content)).getChildAt(0);
		// 3000 ms of looper time covers the logo animation and the delayed start of the menu.
		idle(3000);
		assertSame(view.logoAnimation, view.logo.getAnimation());
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(CasinoActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void menuButtonsScaleInAndTitleFlipsWhileResumed() {
		ActivityController<CasinoActivity> controller = Robolectric.buildActivity(CasinoActivity.class).setup();
		MainMenuView menu = controller.get().menuView;
		assertTrue(menu.videoPokerButton.getAnimation() instanceof ScaleAnimation);
		// The three game buttons scale in with offsets of 400, 700 and 1000 ms; by 1100 ms the
		// title flip has begun.
		assertEquals(400, menu.videoPokerButton.getAnimation().getStartOffset());
		assertEquals(700, menu.blackjackButton.getAnimation().getStartOffset());
		assertEquals(1000, menu.slotButton.getAnimation().getStartOffset());
		idle(1100);
		assertSame(menu.titleAnimation, menu.titleImage.getAnimation());
		// Pausing clears the title animation and its pending what=0 message; resuming posts the
		// message again.
		controller.pause();
		assertNull(menu.titleImage.getAnimation());
		assertFalse(menu.titleHandler.hasMessages(0));
		controller.resume();
		assertTrue(menu.titleHandler.hasMessages(0));
		idle(1100);
		assertSame(menu.titleAnimation, menu.titleImage.getAnimation());
	}

	@Test
	public void packWalksToEachGameAndBackThroughItsExitDialog() throws Exception {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		idle(3000);
		Intent menuIntent = shadowOf(splash).getNextStartedActivity();
		Class<?>[] games = { ZVideoPoker.class, ZBlackjack.class, ZSlotMachine.class };
		for (int i = 0; i < games.length; i++) {
			// Each pass builds the menu from the Intent the previous step started: first the
			// splash's, then the one from the game just left.
			CasinoActivity menu = Robolectric.buildActivity(CasinoActivity.class, menuIntent).setup().get();
			GameButton[] buttons = { menu.menuView.videoPokerButton, menu.menuView.blackjackButton,
					menu.menuView.slotButton };
			buttons[i].performClick();
			Intent gameIntent = shadowOf(menu).getNextStartedActivity();
			assertEquals(games[i].getName(), gameIntent.getComponent().getClassName());
			// The menu launches the game with PACK 1, finishes itself and plays the touch sound.
			assertEquals(1, gameIntent.getIntExtra("PACK", 0));
			assertTrue(menu.isFinishing());
			assertTrue(shadowOf(SoundManager.soundPool).wasResourcePlayed(R.raw.touch));
			final Activity activity = Robolectric.buildActivity(games[i].asSubclass(Activity.class), gameIntent).setup().get();
			idle(100);
			// Back opens the game's exit dialog; its negative button is the one that leaves.
			activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			idle(10);
			exits(() -> {
				ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
				idle(10);
			});
			assertTrue(activity.isFinishing());
			// The game's started Intent leads back to the menu for the next pass.
			menuIntent = shadowOf(activity).getNextStartedActivity();
			assertEquals(CasinoActivity.class.getName(), menuIntent.getComponent().getClassName());
		}
	}

	@Test
	@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
	public void largeScreenDialogPlaysExitsOrDownloads() {
		// At 1280 by 720 the menu shows a dialog on launch; three fresh menus answer it in turn:
		// negative keeps playing, neutral finishes and releases the SoundManager pool, positive
		// opens the download page.
		CasinoActivity play = Robolectric.buildActivity(CasinoActivity.class).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle(10);
		assertFalse(dialog.isShowing());
		assertFalse(play.isFinishing());

		CasinoActivity exit = Robolectric.buildActivity(CasinoActivity.class).setup().get();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		idle(10);
		assertTrue(exit.isFinishing());
		assertNull(SoundManager.soundPool);

		CasinoActivity download = Robolectric.buildActivity(CasinoActivity.class).setup().get();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(10);
		Intent intent = shadowOf(download).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
		WebActivity page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
		assertTrue(shadowOf(webViewOf(page)).getLastLoadedUrl().endsWith("/downloadhd.htm"));
	}

	@Test
	public void backOnTheMenuEndsTheApp() {
		final CasinoActivity activity = Robolectric.buildActivity(CasinoActivity.class).setup().get();
		// Back on the menu ends the app and finishes the activity.
		assertTrue(exits(() -> activity.onKeyDown(KeyEvent.KEYCODE_BACK,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void webPagesFollowLanguageAndOpenLinksTheirWay() {
		Locale old = Locale.getDefault();
		try {
			// The default Locale is swapped to pick the Korean or English event page and restored
			// in finally so later tests see the original.
			Locale.setDefault(Locale.KOREAN);
			WebView event = webViewOf(Robolectric.buildActivity(WebXActivity.class).setup().get());
			assertTrue(shadowOf(event).getLastLoadedUrl().endsWith("/event_kor.htm"));
			Locale.setDefault(Locale.ENGLISH);
			event = webViewOf(Robolectric.buildActivity(WebXActivity.class).setup().get());
			assertTrue(shadowOf(event).getLastLoadedUrl().endsWith("/event_eng.htm"));
			// Links on the event page load in the same WebView.
			shadowOf(event).getWebViewClient().shouldOverrideUrlLoading(event, "http://www.slotapps.example/x.htm");
			assertEquals("http://www.slotapps.example/x.htm", shadowOf(event).getLastLoadedUrl());
		} finally {
			Locale.setDefault(old);
		}

		WebZActivity store = Robolectric.buildActivity(WebZActivity.class).setup().get();
		WebView download = webViewOf(store);
		assertTrue(shadowOf(download).getLastLoadedUrl().endsWith("/google_download.htm"));
		// Links on the store page go to an ACTION_VIEW Intent instead of loading in place.
		shadowOf(download).getWebViewClient().shouldOverrideUrlLoading(download, "http://www.slotapps.example/y.htm");
		Intent view = shadowOf(store).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://www.slotapps.example/y.htm", view.getDataString());
	}
}
