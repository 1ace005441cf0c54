/*
 * Shows a popup from tax_bottom_layout that is filled from one taxTips string. The constructor
 * binds views before setting any text, because the bound fields stay null until ButterKnife.bind
 * runs. mtaxTips2 shows taxTips as given, while mtaxTips3 shows it inserted into the tax_tips_5
 * format string. Clicking tv_sure closes the popup.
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

/**
 * 征税说明
 */

public class TaxPopu extends BasePopupWindow {
    @BindView(R.id.tax_tips_2)
    public TextView mtaxTips2;
    @BindView(R.id.tax_tips_3)
    public TextView mtaxTips3;
    @BindView(R.id.tv_sure)
    public TextView mtvSure;

    private Context mContext;

    public TaxPopu(Context context, String taxTips) {
        super(context);
        setContentView(onCreateContentView());
        ButterKnife.bind(this, getContentView());
        mContext = context;
        mtaxTips2.setText(taxTips);
        mtaxTips3.setText(CommonUtils.getStringFormatted(R.string.tax_tips_5,taxTips));
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.tax_bottom_layout);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @OnClick(R.id.tv_sure)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                dismiss();
                break;
        }
    }
}
