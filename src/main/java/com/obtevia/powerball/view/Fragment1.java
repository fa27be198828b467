/*
 * Shows one set of generated numbers as balls, with a bracketed timestamp above them. The numbers
 * live in a static array that is filled only while the shared today-number flag is false.
 * onCreateView sets that flag after drawing, so later views reuse the same array instead of
 * drawing again. init queues message 0 and posts two delayed steps that send messages 1 and 2 to
 * mInitViewHandler.
 */
package com.obtevia.powerball.view;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obtevia.powerball.BallView;
import com.obtevia.powerball.R;

import java.util.TreeSet;

//오늘의 분석 Fragment
public class Fragment1 extends Fragment {
	private View mView;
	private Activity mActivity;
	private Handler mHandler = new Handler(Looper.getMainLooper());
	/**
	 * Static, so it outlives this fragment and its views. It must be filled before the shared flag
	 * turns true, or the indexing below has no array to read.
	 */
	private static int[] lottoNumbers;
	private TextView taday_sub_title;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		mView = inflater.inflate(R.layout.fragment_layout_today, container,
				false);
		mActivity = getActivity();
		init(mView);
		
		if (!CommonInfo.getInstance().ismTodayNumberCheckFlag())
			lottoNumbers = numGenerator();

		BallView ballview = new BallView(mActivity,
				String.valueOf(lottoNumbers[0]),
				String.valueOf(lottoNumbers[1]),
				String.valueOf(lottoNumbers[2]),
				String.valueOf(lottoNumbers[3]),
				String.valueOf(lottoNumbers[4]),
				String.valueOf(lottoNumbers[5]));

		ballview.getBallView(mView, R.id.today_ball);
		
		sendHandler(0);
		// Set only after the balls are built, so the check above sees false on the first view
		// alone.
		CommonInfo.getInstance().setmTodayNumberCheckFlag(true);
		return mView;
	}

	/**
	 * Messages arrive through the queue after onCreateView has returned. By then the flag set at the
	 * end of onCreateView is already true.
	 */
	public Handler mInitViewHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				if (!CommonInfo.getInstance().ismTodayNumberCheckFlag()) {
					CommonInfo.getInstance().setmTodayCheckFlag(true);
				}
			} else if (msg.what == 1) {

			} else if (msg.what == 2) {
				if (CommonInfo.getInstance().ismTodayNumberCheckFlag()) {
				}
			}
		}
	};

	private int[] numGenerator() {

		int[] args = new int[7];
		TreeSet<Integer> treeSet = new TreeSet<Integer>();
		// TreeSet drops duplicate draws, so the loop repeats until five distinct values exist.
		// Each draw takes Math.random() in [0,1), multiplies it by 69, adds 1 and truncates,
		// giving 1..69: 0.999 gives 69.93, then 69, and 0.0 gives 1.
		while (treeSet.size() < 5) {
			int x = (int) (Math.random() * (70 - 1) + 1);
			treeSet.add(x);
			Log.d("홍길동", "x : " + x);
		}
		int i = 0;
		// TreeSet iterates in ascending order, so args[0..4] come out sorted. For example, draws
		// 42, 7, 42, 15, 63, 3 give 3, 7, 15, 42, 63.
		for (Integer integer : treeSet) {
			args[i] = integer;
			i++;
		}
		// A separate draw in 1..26 is stored at index 5. It is not checked against the first five,
		// so it may repeat one of them. Index 6 stays 0, and callers read only indexes 0 to 5.
		int xx = (int) (Math.random() * (27 - 1) + 1);
		args[5] = xx;
		Log.d("홍길동", "xx : " + xx);
		return args;
	}

	private void sendHandler(int type){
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
	// initial view
	private void init(View v) {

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
		}, 1000);
		
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				sendHandler(2);

			}
		}, 2000);

	}
}
