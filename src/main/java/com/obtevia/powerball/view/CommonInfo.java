/*
 * Holds one process-wide CommonInfo instance that the screens share. It carries two boolean flags
 * that are read and set across screen views, plus helpers for the current time text, toasts,
 * dip-to-pixel conversion and tearing down a screen's handlers and dialog. initialize() must run
 * before getInstance(), which otherwise returns null.
 */
package com.obtevia.powerball.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.TypedValue;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CommonInfo {

	/**
	 * Volatile, so other threads calling getInstance() see the instance written by initialize().
	 * Calling initialize() again replaces the instance, which resets both flags to false.
	 */
	private volatile static CommonInfo mCommonInfoInstance;
	public static final String LOTTO_TYPE_MAIN = "LOTTO_TYPE_MAIN";
	public static final String LOTTO_TYPE_NUMBER_STATISTICS = "LOTTO_TYPE_NUMBER_STATISTICS";
	public static final String  SUCESS= "SUCESS";
	public static final String  FAIL = "FAIL";
	private boolean mTodayCheckFlag;
	private boolean mTodayNumberCheckFlag;

	public static void initialize() {
		mCommonInfoInstance = new CommonInfo();

	}

	private CommonInfo() {

	}

	public static CommonInfo getInstance() {
		return mCommonInfoInstance;
	}

	public boolean ismTodayCheckFlag() {
		return mTodayCheckFlag;
	}

	public void setmTodayCheckFlag(boolean mTodayCheckFlag) {
		this.mTodayCheckFlag = mTodayCheckFlag;
	}

	public boolean ismTodayNumberCheckFlag() {
		return mTodayNumberCheckFlag;
	}

	public void setmTodayNumberCheckFlag(boolean mTodayNumberCheckFlag) {
		this.mTodayNumberCheckFlag = mTodayNumberCheckFlag;
	}

	public String doCurrentDate() {
		// The pattern gives a leading space, 24-hour time, two spaces, then day/month/year, in the
		// default locale. A new formatter is built on each call, so no SimpleDateFormat instance,
		// which is not thread-safe, is shared.
		SimpleDateFormat sdf = new SimpleDateFormat(" HH:mm  dd/MM/yyyy");
		return sdf.format(new Date());
	}

	/**
	 * For a screen whose view is going (left or recreated): drops its pending steps and closes its
	 * loading dialog while the dialog's window is still attached.
	 */
	public void releaseScreen(Handler stepHandler, Handler messageHandler, Dialog dialog) {
		// Passing null removes every pending Runnable and Message from the handler. With both
		// queues cleared, delayed steps posted on one handler and messages queued on the other
		// cannot reach views that are gone.
		stepHandler.removeCallbacksAndMessages(null);
		messageHandler.removeCallbacksAndMessages(null);
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	public void showToastLong(String Message, Context context) {
		Toast.makeText(context, Message, Toast.LENGTH_LONG).show();

	}

	public int convertDIP(Activity activity, float dip) {
		// Multiplies dip by the display density and truncates toward zero. For example, 5 dip at
		// density 1.5 gives 7.5, which is returned as 7.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
				activity.getApplicationContext().getResources()
						.getDisplayMetrics());
	}


}
