/*
 * Shows a full-screen notice popup as soon as it is constructed, filling a main title, title and
 * banner image from the given notice. The user can act on it through two buttons. The constructor
 * inflates the layout, binds and fills the views in initView, then creates the PopupWindow and
 * shows it at the top of the parent view. The listener is read only when a button is tapped, so
 * setOnAlertNoticeListener can be called after construction. Both buttons dismiss the window; only
 * the check button first passes the notice to the listener.
 */
package com.solverex.perk.widget.popwindow;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solverex.perk.R;
import com.solverex.perk.app.AngApplication;
import com.solverex.perk.task.bean.AlertNoticeBean;
import com.solverex.perk.util.glide.AngImageGlideUtils;

public class AlertNoticePopupWindow implements View.OnClickListener{

    private Context     mContext;
    private TextView    mMainTitleTv;
    private TextView    mTitleTv;
    private TextView    mCheckTv;
    private ImageView   mProductIv;
    private ImageView   mCloseIv;
    private AlertNoticeBean.Notice mNotice;
    private PopupWindow             popupWindow;
    private View                        mView;
    private OnAlertNoticeListener mOnAlertNoticeListener;

    public AlertNoticePopupWindow(Context context, View parent, AlertNoticeBean.Notice popUps){
        this.mContext = context;
        this.mView = parent;
        this.mNotice = popUps;
        // The null root means the layout's own root size is not applied; the PopupWindow below
        // sets the size to fill the screen instead.
        View view = LayoutInflater.from(AngApplication.getContext()).inflate(R.layout.pw_alert_notice, null);
        initView(view);
        popupWindow = new PopupWindow(view, MATCH_PARENT, MATCH_PARENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // A non-null background drawable is what lets outside touches and the back key dismiss a
        // PopupWindow on older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Showing happens inside the constructor, so the parent view must already be attached to a
        // window when this object is created.
        popupWindow.showAtLocation(mView, Gravity.TOP,0,0);
    }

    private void initView(View v){
        mTitleTv = (TextView) v.findViewById(R.id.tv_title);
        mMainTitleTv = (TextView) v.findViewById(R.id.tv_main_title);
        mCheckTv = (TextView) v.findViewById(R.id.tv_check);
        mProductIv = (ImageView) v.findViewById(R.id.iv_product);
        mCloseIv = (ImageView) v.findViewById(R.id.iv_close);

        // With a null notice, the texts and image keep whatever the layout defines, but both
        // buttons are still wired.
        if(mNotice != null){
            mMainTitleTv.setText(mNotice.getMainTitle());
            mTitleTv.setText(mNotice.getTitle());
            AngImageGlideUtils.loadImage(mContext, mNotice.getBanner(),mProductIv,R.drawable.common_picture_default90);
        }

        mCheckTv.setOnClickListener(this);
        mCloseIv.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_close:
                popupWindow.dismiss();
                break;
            case R.id.tv_check:
                // The listener is optional; the popup is dismissed whether or not one is set.
                if(mOnAlertNoticeListener!=null){
                    mOnAlertNoticeListener.onCheckNotice(mNotice);
                }
                popupWindow.dismiss();
                break;
        }
    }

    public interface OnAlertNoticeListener{
        void onCheckNotice(AlertNoticeBean.Notice popUps);
    }

    public void setOnAlertNoticeListener(OnAlertNoticeListener l){
        this.mOnAlertNoticeListener = l;
    }
}
