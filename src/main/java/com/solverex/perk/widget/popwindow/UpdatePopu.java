/*
 * Shows an update prompt from update_layout with two caller-supplied strings: updateText on
 * tv_update_now and platformNum on tv_platformNum. Clicks on the cancel view or the update view
 * are passed to the OnParamsClickListener. Neither case calls dismiss, so closing the popup is
 * left to the listener or to whoever holds the popup. The listener is called without a null check,
 * so it must be non-null.
 */
package com.solverex.perk.widget.popwindow;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solverex.perk.R;

import razerdp.basepopup.BasePopupWindow;

public class UpdatePopu extends BasePopupWindow {
    @BindView(R.id.tv_update_now)
    public TextView mtv_update_now;
    @BindView(R.id.tv_platformNum)
    public TextView mtv_platformNum;

    private OnParamsClickListener mOnParamsOnClickListener;

    private Context mContext;

    public UpdatePopu(Context context, String updateText, String platformNum, OnParamsClickListener onParamsOnClickListener) {
        super(context);
        setContentView(onCreateContentView());
        ButterKnife.bind(this, getContentView());
        mOnParamsOnClickListener = onParamsOnClickListener;
        mContext = context;
        mtv_platformNum.setText(platformNum);
        // Both fields are non-null here only because ButterKnife.bind ran above.
        mtv_update_now.setText(updateText);
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.update_layout);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @OnClick({R.id.iv_cancel, R.id.tv_update_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                mOnParamsOnClickListener.onOperateClose();
                break;
            case R.id.tv_update_now:
                mOnParamsOnClickListener.onOperateUpadte();
                break;
        }
    }

    public interface OnParamsClickListener {
        void onOperateClose();

        void onOperateUpadte();
    }
}
