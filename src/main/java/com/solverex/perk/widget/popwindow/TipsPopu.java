/*
 * Shows a single tip from tips_layout whose text is the tips_2 format string filled with
 * juniorPlatformNum. Views are bound right after setContentView, so mtvTips is set before the
 * constructor writes its text. A click on the pop_root view dismisses the popup, and it is the
 * only click handled.
 */
package com.solverex.perk.widget.popwindow;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solverex.perk.R;
import com.solverex.perk.util.CommonUtils;

import razerdp.basepopup.BasePopupWindow;

public class TipsPopu extends BasePopupWindow {
    @BindView(R.id.tv_tips)
    public TextView mtvTips;

    private Context mContext;

    public TipsPopu(Context context, String juniorPlatformNum) {
        super(context);
        setContentView(onCreateContentView());
        ButterKnife.bind(this, getContentView());
        mContext = context;
        mtvTips.setText(CommonUtils.getStringFormatted(R.string.tips_2, juniorPlatformNum));
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.tips_layout);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @OnClick(R.id.pop_root)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pop_root:
                dismiss();
                break;
        }
    }
}
