/*
 * Shows one screen fragment at a time in the content container, starting with the first screen
 * only on a fresh launch. Each of six options menu items swaps in a new fragment instance through
 * a single replace transaction.
 */
package com.obtevia.powerball;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.obtevia.powerball.view.Fragment1;
import com.obtevia.powerball.view.Fragment2;
import com.obtevia.powerball.view.Fragment3;
import com.obtevia.powerball.view.Fragment4;
import com.obtevia.powerball.view.Fragment5;
import com.obtevia.powerball.view.Fragment6;

/**
 * Holds one screen at a time; the options menu switches between the six screens.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// When the system recreates the activity, the restored fragment stays.
		if (savedInstanceState == null)
			showFragment(new Fragment1());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Each recognised item builds a new fragment, so returning to a screen recreates it rather
		// than reusing the earlier instance; unknown ids fall through to the framework.
		switch (item.getItemId()) {
		case R.id.menu_today:
			showFragment(new Fragment1());
			return true;
		case R.id.menu_result:
			showFragment(new Fragment2());
			return true;
		case R.id.menu_random:
			showFragment(new Fragment3());
			return true;
		case R.id.menu_stats:
			showFragment(new Fragment4());
			return true;
		case R.id.menu_about:
			showFragment(new Fragment5());
			return true;
		case R.id.menu_help:
			showFragment(new Fragment6());
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Replace removes whatever fragment held the content container, so only one screen is
	 * attached; commit schedules the change rather than running it at once.
	 */
	private void showFragment(Fragment fragment) {
		getFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
	}
}
