/*
 * Full-screen popup that shows the withdrawal amount and a grid password field, and hands the
 * finished password to a callback. The constructor stores its arguments, inflates and binds the
 * views, shows the popup over the anchor's window, and posts a tap on the grid through the
 * caller's Handler. A complete entry dismisses the popup and then calls the listener. The close
 * icon only dismisses it, so no callback is made.
 */
package com.solverex.perk.activity.my.wallet;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solverex.perk.R;
import com.solverex.perk.app.AngApplication;
import com.solverex.perk.widget.gridpasswordview.GridPasswordView;

public class WithdrawCashPW implements View.OnClickListener, GridPasswordView.OnPasswordChangedListener {

    public View anchorView;
    public Context context;
    public ImageView closeImage;
    public TextView moneyTv;
    public GridPasswordView passwordView;
    public OnPswCheckListener listener;
    public Handler handler;
    public String money;
    
    public PopupWindow popupWindow;

    public WithdrawCashPW(Context context, View anchorView, String money, Handler handler,
            OnPswCheckListener listener) {
        this.context = context;
        this.anchorView = anchorView;
        this.money = money;
        this.handler = handler;
        this.listener = listener;

        // Inflated with the application context, not the context passed in.
        View view = LayoutInflater.from(AngApplication.getContext()).inflate(R.layout.pw_withdraw_cash, null);
        initViews(view);
        // Fills the screen and is focusable so the grid can receive keyboard input; a background
        // drawable is set so outside touches and Back can close it.
        popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);

        popupWindow.setOutsideTouchable(true);

        popupWindow.setFocusable(true);

        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(anchorView, Gravity.TOP, 0, 0);
        // The tap runs after the constructor returns, on the Handler's thread, after a 100 ms
        // pause.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                }
                passwordView.performClick();
            }
        });
    }

    public final void initViews(View view) {
        closeImage = (ImageView) view.findViewById(R.id.iv_close);
        moneyTv = (TextView) view.findViewById(R.id.tv_money);
        passwordView = (GridPasswordView) view.findViewById(R.id.gpv_password);
        // Reads the money field, so the constructor must assign money before calling initViews.
        moneyTv.setText("¥" + money);

        closeImage.setOnClickListener(this);
        passwordView.setOnPasswordChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // Only the close icon is handled; dismissing here calls no listener.
        case R.id.iv_close:
            popupWindow.dismiss();
            break;
        }
    }

    @Override
    public void onTextChanged(String psw) {
    }

    @Override
    public void onInputFinish(final String psw) {
        // Dismissing before the callback lets a retry in the caller open a new popup.
        popupWindow.dismiss();
        handler.post(new Runnable() {

            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                }
            }
        });

        // With no listener the password is dropped after the popup closes.
        if (null != listener)

            listener.OnPswCheck(psw);
    }

    /**
     * Receives the full password once every grid cell is filled.
     */
    public interface OnPswCheckListener {
        public void OnPswCheck(String psw);
    }
}
