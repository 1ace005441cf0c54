/*
 * Shows the withdrawal success screen with the title's back arrow hidden and the back key
 * consumed. The only way out is the button, which opens UiLogicActivity with the personal-center
 * tab selected.
 */
package com.solverex.perk.activity.my.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.solverex.perk.R;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.framework.UiLogicActivity;

public class CashSuccessActivity extends BaseCommonTitleActivity implements View.OnClickListener {
    private TextView mBackHomeTv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_cash_success);
        initView();
    }

    private void initView() {
        setCommonTitleText("提现成功");
        setBackImageViewVisible(false);
        mBackHomeTv = (TextView) findViewById(R.id.tv_back_home);
        mBackHomeTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back_home:
                backHome();
                break;
        }
    }
    private void backHome(){
        Intent intent = new Intent(mContext, UiLogicActivity.class);
        // The tab is passed as a view id under "select_main_tab".
        intent.putExtra("select_main_tab", R.id.tab_person_center);
        // This screen does not finish itself here; it only starts the main activity.
        mContext.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true on back key-down keeps the user from leaving without the button; other
        // keys go to the default handling.
        if((event.getAction() == KeyEvent.ACTION_DOWN) && keyCode == KeyEvent.KEYCODE_BACK){
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
