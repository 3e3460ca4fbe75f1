/*
 * Starts the app from the launcher screen under Robolectric and follows each screen that one
 * opens, until a screen opens no other. It then draws the last screen into a PNG and prints its
 * class and the file's path. After each screen is set up the main looper is advanced, so that
 * screens opened after a delay are seen before the next check.
 */
package com.welteza.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.welteza.activity.main.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (README): WorkApplication and the launcher against the server replacement; runs
 * the looper, follows the screens the app opens, prints the one shown and saves its picture to
 * target/screen.png. Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppRun {

	@Test
	public void start() throws Exception {
		Activity shown = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// Three seconds of simulated looper time let delayed posts run, such as a timed hand-off
		// to the next screen, before the started intents are read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent opened;
		while ((opened = shadowOf(shown).getNextStartedActivity()) != null) {
			// The started screen is built from the intent's component class name, and the intent
			// is passed so its extras reach the new activity; a class that is not an Activity
			// fails the asSubclass cast.
			shown = Robolectric.buildActivity(Class.forName(opened.getComponent().getClassName()).asSubclass(Activity.class), opened).setup().get();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		}
		View screen = shown.getWindow().getDecorView();
		// Width and height come from the decor view's layout after setup; createBitmap rejects a
		// zero size, so the screen must have been laid out.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		File file = new File("target/screen.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen shown: " + shown.getClass().getName() + ", picture: " + file.getAbsolutePath());
	}
}
