/*
 * Success screen shown after a return request; its only action is the back_order button, which
 * finishes the activity.
 */
package com.solverex.perk.activity.main.store.start;

import android.os.Bundle;
import android.view.View;

import com.solverex.perk.R;
import com.solverex.perk.framework.BaseCommonTitleActivity;

/**
 * 功能描述：申请退货成功
 */

public class RefundokActivity extends BaseCommonTitleActivity {


    private void initView() {
        setCommonTitleText("申请成功");
        findViewById(R.id.back_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initView because initView looks up back_order inside it.
        setContentView(R.layout.refundok_activity);
        initView();
    }
}
