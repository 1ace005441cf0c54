/*
 * Builds a full-screen popup from dataoke_auto_layout and shows it with Gravity.TOP as soon as it
 * is constructed, using the given view as the showAtLocation parent. init inflates the layout,
 * shows the window and wires tv_auto and iv_close to onClick. Clicking tv_auto runs the optional
 * OnAutoListener and closes the window; iv_close only closes it. setOnAutoListener can be called
 * after construction, because the listener is read only when a click arrives.
 */
package com.solverex.perk.widget.popwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solverex.perk.R;
import com.solverex.perk.app.AngApplication;

public class TaobaoAutoPopupWindow implements View.OnClickListener {
    private PopupWindow popupWindow;
    private Context mContext;
    private View mView;
    private OnAutoListener mOnAutoListener;
    private TextView mtv_auto;
    private ImageView miv_close;

    public TaobaoAutoPopupWindow(Context mContext, View mView) {
        this.mContext = mContext;
        this.mView = mView;
        init();
    }

    public void init() {
        View view = LayoutInflater.from(AngApplication.getContext()).inflate(R.layout.dataoke_auto_layout, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // A non-null background is set so that older PopupWindow releases handle back-key and
        // outside-touch dismissal.
        BitmapDrawable dw = new BitmapDrawable();
        popupWindow.setBackgroundDrawable(dw);
        try{
            // A failure to show is caught, so init still wires the click views afterwards.
            popupWindow.showAtLocation(mView, Gravity.TOP, 0, 0);
        }catch (Exception e){

        }
        mtv_auto = (TextView) view.findViewById(R.id.tv_auto);
        miv_close = (ImageView) view.findViewById(R.id.iv_close);
        mtv_auto.setOnClickListener(this);
        miv_close.setOnClickListener(this);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_auto:
                // When no listener is set, tv_auto only closes the window.
                if(mOnAutoListener != null){
                    mOnAutoListener.onTaobaoAutoclick();
                }
                popupWindow.dismiss();
            case R.id.iv_close:
                popupWindow.dismiss();
                break;
        }
    }

    public void setOnAutoListener(OnAutoListener onAutoListener){
        this.mOnAutoListener = onAutoListener;
    }

    public interface OnAutoListener{
        void onTaobaoAutoclick();
    }
}
