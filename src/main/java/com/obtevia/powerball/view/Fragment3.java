/*
 * Shows five independently generated number sets as ball rows under a bracketed timestamp, behind
 * a short loading sequence. initView and onCreateView each queue message 0, which shows the dialog
 * and hides the menu row. Posted steps send message 1 after 2 s to reveal the row and message 2
 * after 3 s to dismiss the dialog. onDestroyView removes pending steps and messages and closes the
 * dialog, so those steps cannot act on a destroyed view.
 */
package com.obtevia.powerball.view;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtevia.powerball.BallView;
import com.obtevia.powerball.NetWork;
import com.obtevia.powerball.R;

import java.util.TreeSet;

//무작위 번호 Fragment
public class Fragment3 extends Fragment {
	private View mView;
	
	private Context mContext;
	private Activity mActivity;
	private TextView taday_sub_title;
	/**
	 * Carries the two delayed steps. releaseScreen later clears this handler together with
	 * mInitViewHandler.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());
	private RelativeLayout taday_menu;
	private NetWork mDialog_NetWork;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		mView = inflater.inflate(R.layout.fragment_layout_random, container,
				false);
		mContext = getActivity();
		mActivity = getActivity();
		initView(mView);

		// Created after initView has already queued message 0. That message is handled only once
		// onCreateView has returned on the same looper, so the dialog exists by then.
		mDialog_NetWork = new NetWork(mContext);
		mDialog_NetWork.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));

		// Each row gets its own numGenerator call, so the five rows are separate draws. The ids
		// random_ball1 to random_ball5 must exist in the inflated layout.
		int[] lottoNumbers = numGenerator();

		BallView ballview = new BallView(mActivity,
				String.valueOf(lottoNumbers[0]),
				String.valueOf(lottoNumbers[1]),
				String.valueOf(lottoNumbers[2]),
				String.valueOf(lottoNumbers[3]),
				String.valueOf(lottoNumbers[4]),
				String.valueOf(lottoNumbers[5]));

		ballview.getBallView(mView, R.id.random_ball1);

		int[] lottoNumbers1 = numGenerator();

		BallView ballview1 = new BallView(mActivity,
				String.valueOf(lottoNumbers1[0]),
				String.valueOf(lottoNumbers1[1]),
				String.valueOf(lottoNumbers1[2]),
				String.valueOf(lottoNumbers1[3]),
				String.valueOf(lottoNumbers1[4]),
				String.valueOf(lottoNumbers1[5]));

		ballview1.getBallView(mView, R.id.random_ball2);

		int[] lottoNumbers2 = numGenerator();

		BallView ballview2 = new BallView(mActivity,
				String.valueOf(lottoNumbers2[0]),
				String.valueOf(lottoNumbers2[1]),
				String.valueOf(lottoNumbers2[2]),
				String.valueOf(lottoNumbers2[3]),
				String.valueOf(lottoNumbers2[4]),
				String.valueOf(lottoNumbers2[5]));

		ballview2.getBallView(mView, R.id.random_ball3);

		int[] lottoNumbers3 = numGenerator();

		BallView ballview3 = new BallView(mActivity,
				String.valueOf(lottoNumbers3[0]),
				String.valueOf(lottoNumbers3[1]),
				String.valueOf(lottoNumbers3[2]),
				String.valueOf(lottoNumbers3[3]),
				String.valueOf(lottoNumbers3[4]),
				String.valueOf(lottoNumbers3[5]));

		ballview3.getBallView(mView, R.id.random_ball4);

		int[] lottoNumbers4 = numGenerator();

		BallView ballview4 = new BallView(mActivity,
				String.valueOf(lottoNumbers4[0]),
				String.valueOf(lottoNumbers4[1]),
				String.valueOf(lottoNumbers4[2]),
				String.valueOf(lottoNumbers4[3]),
				String.valueOf(lottoNumbers4[4]),
				String.valueOf(lottoNumbers4[5]));

		ballview4.getBallView(mView, R.id.random_ball5);
		// Second message 0 of this creation, after the one from initView. Both run only after the
		// method returns.
		sendHandler(0);
		return mView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		CommonInfo.getInstance().releaseScreen(mHandler, mInitViewHandler, mDialog_NetWork);
	}

	/**
	 * Messages 0 and 1 touch taday_menu and the dialog, and they rely on both having been set by
	 * this view's onCreateView. onDestroyView empties the queue before the view goes, which keeps
	 * that reliance intact.
	 */
	public Handler mInitViewHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				mDialog_NetWork.show();
				taday_menu.setVisibility(View.INVISIBLE);
			} else if (msg.what == 1) {
				taday_menu.setVisibility(View.VISIBLE);
			} else if (msg.what == 2) {
				if (mDialog_NetWork.isShowing()) {
					mDialog_NetWork.dismiss();
				}
			}
		}
	};

	/**
	 * The menu row is looked up before message 0 is queued, and message 0 needs it when it is
	 * delivered. The dialog is up for 3 s in total, and the row becomes visible at 2 s.
	 */
	private void initView(View v) {

		taday_menu = v.findViewById(R.id.taday_menu);
		sendHandler(0);
		taday_sub_title = v.findViewById(R.id.taday_sub_title);
		String str = CommonInfo.getInstance().doCurrentDate();
		str = "(" + str + ")";
		taday_sub_title.setText(str);

		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				sendHandler(1);

			}
		}, 2000);

		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				sendHandler(2);

			}
		}, 3000);

	}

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
	/**
	 * Draws five distinct ascending values in 1..69 at indexes 0 to 4 and one more value in 1..26
	 * at index 5. Index 6 is left at 0.
	 */
	private int[] numGenerator(){

		int[] args = new int[7];
		TreeSet<Integer> treeSet = new TreeSet<Integer>();
		while(treeSet.size() < 5){
			int x = (int) (Math.random() * (70-1) + 1);
			treeSet.add(x);
			Log.d("홍길동","x : " + x);
		}
		int i = 0;
		for (Integer integer : treeSet) {
			args[i] = integer;
			i++;
		}
		int xx = (int) (Math.random() * (27-1) + 1);
		args[5] = xx;
		Log.d("홍길동","xx : " + xx);
		return args;
	}

}
