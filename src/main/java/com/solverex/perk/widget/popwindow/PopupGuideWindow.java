/*
 * Shows a full-screen, two-step guide dialog: taps on the root view move from the first guide view
 * to the second and then close the dialog. Views are inflated in onCreate, so mView1 and mView2
 * stay null until the dialog is first created.
 */
package com.solverex.perk.widget.popwindow;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solverex.perk.R;

public class PopupGuideWindow extends Dialog implements View.OnClickListener {


    private Context mContext;
    private View mRootView;
    private View mWindow;
    public View mView1;
    public View mView2;

    public PopupGuideWindow(Context context) {
        super(context, R.style.Dialog);
        this.mContext = context;
    }


    private void init() {
        mWindow = LayoutInflater.from(mContext).inflate(R.layout.popup_guide_window, null);
        setContentView(mWindow);
        mView1 = mWindow.findViewById(R.id.main_guide_view_1);
        mView2 = mWindow.findViewById(R.id.main_guide_view_2);
        mRootView = mWindow.findViewById(R.id.pop_guide_root);

        mRootView.setOnClickListener(this);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // With cancelable off, the back key does not cancel the dialog; this listener steps the
        // guide when cancel() is invoked directly.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                onBack();
            }
        });
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Passing 0 sets no animation style on the window.
        getWindow().setWindowAnimations(0);
    }


    /**
     * If the first view is showing, it is swapped for the second with a matching background;
     * otherwise the dialog closes, so a layout starting with the first view hidden closes on the
     * first tap.
     */
    private void onBack() {
        if (mView1.getVisibility() == View.VISIBLE) {
            mView1.setVisibility(View.GONE);
            mView2.setVisibility(View.VISIBLE);
            mRootView.setBackgroundResource(R.drawable.main_guide_bg2);
        } else {
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.pop_guide_root) {
            onBack();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }
}
