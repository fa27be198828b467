/*
 * Shows the app name and installed version, covered briefly by a loading dialog. initView reads
 * the version from the package manager and queues message 0, which shows the dialog and hides the
 * about row. Delayed steps show the row after 1 s and dismiss the dialog after 2 s. onDestroyView
 * clears pending steps and messages and closes the dialog.
 */
package com.obtevia.powerball.view;

import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtevia.powerball.NetWork;
import com.obtevia.powerball.R;

//어플 정보 Fragment
public class Fragment5 extends Fragment {
	private View mView;
	private Context mContext;

	private TextView app_version;
	private TextView app_name;
	private Handler mHandler = new Handler(Looper.getMainLooper());
	private RelativeLayout about_menu;
	private NetWork mDialog_NetWork;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_layout_about, container,
				false);
		mContext = getActivity();
		initView(mView);
		// Assigned after initView queued message 0. The handler reads it only when that message is
		// delivered, after onCreateView returns.
		mDialog_NetWork = new NetWork(mContext);
		mDialog_NetWork.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));

		sendHandler(0);

		return mView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		CommonInfo.getInstance().releaseScreen(mHandler, mInitViewHandler, mDialog_NetWork);
	}

	/**
	 * Bound to the constructing thread's looper. Message 0 is delivered twice per view, once from
	 * initView and once from onCreateView.
	 */
	public Handler mInitViewHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				mDialog_NetWork.show();
				about_menu.setVisibility(View.INVISIBLE);
			} else if (msg.what == 1) {
				about_menu.setVisibility(View.VISIBLE);
			} else if (msg.what == 2) {
				if (mDialog_NetWork.isShowing()) {
					mDialog_NetWork.dismiss();
				}
			}
		}
	};

	private void sendHandler(int type) {
		if (type == 0) {
			Message msg = Message.obtain();
			msg.what = 0;
			mInitViewHandler.sendMessage(msg);
		} else if (type == 1) {
			Message msg = Message.obtain();
			msg.what = 1;
			mInitViewHandler.sendMessage(msg);
		} else if (type == 2) {
			Message msg = Message.obtain();
			msg.what = 2;
			mInitViewHandler.sendMessage(msg);
		}

	}

	private void initView(View v) {
		app_version = v.findViewById(R.id.app_version);
		app_name = v.findViewById(R.id.app_name);
		about_menu = v.findViewById(R.id.about_menu);

		sendHandler(0);
		// Looks up this app's own package. If it throws NameNotFoundException, info stays null and
		// the version text falls back to 0.0.0.
		PackageInfo info = null;
		try {
			info = mContext.getPackageManager().getPackageInfo(
					mContext.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String version = "0.0.0";

		if (info != null) {
			version = info.versionName;
		}
		app_name.setText(mContext.getResources().getString(R.string.app_name));
		// The version_info string is joined directly to the version, with no separator added here.
		app_version.setText(mContext.getResources().getString(R.string.version_info) + version);
		// The row appears at 1 s and the dialog closes at 2 s, both measured from this call.
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				sendHandler(1);

			}
		}, 1000);

		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				sendHandler(2);

			}
		}, 2000);

	}
}
