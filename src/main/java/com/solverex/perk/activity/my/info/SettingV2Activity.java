/*
 * Settings screen that routes each row tap to its destination through one onClick switch, with
 * every row registered against this activity in initView. Most rows just start another activity.
 * The private protocol row builds a URL from string resources chosen by the publish environment.
 * The withdrawal password row picks its destination from a flag stored in MMKV. Clearing the image
 * cache and logging out both ask first through a CommonTextDialog held in mDialog, whose confirm
 * listener does the work and dismisses it.
 */
package com.solverex.perk.activity.my.info;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solverex.perk.R;
import com.solverex.perk.activity.login.LoginActivity;
import com.solverex.perk.activity.my.HtmlActivity;
import com.solverex.perk.activity.my.address.AddressManageActivity;
import com.solverex.perk.activity.my.wallet.AddCashAccountActivity;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.manager.AccountManager;
import com.solverex.perk.util.ChannelUtils;
import com.solverex.perk.util.ToastUtils;
import com.solverex.perk.util.glide.AngImageGlideUtils;
import com.solverex.perk.widget.dialog.CommonDialogUtils;
import com.solverex.perk.widget.dialog.CommonTextDialog;
import com.tencent.mmkv.MMKV;

import java.io.File;

public class SettingV2Activity extends BaseCommonTitleActivity implements View.OnClickListener {
    private LinearLayout mAddressLl;

    private LinearLayout mClearCacheLl;
    private LinearLayout mAboutLl;
    private TextView       mLogoutTv;
    private LinearLayout mWithdrawPwdLl;

    private LinearLayout mll_real_name;

    private LinearLayout mll_close_account;

    private LinearLayout mll_about_protocol;

    /**
     * Holds whichever confirmation dialog was shown last, so that dialog's own click listener can
     * dismiss it.
     */
    private CommonTextDialog mDialog;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_setting_v2);
        initView();
    }

    private void initView() {
        setCommonTitleText(R.string.setting);
        mAddressLl = findViewById(R.id.ll_address);
        mClearCacheLl = findViewById(R.id.ll_clear_cache);
        mAboutLl = findViewById(R.id.ll_about_shop);
        mll_about_protocol = findViewById(R.id.ll_about_protocol);
        mLogoutTv = findViewById(R.id.tv_logout);
        mWithdrawPwdLl = findViewById(R.id.ll_withdraw_pwd);
        mll_real_name = findViewById(R.id.ll_real_name);
        mll_close_account = findViewById(R.id.ll_close_account);

        mAddressLl.setOnClickListener(this);
        mll_real_name.setOnClickListener(this);
        mll_close_account.setOnClickListener(this);
        mWithdrawPwdLl.setOnClickListener(this);
        mClearCacheLl.setOnClickListener(this);
        mAboutLl.setOnClickListener(this);
        mLogoutTv.setOnClickListener(this);
        mll_about_protocol.setOnClickListener(this);
        // ll_contact has no field because it is only needed to attach the listener.
        findViewById(R.id.ll_contact).setOnClickListener(this);
    }


    /**
     * Deletes a file or a directory tree depth first: children are removed by recursion before the
     * directory itself, since File.delete does not remove a non-empty directory. The root passed
     * in is deleted too, not just emptied. A null from listFiles, which it returns on an I/O
     * error, skips the children, and the final delete then fails on a non-empty folder.
     */
    private void clearImageCache(File folder) {
        if (folder.exists()) {
            if (folder.isFile()) {
                folder.delete();
            } else if (folder.isDirectory()) {
                File[] files = folder.listFiles();
                if (files != null) {
                    for (File file : files) {
                        clearImageCache(file);
                    }
                }
            }
            folder.delete();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //修改地址
            case R.id.ll_address:
                Intent intent = new Intent(this, AddressManageActivity.class);
                intent.putExtra("FROM_TYPE", 4);
                startActivity(intent);
                break;
            case R.id.ll_real_name:
                startActivity(new Intent(mContext, AddRealNameActivity.class));
                break;
            case R.id.ll_close_account:
                startActivity(new Intent(mContext, CloseAccountActivity.class));
                break;
            case R.id.ll_about_protocol:
                String urlPrivateProtocol = null;
                // publish_environment selects the server: "formal" and "personal" each put their
                // own server address before private_protocol. Any other value leaves the URL null
                // when it is handed to HtmlActivity.
                String envServer = mContext.getResources().getString(R.string.publish_environment);
                if ("formal".equals(envServer)) {
                    urlPrivateProtocol = mContext.getResources().getString(R.string.server_address_formal)
                            + mContext.getResources().getString(R.string.private_protocol);
                } else if ("personal".equals(envServer)) {
                    urlPrivateProtocol = mContext.getResources().getString(R.string.server_address_personal)
                            + mContext.getResources().getString(R.string.private_protocol);
                }
                HtmlActivity.startHtmlActivity(mContext, urlPrivateProtocol);
                break;
            //清除图片缓存
            case R.id.ll_clear_cache:
                mDialog = CommonDialogUtils.showCommonDialogText(SettingV2Activity.this, "", getString(R.string.is_clean_image_cache), new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The loader's cache is cleared first. Then the folder from
                        // ChannelUtils.getImageCacheDir() is deleted synchronously on the UI
                        // thread, before the success toast and the dialog dismissal.
                        AngImageGlideUtils.getInstance().clearCache(mContext);
                        showProgressDialog();
                        clearImageCache(ChannelUtils.getImageCacheDir());
                        dismissProgressDialog();
                        ToastUtils.showMessage(mContext, "缓存清除成功");
                        mDialog.dismiss();
                    }
                });
                break;
            //关于页面
            case R.id.ll_about_shop:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            //退出登录
            case R.id.tv_logout:
                mDialog = CommonDialogUtils.showCommonDialogText(this, "", getString(R.string.logout_hint), new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Session data is cleared before LoginActivity is started.
                        AccountManager.getInstance().logout();
                        mDialog.dismiss();
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        // CLEAR_TASK combined with NEW_TASK drops every activity in the current
                        // task, so Back from the login screen cannot return to settings or any
                        // signed-in screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });
                break;

            case R.id.ll_contact:
                startActivity(new Intent(this, ContactActivity.class));
                break;

            case R.id.ll_withdraw_pwd:
                // When key_has_cash_psw is 1, ModifyCashPwdActivity opens with ISFROM_OLD true, so
                // it asks for the current password before a new one. Any other value, including
                // the default 0 for a missing key, opens AddCashAccountActivity with ADD_NEW true.
                if (MMKV.defaultMMKV().decodeInt("key_has_cash_psw", 0) == 1) {
                    Intent i = new Intent(mContext, ModifyCashPwdActivity.class);
                    i.putExtra("ISFROM_OLD", true);
                    startActivity(i);
                } else {
                    Intent i = new Intent(this, AddCashAccountActivity.class);
                    i.putExtra("ADD_NEW", true);
                    startActivity(i);
                }
                break;
        }
    }
}
