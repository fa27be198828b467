/*
 * Shows a help screen that starts with a loading dialog over a hidden menu, reveals the menu after
 * one second and closes the dialog after two, and offers a button that opens a mail chooser with a
 * prefilled plain-text message carrying the app's version. Every screen change goes through
 * sendHandler, which queues a numbered message on mInitViewHandler; mHandler only holds the
 * delayed runnables that trigger steps 1 and 2. Because messages are only queued, message 0 from
 * initView is handled after onCreateView has created the dialog. Both handlers and the dialog are
 * given to CommonInfo when the view is destroyed.
 */
package com.obtevia.powerball.view;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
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
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.obtevia.powerball.NetWork;
import com.obtevia.powerball.R;

public class Fragment6 extends Fragment {

    private View mView;
    private Context mContext;
    /**
     * Bound to the main looper, so the delayed runnables posted here run on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private RelativeLayout about_menu;
    /**
     * Created in onCreateView after initView has run, with its window background made transparent.
     */
    private NetWork mDialog_NetWork;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_layout_help, container, false);
        mContext = getActivity();
        initView(mView);
        mDialog_NetWork = new NetWork(mContext);
        mDialog_NetWork.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        sendHandler(0);
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both handlers are passed, since the delayed runnables sit on mHandler while the messages
        // they send land on mInitViewHandler.
        CommonInfo.getInstance().releaseScreen(mHandler, mInitViewHandler, mDialog_NetWork);
    }

    private void initView(View v) {
        about_menu = v.findViewById(R.id.about_menu);
        sendHandler(0);
        ImageButton mail_button = v.findViewById(R.id.mail_button);
        mail_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                String[] adr = {"support@helpdesk.example"};
                // Stays null if the package lookup fails, which leads to the fallback version
                // below.
                PackageInfo info = null;
                try {
                    info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                String version = null;

                // With no package info the version reads "0.0.0", so the message body always has a
                // version value.
                if (info == null)
                    version = "0.0.0";
                else
                    version = info.versionName;

                emailIntent.setType("text/plain");
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
                        adr);
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                        mContext.getResources().getString(R.string.question_ment));
                // The body is the question text, a newline, a line such as "version :: 1.2.3", and
                // a dashed separator line followed by a newline.
                emailIntent.putExtra(
                        android.content.Intent.EXTRA_TEXT,
                        mContext.getResources().getString(R.string.question_ment) +
                                "\nversion :: " + version + "\n------------------------\n");
                // The chooser always opens, and tells the user when no app can send the mail.
                mContext.startActivity(Intent.createChooser(emailIntent, null));
            }
        });

        // Delays count from when initView runs, so the menu appears about one second after the
        // view is built.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sendHandler(1);
            }
        }, 1000);

        // One second after the menu is shown, the loading dialog is closed.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sendHandler(2);
            }
        }, 2000);
    }

    /* 0 = show the loading dialog and hide the menu
     * 1 = show the menu
     * 2 = dismiss the loading dialog if it is showing */
    private void sendHandler(int type) {
        // Each branch takes a pooled Message whose what equals type; any other value sends
        // nothing.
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
     * Created with the no-argument constructor, so it uses the looper of the thread that builds
     * the fragment.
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
                // The check skips dismiss when the dialog is not showing, for example when it has
                // already been closed.
                if (mDialog_NetWork.isShowing())
                    mDialog_NetWork.dismiss();
            }
        }
    };
}
