/*
 * Lets the user pick a reason and then delete their account. The five reason cards and five radio
 * buttons all go to onViewClicked. Each reason case there checks one radio button, unchecks the
 * other four and stores that reason's text in mtvReason. Tapping close account opens a confirm
 * dialog, whose confirm button sends mtvReason to the delete endpoint. Only a success response
 * logs the user out and restarts at the login screen.
 */
package com.solverex.perk.activity.my.info;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solverex.perk.R;
import com.solverex.perk.activity.login.LoginActivity;
import com.solverex.perk.framework.BaseCommonTitleActivity;
import com.solverex.perk.manager.AccountManager;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.task.bean.BaseBean;
import com.solverex.perk.widget.dialog.CommonDialogUtils;
import com.solverex.perk.widget.dialog.CommonTextDialog;

import network.ResponseCallback;
import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Call;

public class CloseAccountActivity extends BaseCommonTitleActivity {


    @BindView(R.id.tb_reason_1)
    public RadioButton mtbReason1;

    @BindView(R.id.tb_reason_2)
    public RadioButton mtbReason2;

    @BindView(R.id.tb_reason_3)
    public RadioButton mtbReason3;

    @BindView(R.id.tb_reason_4)
    public RadioButton mtbReason4;

    @BindView(R.id.tb_reason_5)
    public RadioButton mtbReason5;

    /**
     * Null until a reason is tapped; confirming the dialog sends whatever it holds at that moment.
     */
    private String mtvReason;
    /**
     * Kept in a field so the dialog's own confirm listener can dismiss it.
     */
    private CommonTextDialog mDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_close_account);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setCommonTitleText(R.string.close_account_title);
    }

    @OnClick({R.id.tv_close_account, R.id.cv_reason_1, R.id.cv_reason_2, R.id.cv_reason_3, R.id.cv_reason_4, R.id.cv_reason_5, R.id.tb_reason_1, R.id.tb_reason_2, R.id.tb_reason_3, R.id.tb_reason_4, R.id.tb_reason_5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_close_account:
                // The dialog title is empty and its body is the close_hint string.
                mDialog = CommonDialogUtils.showCommonDialogText(CloseAccountActivity.this, "", getString(R.string.close_hint), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Logout and the jump to login wait for the server to confirm the deletion.
                        postCloseAccount(mtvReason);
                        mDialog.dismiss();
                    }
                });
                break;
            case R.id.cv_reason_1:
            // The card and the radio button share a case, so tapping either selects the same
            // reason.
            case R.id.tb_reason_1:
                // Setting one button and clearing the other four leaves the last tapped reason as
                // the only one checked.
                mtbReason1.setChecked(true);
                mtbReason2.setChecked(false);
                mtbReason3.setChecked(false);
                mtbReason4.setChecked(false);
                mtbReason5.setChecked(false);
                // The reason is stored and later sent as its display text from resources.
                mtvReason = getResources().getString(R.string.close_account_reason_1);
                break;
            case R.id.cv_reason_2:
            case R.id.tb_reason_2:
                mtbReason1.setChecked(false);
                mtbReason2.setChecked(true);
                mtbReason3.setChecked(false);
                mtbReason4.setChecked(false);
                mtbReason5.setChecked(false);
                mtvReason = getResources().getString(R.string.close_account_reason_2);
                break;
            case R.id.cv_reason_3:
            case R.id.tb_reason_3:
                mtbReason1.setChecked(false);
                mtbReason2.setChecked(false);
                mtbReason3.setChecked(true);
                mtbReason4.setChecked(false);
                mtbReason5.setChecked(false);
                mtvReason = getResources().getString(R.string.close_account_reason_3);
                break;

            case R.id.cv_reason_4:
            case R.id.tb_reason_4:
                mtbReason1.setChecked(false);
                mtbReason2.setChecked(false);
                mtbReason3.setChecked(false);
                mtbReason4.setChecked(true);
                mtbReason5.setChecked(false);
                mtvReason = getResources().getString(R.string.close_account_reason_4);
                break;

            case R.id.cv_reason_5:
            case R.id.tb_reason_5:
                mtbReason1.setChecked(false);
                mtbReason2.setChecked(false);
                mtbReason3.setChecked(false);
                mtbReason4.setChecked(false);
                mtbReason5.setChecked(true);
                mtvReason = getResources().getString(R.string.close_account_reason_5);
                break;

            // Any other id leaves the selection unchanged.
            default:
                break;
        }
    }

    private void postCloseAccount(String reason) {
        // The chosen reason goes as a single "reason" parameter.
        ApiClient.enqueue(ApiClient.createCallWithParams("api/v1/users/deleteAccount", "reason", reason), new ResponseCallback<BaseBean>() {

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                super.onFailure(call, throwable);
                // On failure the user stays logged in on this screen.
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(BaseBean data, int code, Object body, Headers headers) {
                dismissProgressDialog();
                if (data.isStatusSuccess()) {
                    // On success the user is logged out, login opens, this screen closes and shows
                    // close_account_tips_2. On failure the server message is shown.
                    AccountManager.getInstance().logout();
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    // NEW_TASK together with CLEAR_TASK removes every existing activity in the
                    // task, so back from the login screen cannot return to the deleted account's
                    // screens.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    CloseAccountActivity.this.finish();
                    showToast(R.string.close_account_tips_2);
                } else {
                    showToast(data.getMsg());
                }
            }
        });
    }
}
