/*
 * Runs the login screen: a WeChat login through ShareSDK, plus a phone-login entry shown for one
 * channel while the server reports review mode. Tapping login checks the network, then authorize
 * either reuses a valid cached authorization or asks ShareSDK for user info. The result reaches
 * handleMessage as a message, which copies the profile into fields and calls getwxAouth. The
 * server's reply then either opens the account-binding screen or saves the login and opens the
 * main screen. The login button is disabled while authorizing and enabled again on cancel, error
 * or a rejected server reply.
 */
package com.solverex.perk.activity.login;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.wechat.friends.Wechat;

import com.solverex.perk.R;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.framework.UiLogicActivity;
import com.solverex.perk.manager.AccountManager;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.task.bean.AccountLoginBean;
import com.solverex.perk.task.bean.MiniBean;
import com.solverex.perk.util.AppLogger;
import com.solverex.perk.util.ChannelUtils;
import com.solverex.perk.util.DelayedTaskExecutor;
import com.solverex.perk.util.ToastUtils;
import com.solverex.perk.util.glide.AngImageGlideUtils;
import com.mob.MobSDK;
import com.mob.tools.utils.UIHandler;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import network.ResponseCallback;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import org.simple.eventbus.EventBus;

import retrofit2.Call;

/**
 * Implements the ShareSDK listener for authorization results and Handler.Callback so that those
 * results are handled in handleMessage.
 */
public class LoginActivity extends BaseCommonTitleActivity implements View.OnClickListener, PlatformActionListener, Handler.Callback {
    private LinearLayout mll_login;
    private TextView mtv_login_phone;
    /**
     * Message codes for handleMessage: MSG_LOGIN carries the authorized Platform, MSG_AUTH_ERROR
     * the failed one, and MSG_AUTH_CANCEL carries nothing.
     */
    private static final int MSG_LOGIN = 2;
    private static final int MSG_AUTH_CANCEL = 3;
    private static final int MSG_AUTH_ERROR = 4;

    /**
     * Profile fields are filled in handleMessage from the platform database and sent by
     * getwxAouth; openId, unionId, nickname and headImgUrl are also passed on to the binding
     * screen.
     */
    private String openId;// 第三方id
    private String wechatUserId;
    private String nickname;
    private String sex;//性别，1为男性，2为女性
    private String headImgUrl;//用户头像

    private String city;
    private String unionId;
    private String country;
    private String province;
    private String privilege;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        hideSoftInput();
        initView();
        // Tells subscribers on the default EventBus that the welcome flow is done, posted as a
        // plain string event.
        EventBus.getDefault().post("WELCOME_FINISH");
        // Uses the review flag cached by an earlier getIsAuth, false when never stored, so the
        // phone entry shows at once; getIsAuth then updates it from the server.
        if ("10001_1".equals(ChannelUtils.getChannel())
                && MMKV.defaultMMKV().decodeBool("APP_ISAUTH", false)) {
            mtv_login_phone.setVisibility(View.VISIBLE);
        } else {
            mtv_login_phone.setVisibility(View.GONE);
        }
        getIsAuth();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 退出销毁图片加载内存
        AngImageGlideUtils.getInstance().clearMemory(mContext);
    }

    /**
     * 获取审核状态
     */
    private void getIsAuth() {
        String url = ApiClient.buildUrl("api/v1/review/isReviewing");
        ApiClient.request(url, new ResponseCallback<MiniBean>() {

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(MiniBean pojo, int errcode, Object dataTag, Headers headers) {
                // On a success status the flag is cached for the next launch and the visibility is
                // worked out again; any other status leaves both unchanged.
                if (pojo.isStatusSuccess()) {
                    MMKV.defaultMMKV().encode("APP_ISAUTH", pojo.getData().isReviewing());
                    if ("10001_1".equals(ChannelUtils.getChannel())
                            && pojo.getData().isReviewing()){
                        mtv_login_phone.setVisibility(View.VISIBLE);
                    }else {
                        mtv_login_phone.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void initView() {
        mll_login = findViewById(R.id.login);
        mll_login.setOnClickListener(this);
        mtv_login_phone = findViewById(R.id.tv_login_phone);
        mtv_login_phone.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Resources resources = mContext.getResources();
        String str = resources.getString(R.string.publish_environment);
        switch (v.getId()) {
            case R.id.login:
                if (!isProtocolChecked()) return;
                showProgressDialog();
                // Without a network the dialog is closed and an error toast is shown, and no
                // authorization is tried.
                boolean networkAvailable = ChannelUtils.isNetworkAvailable(mContext);
                if (networkAvailable) {
                    // Authorization is posted to run after this click handler returns, and the
                    // button is disabled so repeated taps don't start another one.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            authorize(new Wechat());
                            mll_login.setClickable(false);
                        }
                    });
                } else {
                    dismissProgressDialog();
                    showToast(R.string.get_data_error);
                }

                break;
            case R.id.tv_login_phone://手机号登录
                if (!isProtocolChecked()) return;
                Intent intent = new Intent(mContext, LoginAddNumberActivity.class);
                intent.putExtra("LOGIN_TYPE", 2);
                startActivity(intent);
                // Finishes this screen so the phone-login screen replaces it; LOGIN_TYPE 2 marks
                // phone login, while the binding path below sends 1.
                finish();
                break;
        }
    }

    private void authorize(Platform plat) {
        // A still-valid authorization with a stored user id skips the WeChat round trip and goes
        // straight to login.
        if (plat.isAuthValid() && !TextUtils.isEmpty(plat.getDb().getUserId())) {
            AppLogger.logVerbose("WechatLogin isAuthValid");
            login(plat);
            return;
        }
        plat.setPlatformActionListener(this);
        plat.SSOSetting(false);
        // Requests the current user's info; the outcome comes back through onComplete, onError or
        // onCancel with ACTION_USER_INFOR.
        plat.showUser(null);
    }

    private void login(Platform plat) {
        // Both the cached path and onComplete hand the platform to handleMessage as MSG_LOGIN
        // through UIHandler.
        Message msg = new Message();
        msg.what = MSG_LOGIN;
        msg.obj = plat;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_LOGIN: {
                Platform plat = (Platform) msg.obj;
                openId = plat.getDb().getUserId();
                unionId = plat.getDb().get("unionid");
                city = plat.getDb().get("city");
                country = plat.getDb().get("country");
                province = plat.getDb().get("province");
                headImgUrl = plat.getDb().getUserIcon();
                // Replaces only the last "132" in the avatar URL with "0"; a URL without it is
                // kept unchanged.
                headImgUrl = replaceLast(headImgUrl, "132", "0");
                nickname = plat.getDb().getUserName();
                // Any gender other than "m", including none, is sent as "2".
                sex = "m".equals(plat.getDb().getUserGender()) ? "1" : "2";
                privilege = plat.getDb().get("privilege");
                // The dialog is shown again because getwxAouth's callbacks dismiss it when the
                // server answers.
                getwxAouth();
                showProgressDialog();
            }
            break;
            case MSG_AUTH_CANCEL: {
                // 取消授权
                dismissProgressDialog();
                mll_login.setClickable(true);
                AppLogger.logVerbose("WechatLogin third party login MSG_AUTH_CANCEL");
            }
            break;
            case MSG_AUTH_ERROR: {
                // 授权失败
                dismissProgressDialog();
                mll_login.setClickable(true);
                AppLogger.logVerbose("WechatLogin third party login MSG_AUTH_ERROR");
                Platform platform = (Platform) msg.obj;
                // The "not installed or too old" toast appears only when the failing platform is
                // WeChat.
                if (platform instanceof Wechat) {
                    ToastUtils.showMessage(mContext, "抱歉, 您尚未安装微信或微信版本过低");
                }
            }
            break;
        }
        // Returning false reports the message as not consumed.
        return false;
    }


    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Only the user-info action leads to login; other actions are ignored.
        if (i == Platform.ACTION_USER_INFOR) {
            AppLogger.logVerbose("WechatLogin onComplete action");
            // 第三方登录成功
            login(platform);
        }

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        if (i == Platform.ACTION_USER_INFOR) {
            Message msg = new Message();
            msg.what = MSG_AUTH_ERROR;
            msg.obj = platform;
            UIHandler.sendMessage(msg, this);
        }
        // The button is enabled here for any action, and again in handleMessage for the user-info
        // case.
        throwable.printStackTrace();
        mll_login.setClickable(true);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        if (i == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, this);
        }
        mll_login.setClickable(true);
    }


    private void getwxAouth() {

        // The profile fields gathered in handleMessage go into the query, encoded by
        // buildEncodedUrl.
        final String url = ApiClient.buildEncodedUrl("api/v1/users/wechatAuth",
                "openId", openId,
                "unionId", unionId,
                "city", city,
                "country", country,
                "province", province,
                "headImgUrl", headImgUrl,
                "nickname", nickname,
                "sex", sex,
                "privilege", privilege);
        ApiClient.request(url, new ResponseCallback<AccountLoginBean>() {

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(AccountLoginBean pojo, int errcode, Object dataTag, Headers headers) {
                dismissProgressDialog();
                if (pojo.isStatusSuccess()) {
                    // next picks the route: 1 opens the binding screen with the WeChat profile, 2
                    // saves the login, and any other value does nothing further.
                    int next = pojo.getData().getNext();
                    switch (next) {
                        case 1://没有账号（去绑定）
                            Intent intent = new Intent(mContext, LoginAddNumberActivity.class);
                            intent.putExtra("NICK_NAME", nickname);
                            intent.putExtra("AVATAR", headImgUrl);
                            intent.putExtra("OPEN_ID", openId);
                            intent.putExtra("UNION_ID", unionId);
                            intent.putExtra("WECHATUSER_ID", pojo.getData().getWechatUserId());
                            intent.putExtra("LOGIN_TYPE", 1);
                            startActivity(intent);
                            finish();
                            break;
                        case 2://注册登录
                            // Copies the WeChat user id into userId so the saved login data
                            // carries it as the user id.
                            pojo.getData().setUserId(pojo.getData().getWechatUserId());
                            AccountManager.getInstance().saveLoginData(pojo, false);
                            // toMainTab runs 200 ms after the login is saved, on the executor's
                            // scheduler rather than inside this callback.
                            DelayedTaskExecutor.getInstance().getScheduler().schedule(new Runnable() {
                                @Override
                                public void run() {
                                    toMainTab();
                                }
                            }, 200, TimeUnit.MILLISECONDS);
                            break;
                    }
                } else {
                    showToast(pojo.getMsg());
                    // Enables the button again so the user can retry after a rejected reply.
                    mll_login.setClickable(true);
                }
            }
        });
    }

    private void toMainTab() {
        Intent intent = new Intent(this, UiLogicActivity.class);
        // Starts the main screen in a new task and finishes this one, so back does not return to
        // login.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    // 替换最后一个出现的字符串
    public static String replaceLast(String text, String oldStr, String newStr) {
        // A null replacement returns text unchanged; text and oldStr must not be null.
        if (newStr == null) {
            return text;
        }
        StringBuilder stringBuilder = new StringBuilder(text);
        // Example: replaceLast("a/132/x/132", "132", "0") finds start 8 and end 11, and returns
        // "a/132/x/0"; with no match, text is returned as it is.
        int start = stringBuilder.lastIndexOf(oldStr);
        if (-1 == start) {
            return text;
        }
        int end = start + oldStr.length();
        return stringBuilder.replace(start, end, newStr).toString();
    }


    /**
     * Submits a granted policy result to MobSDK before any ShareSDK use and returns true, so
     * neither login guard stops the tap.
     */
    private boolean isProtocolChecked() {

        MobSDK.submitPolicyGrantResult(true, null);
        return true;
    }
}
