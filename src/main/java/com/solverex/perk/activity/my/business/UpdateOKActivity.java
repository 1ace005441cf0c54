/*
 * Confirmation screen shown after an application is accepted. The back arrow, the hardware back
 * key and tv_back all go through toFinish(), which closes this screen and opens UiLogicActivity
 * with the main tab read from MMKV. tv_continue closes this screen and opens a fresh
 * UpdateNewActivity for another application.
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

public class UpdateOKActivity extends BaseCommonTitleActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.supplier_update_new_ok);
        ButterKnife.bind(this);
        setCommonTitleText(R.string.supplier_update_ok_title);
        setBackImageView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toFinish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Back goes through toFinish() and is consumed here; other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            toFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Both buttons finish this activity before starting the next one, so it does not stay on the
     * back stack.
     */
    @OnClick({R.id.tv_back, R.id.tv_continue})
    public void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.tv_back:
                toFinish();
                break;
            case R.id.tv_continue:
                finish();
                Intent intent = new Intent(mContext, UpdateNewActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Maps the stored value to the "select_main_tab" extra only when it equals one of the four
     * known tab ids, so an unexpected value never reaches UiLogicActivity.
     */
    private void toFinish() {
        finish();
        Intent intent = new Intent(mContext, UiLogicActivity.class);
        // MMKV returns 0 when nothing is stored under "TAB_TYPE"; 0 falls to the default case and
        // the intent is sent without the extra.
        int type = MMKV.defaultMMKV().decodeInt("TAB_TYPE", 0);
        switch (type) {
            case R.id.tab_home:
                intent.putExtra("select_main_tab", R.id.tab_home);
                break;
            case R.id.tab_vip:
                intent.putExtra("select_main_tab", R.id.tab_vip);
                break;
            case R.id.tab_shop_cart:
                intent.putExtra("select_main_tab", R.id.tab_shop_cart);
                break;
            case R.id.tab_person_center:
                intent.putExtra("select_main_tab", R.id.tab_person_center);
                break;
            default:
                break;
        }
        mContext.startActivity(intent);

    }
}
