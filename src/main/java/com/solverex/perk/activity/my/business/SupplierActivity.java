/*
 * Shows the supplier screen with its title, and a tap on tv_to_supplier opens
 * SupplierApplyActivity. The click is wired through ButterKnife.bind in onCreate, so binding has
 * to happen after setContentView has inflated the layout that holds that view.
 */
package com.solverex.perk.activity.my.business;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solverex.perk.R;
import com.solverex.perk.framework.BaseCommonTitleActivity;

public class SupplierActivity extends BaseCommonTitleActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.supplier_layout);
        ButterKnife.bind(this);
        setCommonTitleText(R.string.supplier_title);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.tv_to_supplier})
    public void onViewClicked() {
        // The apply screen is opened on top of this one without finishing it.
        startActivity(new Intent(mContext,SupplierApplyActivity.class));
    }

}
