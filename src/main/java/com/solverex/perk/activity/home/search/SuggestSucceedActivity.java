/*
 * Confirms that a message was sent and returns the user to the main screen. The suggest view, the
 * title bar's left button and the back key all lead to back(), which closes this screen and opens
 * UiLogicActivity. The tab to show is chosen from the TAB_TYPE value stored in MMKV.
 */
package com.solverex.perk.activity.home.search;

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

public class SuggestSucceedActivity extends BaseCommonTitleActivity implements View.OnClickListener{


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suggest_succeed_activity);
        ButterKnife.bind(this);
        setCommonTitleText("留言成功");
        // Registers this activity as the back button's click listener, which is why onClick checks
        // for titlebar_left_button.
        setBackImageViewListener(this);
    }


    @OnClick(R.id.tv_suggest)
    public void onViewClicked() {
        back();
    }

    @Override
    public void onClick(View v) {
        // Any other view id is ignored.
        switch (v.getId()) {
            // 左边导航条按钮
            case R.id.titlebar_left_button:
                back();
                break;
            default:
                break;
        }
    }

    /**
     * Only the back key event is consumed; other keys go to the default handling. The back key
     * becomes back() instead of the default finish.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 返回键
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    private void back() {
        // finish comes first, so this screen is already closing when UiLogicActivity starts.
        this.finish();

        Intent intent = new Intent(mContext, UiLogicActivity.class);
        // A missing key reads as 0. A stored value equal to none of the four tab ids leaves
        // select_main_tab unset.
        int type = MMKV.defaultMMKV().decodeInt("TAB_TYPE", 0);
        switch (type) {
            case R.id.tab_home:
                intent.putExtra("select_main_tab", R.id.tab_home);
                break;
            case R.id.tab_person_center:
                intent.putExtra("select_main_tab", R.id.tab_person_center);
                break;
            case R.id.tab_shop_cart:
                intent.putExtra("select_main_tab", R.id.tab_shop_cart);
                break;
            case R.id.tab_vip:
                intent.putExtra("select_main_tab", R.id.tab_vip);
                break;
        }
        mContext.startActivity(intent);
    }
}
