/*
 * Connects MyCouponsActivity's annotated fields to views found by id in the given source view.
 * Clicks on the back button, manage label, select-all view and delete label are routed to
 * onViewClicked through debouncing listeners. The four clickable views are kept in fields, so
 * unbind can detach their listeners after clearing the activity's fields. unbind works once; a
 * second call throws, because target is already null.
 */
package com.solverex.perk.activity.my.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.solverex.perk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyCouponsActivity_ViewBinding implements Unbinder {
    public MyCouponsActivity target;
    public View titlebarLeftButtonView;
    public View manageView;
    public View checkAllView;
    public View deleteView;

    @UiThread
    public MyCouponsActivity_ViewBinding(final MyCouponsActivity target, View source) {
        this.target = target;

        View view;
        // Views that also get a click listener are found and cast in two steps, so the same View
        // can be kept for unbind.
        view = Utils.findRequiredView(source, R.id.titlebar_left_button, "field 'mtitlebarLeftButton' and method 'onViewClicked'");
        target.mtitlebarLeftButton = Utils.castView(view, R.id.titlebar_left_button, "field 'mtitlebarLeftButton'", ImageView.class);
        titlebarLeftButtonView = view;
        // The debouncing listener ignores further clicks until its reset has run on the main
        // thread, so rapid repeated taps reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_manage, "field 'mtvManage' and method 'onViewClicked'");
        target.mtvManage = Utils.castView(view, R.id.tv_manage, "field 'mtvManage'", TextView.class);
        manageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mlvCoupon = Utils.findRequiredViewAsType(source, R.id.lv_coupon, "field 'mlvCoupon'", ListView.class);
        view = Utils.findRequiredView(source, R.id.ckb_main, "field 'mckbMain' and method 'onViewClicked'");
        target.mckbMain = Utils.castView(view, R.id.ckb_main, "field 'mckbMain'", ImageView.class);
        checkAllView = view;
        // The activity's initView later sets its own listener on this view, which replaces this
        // one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mllCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'mllCheck'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mtvDelete' and method 'onViewClicked'");
        target.mtvDelete = Utils.castView(view, R.id.tv_delete, "field 'mtvDelete'", TextView.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mcvBottom = Utils.findRequiredViewAsType(source, R.id.cv_bottom, "field 'mcvBottom'", ConstraintLayout.class);
        target.mllEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mllEmpty'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MyCouponsActivity target = this.target;
        // Taking target into a local and nulling the field first makes any later call fail here
        // instead of touching cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mtitlebarLeftButton = null;
        target.linearLayout = null;
        target.mtvManage = null;
        target.mlvCoupon = null;
        target.mckbMain = null;
        target.mllCheck = null;
        target.mtvDelete = null;
        target.mcvBottom = null;
        target.mllEmpty = null;

        // Passing null removes whatever listener the view holds at this point, including one the
        // activity set after binding.
        titlebarLeftButtonView.setOnClickListener(null);
        titlebarLeftButtonView = null;
        manageView.setOnClickListener(null);
        manageView = null;
        checkAllView.setOnClickListener(null);
        checkAllView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;

    }
}
