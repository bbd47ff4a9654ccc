package com.weltedor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.time.Duration;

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

	@Test
	@Config(qualifiers = "w480dp-h800dp-port-mdpi")
	public void videopoker() throws Exception {
		start(com.weltedor.videopokerdx.Splash.class, com.weltedor.videopokerdx.ZVideoPoker.class,
				"target/start-videopoker.png");
	}

	@Test
	@Config(qualifiers = "w480dp-h800dp-port-mdpi")
	public void slot() throws Exception {
		start(com.weltedor.slotmachinedx.Splash.class, com.weltedor.slotmachinedx.ZSlotMachine.class,
				"target/start-slot.png");
	}

	/** Builds the launcher, follows each started Intent until an activity of class game is up. */
	static void start(Class<? extends Activity> launcher, Class<?> game, String png) throws Exception {
		Activity activity = Robolectric.buildActivity(launcher).setup().get();
		for (int i = 0; i < 20 && !game.isInstance(activity); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null) {
				Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName())
						.asSubclass(Activity.class);
				activity = Robolectric.buildActivity(cls, next).setup().get();
			}
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		System.out.println("On screen: " + activity.getClass().getName());
		View decor = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved " + png);
	}
}
