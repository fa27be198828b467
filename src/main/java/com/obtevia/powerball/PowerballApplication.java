package com.obtevia.powerball;

import android.app.Application;

import com.obtevia.powerball.view.CommonInfo;

/**
 * Sets up CommonInfo once per process, before any fragment is created.
 */
public class PowerballApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// This runs before any activity starts, so screens can call CommonInfo.getInstance().
		CommonInfo.initialize();
	}
}
