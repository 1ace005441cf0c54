/*
 * Shows the signed-in user's avatar, nickname and mobile number, read once in onCreate from
 * RequestUtils.getUserTokenInfo(). The values are written into three views that initView looks up.
 * initView has to run before initData, because initData writes straight into those fields.
 */
package com.solverex.perk.activity.my.info;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solverex.perk.R;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.task.bean.UserTokenInfoBean;
import com.solverex.perk.util.RequestUtils;
import com.solverex.perk.util.glide.AngImageGlideUtils;

public class PersonalInfoV2Activity extends BaseCommonTitleActivity implements View.OnClickListener {
    private ImageView mAvatarIv;


    private TextView tv_mobile;
    private TextView mNicknameTv;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_personal_info_v2);
        initView();
        initData(RequestUtils.getUserTokenInfo());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar:

                break;

        }
    }

    private void initData(UserTokenInfoBean userInfo) {
        // R.drawable.vip_portrait_default is passed to the loader as the default image for the
        // avatar view.
        AngImageGlideUtils.loadImage(mContext, userInfo.getAvatar(), mAvatarIv, R.drawable.vip_portrait_default);
        mNicknameTv.setText(userInfo.getNickname());
        tv_mobile.setText(userInfo.getMobile());
    }

    private void initView() {
        setCommonTitleText(R.string.personal_info);
        mAvatarIv = findViewById(R.id.iv_avatar);
        mNicknameTv = findViewById(R.id.tv_nickname);
        tv_mobile = findViewById(R.id.tv_mobile);
    }
}
