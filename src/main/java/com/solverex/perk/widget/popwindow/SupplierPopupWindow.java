/*
 * Builds a full-screen, focusable popup from protocol_layout, shows it as soon as it is
 * constructed, then loads the given URL into its web view. The constructor stores the context and
 * anchor view before init, because init passes the anchor to showAtLocation. loadUrl has to come
 * after init, because init is what assigns mWebView. When MyWebView reports onPageEnd, the accept
 * button is enabled and its label is set from a string resource. Accepting runs the optional
 * listener and closes the window; refusing only closes it.
 */
package com.solverex.perk.widget.popwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solverex.perk.R;
import com.solverex.perk.app.AngApplication;
import com.solverex.perk.util.AppLogger;
import com.solverex.perk.widget.MyWebView;

public class SupplierPopupWindow implements View.OnClickListener {
    private PopupWindow popupWindow;
    private MyWebView mWebView;
    private Context mContext;
    private View mView;
    /**
     * Optional; when it is null, accepting only closes the window.
     */
    private OnAutoListener mOnAutoListener;
    private Button mbt_ok;
    private TextView mtv_refused;
    public SupplierPopupWindow(Context mContext, View mView,String url) {
        this.mContext = mContext;
        this.mView = mView;
        init();
        mWebView.loadUrl(url);
    }

    public void init() {
        // Inflated with no parent view, so the window size comes from the MATCH_PARENT width and
        // height given to the PopupWindow below.
        View view = LayoutInflater.from(AngApplication.getContext()).inflate(R.layout.protocol_layout, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // A non-null background drawable is set; on older Android releases PopupWindow handles
        // back-key and outside-touch dismissal only when one is present.
        BitmapDrawable dw = new BitmapDrawable();
        popupWindow.setBackgroundDrawable(dw);
        try{
             // The window is shown before its views are wired. If showing throws, the exception is
             // caught, so init still finds the buttons and sets up the web view.
             popupWindow.showAtLocation(mView, Gravity.TOP, 0, 0);
                   }catch (Exception e){

                  }
        mbt_ok = (Button) view.findViewById(R.id.bt_ok);
        mbt_ok.setOnClickListener(this);
        mtv_refused = (TextView) view.findViewById(R.id.tv_refused_protocol);
        mtv_refused.setOnClickListener(this);
        mWebView = (MyWebView) view.findViewById(R.id.wv_content);
        mWebView.setScrollBarStyle(MyWebView.SCROLLBARS_OUTSIDE_OVERLAY);
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setSupportZoom(false);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setSavePassword(false);
        // onPageEnd is the only callback here that changes state, so reaching the page end is what
        // turns the accept button on.
        mWebView.setOnScrollChangeListener(new MyWebView.OnScrollChangeListener() {
            @Override
            public void onPageEnd(int l, int t, int oldl, int oldt) {
                AppLogger.logDebug("onPageEnd");
                mbt_ok.setEnabled(true);
                mbt_ok.setText(mContext.getResources().getString(R.string.protocol_text_ok));
            }

            @Override
            public void onPageTop(int l, int t, int oldl, int oldt) {
                AppLogger.logDebug("onPageTop");
            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_ok:
                // The listener runs before dismiss, while the window is still showing.
                if(mOnAutoListener != null){
                    mOnAutoListener.onOclick();
                }
                popupWindow.dismiss();
                break;
            case R.id.tv_refused_protocol:
                popupWindow.dismiss();
                break;
        }
    }

    public void setOnAutoListener(OnAutoListener onAutoListener){
        this.mOnAutoListener = onAutoListener;
    }

    /**
     * Callback fired when the accept button is clicked, just before the window closes.
     */
    public interface OnAutoListener{
      void onOclick();
    }
}
