package com.obtevia.powerball;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * The loading dialog: no title, an indeterminate progress spinner.
 */
public class NetWork extends Dialog {

	public NetWork(Context context) {
		super(context);
		// Window features must be requested before content is set, or the dialog throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(new ProgressBar(context));
	}
}
