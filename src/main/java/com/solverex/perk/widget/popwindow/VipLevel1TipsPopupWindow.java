/*
 * Builds a full-screen popup from vip_1_tips_layout and shows it with Gravity.TOP as soon as it is
 * constructed, using the given view as the showAtLocation parent. init inflates the layout, shows
 * the window, and then attaches onClick to the ll_close view, whose click dismisses the window.
 * There is no callback interface, so a caller only constructs it.
 */
package com.solverex.perk.widget.popwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.solverex.perk.R;
import com.solverex.perk.app.AngApplication;

public class VipLevel1TipsPopupWindow implements View.OnClickListener {
    private PopupWindow popupWindow;
    private Context mContext;
    private View mView;
    private LinearLayout mll_close;

    public VipLevel1TipsPopupWindow(Context mContext, View mView) {
        this.mContext = mContext;
        this.mView = mView;
        init();
    }

    public void init() {
        View view = LayoutInflater.from(AngApplication.getContext()).inflate(R.layout.vip_1_tips_layout, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // Outside touch is switched off here, unlike in the protocol and Taobao popups, so
        // ll_close is the close action this class handles.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        // A non-null background is set so that older PopupWindow releases handle back-key
        // dismissal.
        BitmapDrawable dw = new BitmapDrawable();
        popupWindow.setBackgroundDrawable(dw);
        try {
            // If showing throws, the exception is caught and ll_close is still wired.
            popupWindow.showAtLocation(mView, Gravity.TOP, 0, 0);
        } catch (Exception e) {

        }
        mll_close = (LinearLayout) view.findViewById(R.id.ll_close);
        mll_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_close:
                popupWindow.dismiss();
                break;
        }
    }


}
