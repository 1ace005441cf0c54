/*
 * A Dialog that shows a message in the progress_dialog layout. The message is stored in mMessage
 * so it can be set before onCreate creates textView, and each show() applies it. The static show
 * overloads build a new dialog on every call. showProgressDialog and dismissProgressDialog share
 * one static instance, which is created again when a call comes with a different context.
 */
package com.solverex.perk.framework;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solverex.perk.R;
import com.solverex.perk.app.AngApplication;

public class ProgressDialog extends Dialog {

    /**
     * Shared instance used by the static show and dismiss helpers. It keeps the context of the
     * caller that last created it.
     */
    public static ProgressDialog mProgressDialog;
    /**
     * This is the context that built mProgressDialog. It is compared by reference, not with
     * equals.
     */
    private static Context mProgressDialogContext;
    private CharSequence mMessage;
    private TextView textView;

    public ProgressDialog(Context context) {
        // This constructor applies the app's Dialog style.
        this(context, R.style.Dialog);
    }

    // 防止showProgressDialog异常
    public static void dismissProgressDialog() {
        // This affects only the static shared instance, not dialogs returned by the show
        // overloads.
        try {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 打开进度条对话框.
     * 
     * @param context
     *            这里context参数只能填activity的引用,否则无法正常显示
     */
    public static ProgressDialog show(Context context, CharSequence message) {
        // The dialog is non-cancelable because this passes false.
        return ProgressDialog.show(context, message, false);
    }

    public static void showProgressDialog(Context context) {
        // Created again whenever a call comes with a different context.
        if (mProgressDialog == null || mProgressDialogContext != context) {
            mProgressDialog = new ProgressDialog(context);
            mProgressDialogContext = context;
            mProgressDialog.setCanceledOnTouchOutside(false);
            // The message is always R.string.waiting, read through the application context and not
            // through the given context.
            mProgressDialog.setMessage(AngApplication.getContext().getResources().getString(R.string.waiting));
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public ProgressDialog(Context context, int style) {
        super(context, style);
    }

    public static ProgressDialog show(Context context, int message) {
        return show(context, context.getResources().getString(message), false);
    }

    public ProgressDialog(Context context, boolean flag, DialogInterface.OnCancelListener one) {
        super(context, flag, one);
    }

    /**
     * Each call creates a new dialog, so the caller must keep the returned reference to dismiss
     * it.
     */
    public static ProgressDialog show(Context context, CharSequence message, boolean flag) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(flag);
        progressDialog.show();
        return progressDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().setAttributes(getWindow().getAttributes());
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // textView exists only from this point on. Before onCreate, setMessage and show just store
        // the text in mMessage.
        View view = layoutInflater.inflate(R.layout.progress_dialog, null);
        textView = (TextView) view.findViewById(R.id.msg);
        // A null or empty message leaves the layout's default text in place.
        if (!TextUtils.isEmpty(mMessage)) {
            textView.setText(mMessage);
        }
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        setContentView(view, new ViewGroup.LayoutParams(-1, -2));
    }

    /**
     * 修改内容.
     */
    public void setMessage(CharSequence s) {
        // This only stores the text. A dialog that is already showing keeps its old text until the
        // next show() call.
        this.mMessage = s;
    }

    /**
     * 显示进度条对话框.
     */
    @Override
    public void show() {
        // On the first show textView is still null, and onCreate applies mMessage instead. Any
        // exception from super.show is printed and swallowed.
        if (textView != null) {
            textView.setText(mMessage);
        }
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Unlike show(), an exception from super.show here reaches the caller.
     */
    public void show(String s) {
        mMessage = s;
        if (textView != null) {
            textView.setText(s);
        }
        super.show();
    }
}
