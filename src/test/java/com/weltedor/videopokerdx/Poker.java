/*
 * Opens ZVideoPoker under Robolectric with its game thread ended, so tests advance deals and
 * timers only by hand. open keeps the activity controller in a shared static field, which later
 * calls such as pause and destroy act on. finishDeal stands in for the stopped loop by stepping
 * the spinning cards frame by frame, and idle moves the main looper's clock. prefInt reads the
 * options preferences, giving -1 for a missing key.
 */
package com.weltedor.videopokerdx;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Test helper: opens the table with its game loop stopped and drives what the loop does. */
final class Poker {
	static ActivityController<ZVideoPoker> controller;

	static ZVideoPoker open(Intent intent) throws InterruptedException {
		controller = Robolectric.buildActivity(ZVideoPoker.class, intent).setup();
		ZVideoPoker a = controller.get();
		// The flag is set before the join; join returns only once the thread has ended, and the
		// field is then cleared.
		a.stopped = true;
		a.gameThread.join();
		a.gameThread = null;
		// Runs main-thread work posted during setup, such as the ad view's request callback,
		// before the test looks.
		idle(100);
		return a;
	}

	static ZVideoPoker open() throws InterruptedException {
		return open(new Intent());
	}

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Does GameLoop's work: steps each spinning card, one frame at a time, until the deal ends. */
	static void finishDeal(ZVideoPoker a) {
		// The cap of 500 frames at 25 ms each, 12.5 simulated seconds, ends the loop even if
		// dealing never clears.
		for (int i = 0; i < 500 && a.table.dealing; i++) {
			for (ReelView card : a.table.cards) {
				if (card.spinning) {
					card.spin();
				}
			}
			idle(25);
		}
		// Gives work posted by the last frame time to run.
		idle(10);
	}

	/** Clicks the deal (redeal) button and lets the cards land. */
	static void deal(ZVideoPoker a) {
		a.view.dealButton.performClick();
		finishDeal(a);
	}

	/** Presses the menu button (the table's child 22). */
	static void menu(ZVideoPoker a) {
		// The index is fixed, so adding or reordering table children changes which view is
		// pressed.
		a.view.tableLayout.getChildAt(22).performClick();
	}

	static int prefInt(ZVideoPoker a, String key) {
		// -1 is returned when the key is absent.
		return a.getSharedPreferences(com.weltedor.common.OptionKeys.optionPreferenceName, Context.MODE_PRIVATE)
				.getInt(key, -1);
	}
}
