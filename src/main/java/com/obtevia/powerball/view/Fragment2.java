/*
 * Loads a web page into a WebView while a loading dialog with a transparent background covers it.
 * onCreateView queues message 0 to show the dialog, configures the WebView, then posts the load to
 * run once the main looper is free. The client's first onPageFinished sends message 2 to dismiss
 * the dialog. Back presses walk the WebView's history, and onDestroyView clears both handlers'
 * queues and closes the dialog.
 */
package com.obtevia.powerball.view;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obtevia.powerball.NetWork;
import com.obtevia.powerball.R;

//웹사이트 연결 Fragment
public class Fragment2 extends Fragment {
	private View mView;
	private Context mContext;
	private Handler mHandler = new Handler(Looper.getMainLooper());
	
	
	public static final String ITEM_NAME = "itemName";
	public static final String IMAGE_RESOURCE_ID = "iconResourceID";
	WebView mWebView = null;
	/**
	 * Holds 0 until the first page finishes, then 1. Only that first finish dismisses the dialog;
	 * later pages and back navigation leave it alone.
	 */
	private int mCount;
	private NetWork mDialog_NetWork;
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_layout_result, container,
				false);
		mContext = getActivity();
		initView(mView);
		
		mDialog_NetWork = new NetWork(mContext);
		mDialog_NetWork.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));

		// The dialog is shown through the queue rather than directly, so it appears only after
		// this method returns.
		sendHandler(0);
		webViewSetting(mWebView);

		// A delay of 0 still defers the load until after onCreateView returns. Removing it in
		// releaseScreen stops a load that has not started yet.
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				String languageToLoad = getResources().getConfiguration().locale.getLanguage();

				// The language comes from the configuration locale. All three branches pass the
				// same address, so the locale does not change what loads.
				if(languageToLoad != null && languageToLoad.equals("ko")){
					mWebView.loadUrl("http://www.powerball.com/");
					
				} else
				if(languageToLoad != null  && languageToLoad.equals("en")){
					
					mWebView.loadUrl("http://www.powerball.com/");
					
				} else {
					mWebView.loadUrl("http://www.powerball.com/");
					
				}
								

			}
		}, 0);
		
		mWebView.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View view, int keyCode, KeyEvent event) {
				// Acts only on the release of Back. Consuming it while history exists keeps the
				// activity from handling it; returning false otherwise lets Back leave the screen.
				if ((keyCode == KeyEvent.KEYCODE_BACK)
						&& event.getAction() == KeyEvent.ACTION_UP) {
					if (mWebView.canGoBack()) {
						mWebView.goBack();
						return true;
					}
				}
				return false;
			}
		});

		return mView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the delayed load and any queued show or dismiss message, and closes the dialog if
		// the page never finished.
		CommonInfo.getInstance().releaseScreen(mHandler, mInitViewHandler, mDialog_NetWork);
	}

	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the fragment. Only
	 * what values 0 and 2 are acted on.
	 */
	public Handler mInitViewHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				mDialog_NetWork.show();
				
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
		} else if (type == 2) {
			Message msg = Message.obtain();
			msg.what = 2;
			mInitViewHandler.sendMessage(msg);
		}

	}
	private void webViewSetting(WebView v) {
		v.getSettings().setJavaScriptEnabled(true);
		v.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		v.getSettings().setDefaultTextEncodingName("utf-8");
		v.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		v.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		v.getSettings().setBuiltInZoomControls(true);
		v.getSettings().setSupportZoom(true);
		Display display = getActivity().getWindowManager()
				.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		Log.d("test", "size.y : " + size.y);
		// size.y is the display height in pixels in the current orientation. For example,
		// 1080x1920 portrait gives 210 percent, while 720x1280 portrait or 1920x1080 landscape
		// gives 110.
		if (size.y >= 1920) {
			v.setInitialScale(210);
		} else {
			v.setInitialScale(110);
		}
		v.setWebViewClient(new WishWebViewClient());

	}

	
	

	
	private void initView(View v) {
		mWebView = v.findViewById(R.id.webview);
		
	}
	
	private class WishWebViewClient extends WebViewClient {

		/*
		 * page start method
		 */
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);

		}

		/*
		 * page end method
		 */
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);

			
				// Only the first finished page passes this check, since mCount becomes 1 right
				// after.
				if (mCount == 0) {
					sendHandler(2);
					mCount++;
				}

		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			// Every link loads in this same WebView. Returning true tells the WebView the URL was
			// handled here, so no outside app opens it.
			view.loadUrl(url);
			return true;
		}

	}
}
