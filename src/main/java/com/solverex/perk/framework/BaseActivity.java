/*
 * Base class for the app's activities. It plays slide transitions when an activity is created and
 * when it finishes, and it reports pause and resume to MobclickAgent. It keeps one progress dialog
 * in mProgressDialog, which the show methods create lazily and which onDestroy dismisses. Toast
 * helpers post to the UI thread through runOnUiThread, so they can be called from any thread. The
 * login-aware start methods check AccountManager and send logged-out users to RegisterActivity in
 * place of the requested screen.
 */
package com.solverex.perk.framework;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.solverex.perk.R;
import com.solverex.perk.activity.login.RegisterActivity;
import com.solverex.perk.manager.AccountManager;
import com.solverex.perk.util.AppLogger;
import com.solverex.perk.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends FragmentActivity {

    /**
     * This is assigned in onCreate, and the show methods build the dialog with it, so they must
     * not run before onCreate.
     */
    public Context mContext;
    /**
     * The dialog is created once by whichever show method runs first and then reused. Its
     * outside-touch setting and its creation message come from that first call only, because later
     * calls just show it again.
     */
    public ProgressDialog mProgressDialog;

    public void dismissProgressDialog() {
        // Any exception from dismiss is printed and swallowed, so onDestroy and other callers keep
        // going.
        try {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void enterAnimation() {
        this.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    public void exitAnimation() {
        this.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }

    /**
     * super.finish runs first, then exitAnimation sets the closing transition. Subclasses change
     * the transition by overriding exitAnimation.
     */
    @Override
    public void finish() {
        super.finish();
        exitAnimation();
    }

    /**
     * Nothing happens when no view has focus, because the keyboard is hidden through the focused
     * view's window token.
     */
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public boolean isProgressDialogShowing() {
        return mProgressDialog != null && mProgressDialog.isShowing();
    }

    /**
     * mContext must be set here, before any dialog helper uses it. enterAnimation applies the
     * opening transition.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        enterAnimation();
        AppLogger.logVerbose("create activity " + getComponentName());
    }

    /**
     * The dialog is dismissed before super.onDestroy, so it is not left attached to a window that
     * is being destroyed.
     */
    @Override
    public void onDestroy() {
        if (isProgressDialogShowing()) {
            dismissProgressDialog();
        }

        super.onDestroy();
    }

    /**
     * Back is sent to finish() so that the exit animation plays. Returning true consumes the key
     * event.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * The dialog is made non-cancelable only when this call creates it. A dialog already created
     * by showProgressDialog() keeps its earlier cancelable state.
     */
    public void showCannotCancelProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mContext);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setMessage(getString(R.string.waiting));
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mContext);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setMessage(getString(R.string.waiting));
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /**
     * toggleSoftInput switches the keyboard's state, so calling this while the keyboard is showing
     * may hide it.
     */
    public void showSoftInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    /**
     * The toast is wrapped in runOnUiThread so this can be called from worker threads.
     */
    public void showToast(final int str) {
        runOnUiThread(new Runnable() {
            public void run() {
                ToastUtils.showMessage(getApplicationContext(), str);
            }
        });
    }

    public void showToastLong(final int str) {
        runOnUiThread(new Runnable() {
            public void run() {
                ToastUtils.showMessage(getApplicationContext(), str, Toast.LENGTH_LONG);
            }
        });
    }

    /**
     * When needToLogin is true and the user is logged out, the given intent is dropped and
     * RegisterActivity opens.
     */
    public void startActivity(Intent intent, boolean needToLogin) {
        if (needToLogin) {
            if (AccountManager.getInstance().isLoggedIn()) {
                startActivity(intent);
            } else {
                startActivity(new Intent(this, RegisterActivity.class));
            }
        } else {
            startActivity(intent);
        }
    }

    /**
     * A logged-out user gets RegisterActivity through plain startActivity, so no result comes back
     * for requestCode.
     */
    public void startActivityForResult(Intent intent, int requestCode, boolean needToLogin) {
        if (needToLogin) {
            if (AccountManager.getInstance().isLoggedIn()) {
                startActivityForResult(intent, requestCode);
            } else {
                startActivity(new Intent(this, RegisterActivity.class));
            }
        } else {
            startActivityForResult(intent, requestCode);
        }
    }

    public void showToast(final CharSequence str) {
        runOnUiThread(new Runnable() {
            public void run() {
                ToastUtils.showMessage(getApplicationContext(), str);
            }
        });
    }

    public void showToastLong(final String str) {
        runOnUiThread(new Runnable() {
            public void run() {
                ToastUtils.showMessage(getApplicationContext(), str, Toast.LENGTH_LONG);
            }
        });
    }

    /**
     * The position and size values are passed to ToastUtils unchanged.
     */
    public void showToast(final int str, final int x, final int y, final int w, final int h) {
        runOnUiThread(new Runnable() {
            public void run() {
                ToastUtils.showMessage(getApplicationContext(), str, x, y, w, h);
            }
        });
    }

    public void showToast(final CharSequence str, final int x, final int y, final int w, final int h) {
        runOnUiThread(new Runnable() {
            public void run() {
                ToastUtils.showMessage(getApplicationContext(), str, x, y, w, h);
            }
        });
    }

    /**
     * The dialog defaults to cancelable (flag true).
     */
    public void showProgressDialog(int message) {
        showProgressDialog(getString(message), true);
    }

    public void showProgressDialog(int message, boolean flag) {
        showProgressDialog(getString(message), flag);
    }

    /**
     * The shown text comes from show(message) and replaces the R.string.waiting set at creation.
     * setCancelable follows flag on every show, but outside-touch follows flag only when the
     * dialog is created. If the dialog is already showing, nothing changes, including the message.
     */
    public void showProgressDialog(String message, boolean flag) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mContext);
            mProgressDialog.setCanceledOnTouchOutside(flag);
            mProgressDialog.setMessage(getString(R.string.waiting));
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.setCancelable(flag);
            mProgressDialog.show(message);
        }
    }
}
