package com.obtevia.powerball;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obtevia.powerball.view.CommonInfo;

/**
 * One row of balls: five numbers and the Powerball, shown in the order given.
 */
public class BallView {
	private Activity mActivity;
	private String[] mNumbers;

	public BallView(Activity activity, String number1, String number2, String number3,
			String number4, String number5, String bonus) {
		mActivity = activity;
		// Order matters: the last argument is the Powerball, and getBallView colours only the last
		// entry red.
		mNumbers = new String[] { number1, number2, number3, number4, number5, bonus };
	}

	/**
	 * Adds the six balls to the container with the given id in root. The last one, the
	 * Powerball, is red.
	 */
	public void getBallView(View root, int containerId) {
		// The id must exist under root, or addView below fails on null. Balls are only appended,
		// so a second call on the same container shows twelve.
		ViewGroup container = root.findViewById(containerId);
		int size = CommonInfo.getInstance().convertDIP(mActivity, 40);
		int margin = CommonInfo.getInstance().convertDIP(mActivity, 4);
		for (int i = 0; i < mNumbers.length; i++) {
			boolean bonus = i == mNumbers.length - 1;
			GradientDrawable shape = new GradientDrawable();
			shape.setShape(GradientDrawable.OVAL);
			shape.setColor(bonus ? Color.rgb(211, 47, 47) : Color.rgb(224, 224, 224));

			TextView ball = new TextView(mActivity);
			ball.setText(mNumbers[i]);
			ball.setGravity(Gravity.CENTER);
			ball.setTextColor(bonus ? Color.WHITE : Color.BLACK);
			ball.setBackground(shape);
			// Width and height are equal, so the oval background draws a circle.
			ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(size, size);
			// Only a right margin, so the last ball also keeps a gap after it.
			params.rightMargin = margin;
			container.addView(ball, params);
		}
	}
}
