/*
 * Shows a full-screen agreement popup whose main text carries two tappable protocol links, with
 * buttons to agree or refuse. The constructor calls init, which shows the popup, binds the buttons
 * and turns two fixed character ranges of the text into links. Agreeing, refusing and tapping a
 * link are reported through an OnAutoListener set after construction. A link does not open the URL
 * itself and only passes it to the listener.
 */
package com.solverex.perk.widget.popwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solverex.perk.R;
import com.solverex.perk.app.AngApplication;

public class SupplierMainPopupWindow implements View.OnClickListener {
    private Context mContext;
    private View mView;
    private PopupWindow popupWindow;
    private Button mbt_ok;
    private TextView mtv_refused, mtv_main;
    private OnAutoListener mOnAutoListener;

    /**
     * The popup is already showing when the constructor returns, so until setOnAutoListener is
     * called, clicks only dismiss it and tapped links do nothing.
     */
    public SupplierMainPopupWindow(Context context, View view) {
        mContext = context;
        mView = view;
        init();
    }

    public void init() {
        View layout = LayoutInflater.from(AngApplication.getContext()).inflate(R.layout.protocol_main_layout, null);
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Failures while showing, such as an unattached anchor window, are ignored so the view
        // binding below still runs.
        try {
            popupWindow.showAtLocation(mView, Gravity.TOP, 0, 0);
        } catch (Exception ignored) {

        }
        mbt_ok = (Button) layout.findViewById(R.id.bt_ok);
        mbt_ok.setOnClickListener(this);
        mtv_refused = (TextView) layout.findViewById(R.id.tv_refused_protocol);
        mtv_main = (TextView) layout.findViewById(R.id.tv_main);
        mtv_refused.setOnClickListener(this);
        mbt_ok.setEnabled(true);

        CharSequence text = mtv_main.getText();
        SpannableStringBuilder style = new SpannableStringBuilder(text);

        // Each link URL is the server_address_formal string with the matching protocol path string
        // appended.
        String serviceProtocolUrl = mContext.getResources().getString(R.string.server_address_formal) + mContext.getResources().getString(R.string.service_protocol);
        NoUnderlineSpan span = new NoUnderlineSpan(serviceProtocolUrl);
        String  privateProtocolUrl= mContext.getResources().getString(R.string.server_address_formal) + mContext.getResources().getString(R.string.private_protocol);
        NoUnderlineSpan span1 = new NoUnderlineSpan(privateProtocolUrl);
        // Turn the two protocol titles inside the text into clickable links
        style.setSpan(span, 54, 60, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The offsets index into the text already set on tv_main by the layout, and each end is
        // exclusive: 54 to 60 and 61 to 67 each cover six characters, and the character at 60 is
        // left unlinked. If the text is shorter than 67 characters, setSpan throws
        // IndexOutOfBoundsException.
        style.setSpan(span1, 61, 67, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mtv_main.setText(style);
        // Spans in a TextView need LinkMovementMethod to receive taps.
        mtv_main.setMovementMethod(LinkMovementMethod.getInstance());
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Agreeing notifies the listener before the popup is dismissed, while refusing
            // dismisses first and notifies afterwards.
            case R.id.bt_ok:
                if (mOnAutoListener != null) {
                    mOnAutoListener.onAgree();
                }
                popupWindow.dismiss();
                break;
            case R.id.tv_refused_protocol:
                popupWindow.dismiss();
                if (mOnAutoListener != null) {
                    mOnAutoListener.onNoAgree();
                }
                break;
        }
    }

    /**
     * As an inner class it reads mOnAutoListener at tap time, so a listener set after init still
     * applies. The lint suppression covers the Parcelable CREATOR that URLSpan subclasses are
     * expected to declare.
     */
    @SuppressLint("ParcelCreator")
    public class NoUnderlineSpan extends URLSpan {
        public NoUnderlineSpan(String url) {
            super(url);
        }

        @Override
        public void onClick(View widget) {
            if (mOnAutoListener != null) {
                mOnAutoListener.onpenWebview(getURL());
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#ff5252"));
            ds.setUnderlineText(false);
        }
    }

    public interface OnAutoListener {
        void onNoAgree();

        void onAgree();

        void onpenWebview(String url);
    }

    public void setOnAutoListener(OnAutoListener listener) {
        mOnAutoListener = listener;
    }

}
