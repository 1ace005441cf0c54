/*
 * Lets a user link a phone number to their account, either with a password or with an SMS
 * verification code, and then opens the main screen. onCreate reads the user's details and the
 * starting mode from the Intent, then setLoginType flips that mode and resets the form. In SMS
 * mode, tapping the code button calls getSMS and starts a 60-second countdown; getSMS stores the
 * returned ticket in mTicket. The login tap validates the input and calls login with a different
 * endpoint for each mode. Only a response whose next value is 2 saves the account and moves on.
 */
package com.solverex.perk.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solverex.perk.R;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.framework.UiLogicActivity;
import com.solverex.perk.manager.AccountManager;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.task.bean.AccountLoginBean;
import com.solverex.perk.task.bean.MiniBean;
import com.solverex.perk.util.ChannelUtils;
import com.solverex.perk.util.CommonUtils;
import com.tencent.mmkv.MMKV;

import network.ResponseCallback;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import org.simple.eventbus.EventBus;

import retrofit2.Call;

public class LoginAddNumberActivity extends BaseCommonTitleActivity implements View.OnClickListener {
    private static final int TYPE_SMS = 2;
    private static final int TYPE_PSW = 1;
    /**
     * This starting value is always overwritten in onCreate by the Intent extra.
     */
    private int LOGIN_TYPE = TYPE_SMS;
    private String nickName;
    private String avatar;
    private String openId;
    private String unionId;
    private String wechatUserId;


    private LinearLayout mVerifyCodeLl;
    private EditText mMobileEt;
    private EditText mVerifyCodeEt;
    private EditText mPswEt;
    private TextView mLoginTv;
    private TextView mVerifyTv;
    private TextView mLoginTypeTv;

    /**
     * The countdown length in seconds. startCounting multiplies it by 1000 to get milliseconds.
     */
    private int mRemain = 60;
    private CountDownTimer mCountDownTimer;
    /**
     * Stays null until a successful bindMobileSms response sets it. SMS-mode login sends it as
     * "ticket".
     */
    private String mTicket;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_add_number);
        hideSoftInput();
        // This must run before setLoginType, which writes to the views that initView looks up.
        initView();
        nickName = getIntent().getStringExtra("NICK_NAME");
        avatar = getIntent().getStringExtra("AVATAR");
        // setLoginType below flips this value. An absent extra gives TYPE_PSW, which flips to
        // TYPE_SMS, so the screen opens on the verification-code row.
        LOGIN_TYPE = getIntent().getIntExtra("LOGIN_TYPE", TYPE_PSW);
        openId = getIntent().getStringExtra("OPEN_ID");
        unionId = getIntent().getStringExtra("UNION_ID");
        wechatUserId = getIntent().getStringExtra("WECHATUSER_ID");
        // Sends the plain string event "WELCOME_FINISH" on the default EventBus, for any
        // subscriber listening for it.
        EventBus.getDefault().post("WELCOME_FINISH");
        setLoginType();
    }

    @Override
    public void onDestroy() {
        // Cancelling here stops onTick and onFinish from updating views after the screen is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void initView() {
        mVerifyCodeLl = (LinearLayout) findViewById(R.id.ll_verify_code);
        mMobileEt = (EditText) findViewById(R.id.et_mobile);
        mVerifyCodeEt = (EditText) findViewById(R.id.et_verify_code);
        mPswEt = (EditText) findViewById(R.id.et_psw);
        mLoginTv = (TextView) findViewById(R.id.login);
        mVerifyTv = (TextView) findViewById(R.id.tv_verify_code);
        mLoginTypeTv = (TextView) findViewById(R.id.tv_login_type);
        mLoginTv.setOnClickListener(this);
        // The button stays disabled until one of the watchers below sees non-blank text. Because
        // both watchers set the same flag, whichever field changed last decides it.
        mLoginTv.setEnabled(false);
        mVerifyTv.setOnClickListener(this);
        mLoginTypeTv.setOnClickListener(this);

        mVerifyCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String code = editable.toString();
                if (CommonUtils.isBlank(code)) {
                    mLoginTv.setEnabled(false);
                } else {
                    mLoginTv.setEnabled(true);
                }
            }
        });
        mPswEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String code = editable.toString();
                if (CommonUtils.isBlank(code)) {
                    mLoginTv.setEnabled(false);
                } else {
                    mLoginTv.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // All three fields are read on every click, whichever view was tapped. Only the branch for
        // that view uses them.
        String pwd = mPswEt.getText().toString();
        String phone = mMobileEt.getText().toString();
        String verCodeStr = mVerifyCodeEt.getText().toString();

        switch (v.getId()) {
            case R.id.tv_verify_code: {
                if (TextUtils.isEmpty(phone)) {
                    showToast(R.string.please_input_phone_num);
                } else if (phone.length() != 11) {
                    showToast(R.string.input_phone_num_invalid);
                } else {
                    showProgressDialog();
                    getSMS(phone, wechatUserId);
                    // The countdown starts before the SMS response arrives. A non-success status or
                    // a failed request cancels it in getSMS().
                    startCounting();
                }
                break;
            }
            case R.id.tv_login_type: {
                setLoginType();
                break;
            }

            case R.id.login: {
                // Each failed check shows a toast and breaks out before the progress dialog
                // appears, so a rejected tap leaves no dialog to dismiss.
                if (!ChannelUtils.isNetworkAvailable(this)) {
                    showToast(R.string.err_internet);
                    break;
                }
                if (TextUtils.isEmpty(phone)) {
                    showToast(R.string.please_input_phone_num);
                    break;
                }
                if (phone.length() != 11) {
                    showToast(R.string.input_phone_num_invalid);
                    break;
                }
                if (LOGIN_TYPE == TYPE_PSW) {
                    if (TextUtils.isEmpty(pwd)) {
                        showToast(R.string.input_pwd_hint);
                        break;
                    }
                } else {
                    if (TextUtils.isEmpty(verCodeStr)) {
                        showToast(R.string.input_sms_code_hint);
                        break;
                    }
                }
                showProgressDialog();
                if (LOGIN_TYPE == TYPE_PSW) {
                    // Password mode sends empty ticket, code and wechatUserId values, so the
                    // mTicket from getSMS is unused on this path.
                    login("api/v1/review/authMobile", phone, pwd, "", "", "");
                } else {
                    // If getSMS has not succeeded yet, mTicket is still null when this request is
                    // sent.
                    login("api/v1/users/bindMobileHandle", phone, "", mTicket, verCodeStr, wechatUserId);
                }
                break;
            }
        }
    }

    /**
     * Toggles between the two modes: it switches the mode, clears all three inputs and shows only
     * the matching input. The label text names the mode the user can switch to. Clearing the
     * fields fires the text watchers, which disables the login button again.
     */
    private void setLoginType() {
        switch (LOGIN_TYPE) {
            case TYPE_SMS: {
                LOGIN_TYPE = TYPE_PSW;
                mPswEt.setText("");
                mMobileEt.setText("");
                mVerifyCodeEt.setText("");
                mLoginTypeTv.setText("短信登录");
                mPswEt.setVisibility(View.VISIBLE);
                mVerifyCodeLl.setVisibility(View.GONE);
                break;
            }
            case TYPE_PSW: {
                LOGIN_TYPE = TYPE_SMS;
                mPswEt.setText("");
                mMobileEt.setText("");
                mVerifyCodeEt.setText("");
                mLoginTypeTv.setText("密码登录");
                mPswEt.setVisibility(View.GONE);
                mVerifyCodeLl.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    private void startCounting() {
        // With mRemain at 60 this gives a 60000 ms timer that ticks each second. The first tick
        // fires almost at once and shows about 60 seconds, and the count then falls toward zero.
        mCountDownTimer = new CountDownTimer(mRemain * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                mVerifyTv.setText(millisUntilFinished / 1000 + "秒");
                // The code button is disabled on each tick rather than once at the start. The
                // first tick comes right after start(), so repeated taps are blocked while the
                // countdown runs.
                mVerifyTv.setEnabled(false);
            }

            public void onFinish() {
                // When the countdown ends, the button shows its original "get code" text and can
                // be tapped again.
                mVerifyTv.setText("获取验证码");
                mVerifyTv.setEnabled(true);
            }
        }.start();
    }

    private void getSMS(String mobile, String wechatUserId) {
        ApiClient.enqueue(ApiClient.buildRequest("api/v1/users/bindMobileSms",
                "mobile", mobile,
                "wechatUserId", wechatUserId
        ), new ResponseCallback<MiniBean>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                dismissProgressDialog();
                // A failed request resets the button straight away instead of waiting for the
                // countdown to end.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mVerifyTv.setText("获取验证码");
                mVerifyTv.setEnabled(true);
            }

            @Override
            public void onSuccess(MiniBean resp, int rawCode, Object rawBody, Headers headers) {
                dismissProgressDialog();
                if (resp.isStatusSuccess()) {
                    mTicket = resp.getData().getSmsTicket();
                } else {
                    // Reaching this line relies on startCounting having run; onClick calls it
                    // right after getSMS queues the request.
                    mCountDownTimer.cancel();
                    mVerifyTv.setText("获取验证码");
                    mVerifyTv.setEnabled(true);
                    showToast(resp.getMsg());
                }
            }
        });
    }

    private void toMainTab() {
        Intent intent = new Intent(this, UiLogicActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    private void login(final String url, final String mobile, final String password, final String ticket,
                       final String validateCode, String wechatUserId) {
        ApiClient.enqueue(ApiClient.buildRequest(url,
                "mobile", mobile, "password", password, "ticket", ticket, "validateCode", validateCode,
                "wechatUserId", wechatUserId
        ), new ResponseCallback<AccountLoginBean>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(AccountLoginBean resp, int rawCode, Object rawBody, Headers headers) {
                dismissProgressDialog();
                if (!resp.isStatusSuccess()) {
                    showToast(resp.getMsg());
                    return;
                }
                int next = resp.getData().getNext();
                // Any value of next other than 2 only dismisses the dialog and leaves the user on
                // this screen.
                if (next == 2) {
                    // The WeChat user id is copied into userId before saveLoginData stores the
                    // response.
                    resp.getData().setUserId(resp.getData().getWechatUserId());
                    AccountManager.getInstance().saveLoginData(resp, false);
                    toMainTab();
                    // This still runs after toMainTab, because finish() only schedules the
                    // activity to close. It stores the alert banner under the key read for the
                    // home tab.
                    MMKV.defaultMMKV().encode("TAB_HOME_ALERTBANNER", resp.getData().getAlertBanner());
                }
            }
        });
    }
}
