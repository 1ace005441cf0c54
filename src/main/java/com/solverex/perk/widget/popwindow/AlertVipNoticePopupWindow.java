/*
 * Shows a full-screen popup with a single check button as soon as it is constructed, then reports
 * a tap on that button through a no-argument listener before dismissing. The constructor inflates
 * the layout, wires the button in initView, then creates the PopupWindow and shows it at the top
 * of the parent view. Outside touches and focus are both turned off, so the check button is the
 * only control here that closes it.
 */
package com.solverex.perk.widget.popwindow;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solverex.perk.R;
import com.solverex.perk.app.AngApplication;

public class AlertVipNoticePopupWindow implements View.OnClickListener{

    private Context     mContext;
    private TextView    mCheckTv;
    private PopupWindow             popupWindow;
    private View                        mView;
    private OnAlertNoticeListener mOnAlertNoticeListener;

    public AlertVipNoticePopupWindow(Context context, View parent){
        this.mContext = context;
        this.mView = parent;
        View view = LayoutInflater.from(AngApplication.getContext()).inflate(R.layout.pw_alert_notice_2, null);
        initView(view);
        popupWindow = new PopupWindow(view, MATCH_PARENT, MATCH_PARENT, true);
        // With outside touch and focus off, taps outside the popup and the back key do not dismiss
        // it.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(mView, Gravity.TOP,0,0);
    }

    /**
     * Only the check button gets a click listener; no other view in this layout is wired.
     */
    private void initView(View v){
        mCheckTv = (TextView) v.findViewById(R.id.tv_check);

        mCheckTv.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_close:
                popupWindow.dismiss();
                break;
            case R.id.tv_check:
                if(mOnAlertNoticeListener!=null){
                    mOnAlertNoticeListener.onCheckNotice();
                }
                popupWindow.dismiss();
                break;
        }
    }

    public interface OnAlertNoticeListener{
        void onCheckNotice();
    }

    public void setOnAlertNoticeListener(OnAlertNoticeListener l){
        this.mOnAlertNoticeListener = l;
    }
}
