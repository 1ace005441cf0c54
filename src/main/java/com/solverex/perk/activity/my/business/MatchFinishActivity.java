/*
 * Confirmation screen shown after a price match is submitted. tv_match simply closes this screen.
 * tv_back and the hardware back key close it and open UiLogicActivity, asking it to select the
 * main tab saved under TAB_TYPE in MMKV.
 */
package com.solverex.perk.activity.my.business;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solverex.perk.R;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.framework.UiLogicActivity;
import com.tencent.mmkv.MMKV;

public class MatchFinishActivity extends BaseCommonTitleActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.match_finish);
        ButterKnife.bind(this);
        setCommonTitleText(R.string.match_finish_title);
        // With the title back arrow hidden, the only ways out are tv_match, tv_back and the back
        // key, and the last two both go through toFinish.
        setBackImageViewVisible(false);
    }

    @OnClick({R.id.tv_match, R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_back:
                toFinish();
                break;
            case R.id.tv_match:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the main tabs, not the previous screen. Other keys get the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            toFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void toFinish() {
        finish();
        Intent intent = new Intent(mContext, UiLogicActivity.class);
        // TAB_TYPE holds a tab view id. The default 0 matches no case, so the intent then carries
        // no select_main_tab extra.
        int tabType = MMKV.defaultMMKV().decodeInt("TAB_TYPE", 0);
        switch (tabType) {
            case R.id.tab_home:
                intent.putExtra("select_main_tab", R.id.tab_home);
                break;
            case R.id.tab_shop_cart:
                intent.putExtra("select_main_tab", R.id.tab_shop_cart);
                break;
            case R.id.tab_person_center:
                intent.putExtra("select_main_tab", R.id.tab_person_center);
                break;
            case R.id.tab_vip:
                intent.putExtra("select_main_tab", R.id.tab_vip);
                break;
        }
        // finish() above only schedules teardown, so mContext can still start this intent
        // afterwards.
        mContext.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
