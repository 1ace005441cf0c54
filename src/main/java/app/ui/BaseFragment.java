/*
 * Base for the app's fragments. onAttach captures the host activity and the application context,
 * and onViewCreated keeps the root view. It also holds an optional worker thread and a waiting
 * dialog, both torn down in onDestroyView. Helpers such as loadString, getColor2, getContext and
 * hideKeyboard read the attached state, so they are only usable after onAttach has run.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.HandlerThread;
import android.view.View;

import base.AbstractFragment;

import com.solverex.perk.R;
import com.solverex.perk.framework.BaseActivity;
import com.solverex.perk.framework.ProgressDialog;
import com.solverex.perk.framework.UiLogicActivity;

/**
 * Fragemnt基础类
 */
public abstract class BaseFragment extends AbstractFragment {
    public static final String className = BaseFragment.class.getName();

    /** 后台线程，在onDestroyView中退出 */
    public HandlerThread workerThread;

    /** 加载进度框 */
    public ProgressDialog progressDialog;

    /** 主Activity对象 */
    public UiLogicActivity uiActivity = null;

    /** 是否已经创建了View */
    public boolean viewCreated = false;

    public Context attachedActivity;

    /** 应用Context对象 */
    public Context appContext;

    public View rootView;

    /**
     * -1 until setPosition is called.
     */
    public int position = -1;

    public void dismissProgress() {
        // Any exception from dismissing is printed and swallowed, so callers never fail here.
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View getView() {
        // Falls back to the view stored in onViewCreated when the fragment itself reports none.
        View view = super.getView();
        return null == view ? rootView : view;
    }

    public final View findView(int id) {
        // Throws NullPointerException if neither the fragment nor rootView has a view yet.
        View view = getView().findViewById(id);
        return view;
    }

    /**
     *
     * Description get application Context <br>
     */
    public Context getAppContext() {
        return appContext;
    }

    /**
     * Resolves through the application context, so it needs onAttach to have run first.
     */
    public int getColor2(int id) {
        return getAppContext().getResources().getColor(id);
    }

    @Override
    public BaseActivity getContext() {
        // Returns null before attach and throws ClassCastException if the host is not a
        // BaseActivity.
        return (BaseActivity) attachedActivity;
    }

    public String loadString(int strId) {
        return getAppContext().getString(strId);
    }

    public int getPosition() {
        return position;
    }

    /**
     * 隐藏KeyBoard
     */
    public void hideKeyboard() {
        // Requires uiActivity to be set, which only happens with a UiLogicActivity host.
        uiActivity.hideSoftInput();
    }

    public boolean isProgressShowing() {
        if (progressDialog != null && progressDialog.isShowing()) {
            return true;
        }
        return false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // uiActivity is set only when the host is a UiLogicActivity; pages of other
            // screens (the channel screen's tabs) attach with it left null.
            if (activity instanceof UiLogicActivity) uiActivity = (UiLogicActivity) activity;
            attachedActivity = activity;
            this.appContext = activity.getApplicationContext();
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must be UiFrameworkActivity");
        }
    }

    @Override
    public void onDestroyView() {
        // The view is flagged as gone first. The worker looper is then quit and the reference
        // dropped, so the next view can start a fresh thread, and any visible dialog is dismissed.
        setViewCreated(false);
        super.onDestroyView();
        if (workerThread != null) {
            workerThread.quit();
            workerThread = null;
        }
        if (isProgressShowing()) {
            dismissProgress();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        setViewCreated(true);
        // Only top-level fragments are retained across configuration changes; nested ones are left
        // as they are.
        if (getParentFragment() == null) {
            setRetainInstance(true);
        }
    }

    /**
     *
     * Description set whether the view is created
     *
     */
    public final synchronized void setViewCreated(boolean created) {
        viewCreated = created;
    }

    public void setViewClickable(boolean value){
        if (getView() != null) {
            getView().setClickable(value);
        }
    }

    /**
     *
     * Description set the position of this Fragment <br>
     *
     */
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     *
     * Description show progress<br>
     */
    public void showProgress() {
        // No dialog is shown while detached or when the host activity is finishing.
        if (attachedActivity != null && !((Activity) attachedActivity).isFinishing()) {
            // The dialog is created once with the waiting message and reused; the isShowing check
            // keeps repeated calls from showing it again.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setMessage(loadString(R.string.waiting));
            }
            if (!(progressDialog.isShowing())) {
                progressDialog.show();
            }
        }
    }

    @Override
    public void startActivity(Intent intent) {
        try {
            // Fragment.startActivity throws IllegalStateException when the fragment is not
            // attached; the launch is then sent through the host activity instead.
            super.startActivity(intent);
        } catch (IllegalStateException ex) {
            uiActivity.startActivity(intent);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        try {
            super.startActivityForResult(intent, requestCode);
        } catch (IllegalStateException ex) {
            uiActivity.startActivityForResult(intent, requestCode);
        }
    }

    public void showToast(CharSequence strToast) {
        // Dropped silently when there is no UiLogicActivity host.
        if (uiActivity != null) {
            uiActivity.showToast(strToast);
        }
    }
}
