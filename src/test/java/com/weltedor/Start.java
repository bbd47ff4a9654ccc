/*
 * Robolectric tests that each start a launcher activity, follow started intents to the game
 * activity and write a PNG of its window. Three of them share start(launcher, game, png).
 * blackjack builds ZBlackjack directly with PACK=1 and draws the SurfaceView frame itself when
 * saving. The helpers advance the main looper in 500 ms steps so that posted and delayed work,
 * such as splash timers, gets to run.
 */
package com.weltedor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.weltedor.blackjackdx.ZBlackjack;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts each game from its launcher under Robolectric (run by name: mvn -B -o -q test -Dtest=Start),
 * follows the started activities until the game's screen is up, prints its class and saves its
 * picture under target/. One test method per start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	/** The pack's own start: the casino splash, then the menu. */
	@Test
	@Config(qualifiers = "w800dp-h480dp-land-mdpi")
	public void casino() throws Exception {
		// Casino runs landscape 800x480 dp at mdpi, where one dp is one pixel, so the saved
		// picture is 800x480 pixels.
		start(com.weltedor.casinogamepack.Splash.class, com.weltedor.casinogamepack.CasinoActivity.class,
				"target/start-casino.png");
	}

	@Test
	@Config(qualifiers = "w480dp-h800dp-port-mdpi")
	public void videopoker() throws Exception {
		// Video poker and slot run portrait 480x800, which matches the portrait lock their splash
		// and game screens set.
		start(com.weltedor.videopokerdx.Splash.class, com.weltedor.videopokerdx.ZVideoPoker.class,
				"target/start-videopoker.png");
	}

	@Test
	@Config(qualifiers = "w480dp-h800dp-port-mdpi")
	public void slot() throws Exception {
		start(com.weltedor.slotmachinedx.Splash.class, com.weltedor.slotmachinedx.ZSlotMachine.class,
				"target/start-slot.png");
	}

	/** Blackjack as the casino menu starts it: ZBlackjack with PACK=1 (landscape 800x480). */
	@Test
	@Config(qualifiers = "w800dp-h480dp-land-mdpi")
	public void blackjack() throws Exception {
		// PACK=1 is the extra that ZVideoPoker-style games read to know they were started from the
		// casino menu.
		Intent intent = new Intent().putExtra("PACK", 1);
		ZBlackjack game = (ZBlackjack)start(Robolectric.buildActivity(ZBlackjack.class, intent).setup().get(),
				ZBlackjack.class);
		// The card table is a SurfaceView, which the decor view does not draw: its frame goes first,
		// then the controls over it.
		save(game, "target/start-blackjack.png", canvas -> {
			game.table.drawTable(canvas);
			game.layout.draw(canvas);
		});
		// The flag is set directly because the activity is never paused in this test.
		game.stopped = true;
	}

	static void start(Class<? extends Activity> launcher, Class<?> game, String png) throws Exception {
		// The empty consumer draws nothing over the decor view.
		save(start(Robolectric.buildActivity(launcher).setup().get(), game), png, canvas -> { });
	}

	/** Follows each started Intent from activity until an activity of class game is up. */
	static Activity start(Activity activity, Class<?> game) throws Exception {
		// At most 20 rounds, about 10 seconds of looper time; if the game never appears, the last
		// activity reached is returned and saved.
		for (int i = 0; i < 20 && !game.isInstance(activity); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			// Each round takes only the current activity's next started intent. The new activity
			// is built with that intent so its extras arrive.
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null) {
				Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName())
						.asSubclass(Activity.class);
				activity = Robolectric.buildActivity(cls, next).setup().get();
			}
		}
		// One more 500 ms idle lets the game's first posted work, such as refresh polling, run
		// before the picture is taken.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		System.out.println("On screen: " + activity.getClass().getName());
		return activity;
	}

	/** Saves the activity's window, and what over draws on top of it, as a PNG. */
	static void save(Activity activity, String png, Consumer<Canvas> over) throws Exception {
		View decor = activity.getWindow().getDecorView();
		// The bitmap is sized from the decor view after setup; for example, w480dp-h800dp at mdpi
		// gives 480x800 pixels.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		decor.draw(canvas);
		over.accept(canvas);
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the quality value of 100 is ignored.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved " + png);
	}
}
