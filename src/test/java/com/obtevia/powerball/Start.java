package com.obtevia.powerball;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start here, where Robolectric is the host (the phone); the plain test run skips it.
 * mvn -q test -Dtest=Start -Dscreen="Random numbers" starts MainActivity, selects the menu item
 * with that title (none: today's screen stays), lets 3 s pass, prints the visible texts and
 * writes the screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// Without the property the value is empty, nothing is clicked, and today's screen stays.
		String screen = System.getProperty("screen", "");
		if (!screen.isEmpty()) {
			Menu menu = new RoboMenu(activity);
			activity.onCreateOptionsMenu(menu);
			for (int i = 0; i < menu.size(); i++) {
				if (screen.contentEquals(menu.getItem(i).getTitle()))
					shadowOf(activity).clickMenuItem(menu.getItem(i).getItemId());
			}
		}
		// By 3 s every screen's loading dialog has closed and its content is visible.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

		View root = activity.getWindow().getDecorView();
		printTexts(root);
		// setupActivity has laid out the window, so the size is not zero. createBitmap throws on a
		// zero width or height.
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		// The target directory must already exist, because FileOutputStream does not create it.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			// PNG is lossless, so the quality argument has no effect.
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private static void printTexts(View view) {
		// isShown is false when this view or any ancestor is not visible, so hidden subtrees are
		// skipped whole.
		if (!view.isShown())
			return;
		if (view instanceof TextView)
			System.out.println(((TextView) view).getText());
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				printTexts(((ViewGroup) view).getChildAt(i));
		}
	}
}
