/*
 * Result screen shown after a successful supplier application. The title back button, hardware
 * Back and tv_sure all leave through toFinish. toFinish closes this screen and opens
 * UiLogicActivity, passing the home tab last stored in MMKV under "TAB_TYPE" when it matches one
 * of four tab ids.
 */
package com.solverex.perk.activity.my.business;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solverex.perk.R;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.framework.UiLogicActivity;
import com.tencent.mmkv.MMKV;

public class SupplierApplyOKActivity extends BaseCommonTitleActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.supplier_apply_ok);
        ButterKnife.bind(this);
        setCommonTitleText(R.string.supplier_apply_ok_title);
        // The title-bar back button takes the same exit as Back and tv_sure.
        setBackImageView(v -> toFinish());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void toFinish() {
        finish();
        Intent intent_home = new Intent(mContext,UiLogicActivity.class);
        //自动跳转到之前选中的主页标签
        int select_tab_id = MMKV.defaultMMKV().decodeInt("TAB_TYPE",0);
        switch (select_tab_id){
            case R.id.tab_home:
                intent_home.putExtra("select_main_tab", R.id.tab_home);
                break;
            case R.id.tab_shop_cart:
                intent_home.putExtra("select_main_tab", R.id.tab_shop_cart);
                break;
            case R.id.tab_vip:
                intent_home.putExtra("select_main_tab", R.id.tab_vip);
                break;
            case R.id.tab_person_center:
                intent_home.putExtra("select_main_tab", R.id.tab_person_center);
                break;
        }
        // Still runs after finish(), because finish only schedules the close; the home screen is
        // started through mContext.
        mContext.startActivity(intent_home);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back leaves through toFinish. Every other key goes on to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                toFinish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The confirm button leaves through the same toFinish path as Back.
     */
    @OnClick(R.id.tv_sure)
    public void onViewClicked() {
        toFinish();
    }
}
