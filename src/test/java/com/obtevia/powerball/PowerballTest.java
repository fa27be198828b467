/*
 * Drives MainActivity under Robolectric, opening screens through a menu filled from the activity's
 * own menu resource and advancing the paused main looper to run posted and delayed work. Helpers
 * check ball rows against the draw's number ranges, fetch the latest dialog as a NetWork, and read
 * the package version. The tests cover menu navigation, today's draw surviving recreation, web
 * page loading and back handling, the timed reveal of the random and statistics rows, dialogs
 * closing when a screen is left, and the about and help screens.
 */
package com.obtevia.powerball;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.obtevia.powerball.view.Fragment1;
import com.obtevia.powerball.view.Fragment2;
import com.obtevia.powerball.view.Fragment3;
import com.obtevia.powerball.view.Fragment4;
import com.obtevia.powerball.view.Fragment5;
import com.obtevia.powerball.view.Fragment6;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;

/** Each screen through MainActivity, its menu and what it shows. */
@RunWith(RobolectricTestRunner.class)
public class PowerballTest {
	/**
	 * Rebuilt before every test; after each recreate the activity must be read again from the
	 * controller, because recreation yields a new instance.
	 */
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void start() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	private Menu menu() {
		// A fresh menu on each call, so titles and ids always match the inflated resource.
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		return menu;
	}

	/** Selects the menu item with this title and runs what the selection posts. */
	private void select(String title) {
		Menu menu = menu();
		for (int i = 0; i < menu.size(); i++) {
			// Every item whose title matches is clicked, not only the first; an unknown title
			// clicks nothing.
			if (title.contentEquals(menu.getItem(i).getTitle()))
				shadowOf(activity).clickMenuItem(menu.getItem(i).getItemId());
		}
		// Runs the committed fragment transaction and other posted work, so the new screen's views
		// exist before the test looks them up.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void passSeconds(int seconds) {
		// Moves the looper clock forward and runs the messages that fall due; two seconds runs a
		// callback posted with a 2000 ms delay but not one posted with 3000 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/** The numbers of one row of balls, checked against the draw's rules. */
	private int[] balls(int rowId) {
		ViewGroup row = activity.findViewById(rowId);
		assertEquals(6, row.getChildCount());
		int[] numbers = new int[6];
		for (int i = 0; i < 6; i++)
			numbers[i] = Integer.parseInt(((TextView) row.getChildAt(i)).getText().toString());
		for (int i = 0; i < 5; i++) {
			assertTrue(Arrays.toString(numbers), numbers[i] >= 1 && numbers[i] <= 69);
			// Each number must exceed the one before it, so the five are strictly increasing and a
			// repeat such as 3 then 3 fails.
			assertTrue(Arrays.toString(numbers), i == 0 || numbers[i - 1] < numbers[i]);
		}
		assertTrue(Arrays.toString(numbers), numbers[5] >= 1 && numbers[5] <= 26);
		return numbers;
	}

	private Dialog dialog() {
		// Only the most recent dialog overall, so call this after the screen has shown its dialog;
		// the type check fails if some other dialog came last.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof NetWork);
		return dialog;
	}

	private String version() throws Exception {
		return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
	}

	@Test
	public void opensOnTodayAndTheMenuReachesAllSixScreens() {
		Class<?>[] screens = { Fragment1.class, Fragment2.class, Fragment3.class, Fragment4.class,
				Fragment5.class, Fragment6.class };
		// start already ran onCreate with no saved state, so the first screen is attached.
		assertEquals(Fragment1.class, activity.getFragmentManager().findFragmentById(R.id.content).getClass());
		Menu menu = menu();
		assertEquals(6, menu.size());
		for (int i = 0; i < 6; i++) {
			select(menu.getItem(i).getTitle().toString());
			// Menu item order must match the order of the screens array.
			assertEquals(screens[i], activity.getFragmentManager().findFragmentById(R.id.content).getClass());
		}
	}

	@Test
	public void todayShowsTheDateAndOneDrawThatStaysInTheProcess() {
		SimpleDateFormat format = new SimpleDateFormat(" HH:mm  dd/MM/yyyy");
		// Taken before and after the activity is built, so the test still passes if the minute
		// changes during setup.
		String before = "(" + format.format(new Date()) + ")";
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		String after = "(" + format.format(new Date()) + ")";
		String subtitle = ((TextView) activity.findViewById(R.id.taday_sub_title)).getText().toString();
		assertTrue(subtitle, subtitle.equals(before) || subtitle.equals(after));

		int[] today = balls(R.id.today_ball);
		// Recreation restores the saved fragment; the draw must also survive a switch to another
		// screen and back.
		controller.recreate();
		activity = controller.get();
		assertArrayEquals(today, balls(R.id.today_ball));
		select(activity.getString(R.string.menu_random));
		select(activity.getString(R.string.menu_today));
		assertArrayEquals(today, balls(R.id.today_ball));
	}

	@Test
	public void resultsWebsiteLoadsThePageAndKeepsLinksAndBackInTheWebView() {
		select(activity.getString(R.string.menu_result));
		Dialog dialog = dialog();
		// The loading dialog is showing while the page loads.
		assertTrue(dialog.isShowing());
		WebView webView = activity.findViewById(R.id.webview);
		assertTrue(webView.getSettings().getJavaScriptEnabled());
		assertEquals("http://www.powerball.com/", shadowOf(webView).getLastLoadedUrl());

		// The host's part: the WebView records pages instead of fetching them.
		shadowOf(webView).pushEntryToHistory("http://www.powerball.com/");
		WebViewClient client = shadowOf(webView).getWebViewClient();
		client.onPageFinished(webView, "http://www.powerball.com/");
		shadowOf(Looper.getMainLooper()).idle();
		// Finishing the page closes the dialog once posted work has run.
		assertFalse(dialog.isShowing());

		// True means the client took the link and loaded it into the same WebView.
		assertTrue(client.shouldOverrideUrlLoading(webView, "http://www.powerball.com/games"));
		assertEquals("http://www.powerball.com/games", shadowOf(webView).getLastLoadedUrl());
		shadowOf(webView).pushEntryToHistory("http://www.powerball.com/games");
		// The host's WebView has no engine to hand key events on, so back goes to the listener.
		View.OnKeyListener keys = ReflectionHelpers.getField(
				ReflectionHelpers.callInstanceMethod(webView, "getListenerInfo"), "mOnKeyListener");
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
		// With history present, back moves one page and the event is consumed.
		assertTrue(keys.onKey(webView, KeyEvent.KEYCODE_BACK, back));
		assertEquals("http://www.powerball.com/", webView.getUrl());
		assertFalse("no history left: back is the activity's",
				keys.onKey(webView, KeyEvent.KEYCODE_BACK, back));
	}

	@Test
	public void randomAndStatisticsShowFiveRowsAfterTheLoadingDialog() {
		for (String screen : new String[] { activity.getString(R.string.menu_random),
				activity.getString(R.string.menu_stats) }) {
			select(screen);
			View content = activity.findViewById(R.id.taday_menu);
			Dialog dialog = dialog();
			// Rows are already filled while the content is hidden behind the dialog.
			assertEquals(screen, View.INVISIBLE, content.getVisibility());
			assertTrue(screen, dialog.isShowing());
			for (int row : new int[] { R.id.random_ball1, R.id.random_ball2, R.id.random_ball3,
					R.id.random_ball4, R.id.random_ball5 })
				balls(row);
			passSeconds(2);
			// Content appears after two seconds, but the dialog stays open until the third.
			assertEquals(screen, View.VISIBLE, content.getVisibility());
			assertTrue(screen, dialog.isShowing());
			passSeconds(1);
			assertFalse(screen, dialog.isShowing());
		}
	}

	@Test
	public void leavingAScreenWhileItLoadsClosesItsDialog() {
		for (int id : new int[] { R.string.menu_result, R.string.menu_random, R.string.menu_stats,
				R.string.menu_about, R.string.menu_help }) {
			String screen = activity.getString(id);
			select(screen);
			Dialog dialog = dialog();
			// Recreating while the screen loads must close the dialog that the old instance
			// opened.
			controller.recreate();
			activity = controller.get();
			assertFalse(screen, dialog.isShowing());
			// The restored fragment opens its own dialog, and switching to today's screen must
			// close it.
			Dialog restored = dialog();
			select(activity.getString(R.string.menu_today));
			assertFalse(screen, restored.isShowing());
			// Delayed work left over from this screen runs before the next iteration looks up its
			// dialog.
			passSeconds(3);
		}
	}

	@Test
	public void aboutShowsTheNameAndVersion() throws Exception {
		select(activity.getString(R.string.menu_about));
		View content = activity.findViewById(R.id.about_menu);
		Dialog dialog = dialog();
		// About hides its content for one second and keeps the dialog for two.
		assertEquals(View.INVISIBLE, content.getVisibility());
		assertEquals(activity.getString(R.string.app_name),
				((TextView) activity.findViewById(R.id.app_name)).getText().toString());
		assertEquals("Version: 1.0", ((TextView) activity.findViewById(R.id.app_version)).getText().toString());
		passSeconds(1);
		assertEquals(View.VISIBLE, content.getVisibility());
		assertTrue(dialog.isShowing());
		passSeconds(1);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void helpMailButtonSendsAQuestionWithTheVersion() throws Exception {
		select(activity.getString(R.string.menu_help));
		activity.findViewById(R.id.mail_button).performClick();
		// The mail intent arrives wrapped in a chooser.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", mail.getType());
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] { "support@helpdesk.example" },
				mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		String question = activity.getString(R.string.question_ment);
		assertEquals(question, mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT),
				mail.getStringExtra(Intent.EXTRA_TEXT).startsWith(question + "\nversion :: " + version()));
	}
}
