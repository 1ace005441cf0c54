/*
 * Binds the close-account screen into CloseAccountActivity. The five radio buttons are stored in
 * the activity's fields. They, the close button and the five reason cards each get a debouncing
 * click listener that calls onViewClicked(View) with the tapped view. Each of these eleven views
 * is also kept here, so unbind() can null the five fields and detach every listener; a second
 * unbind() throws.
 */
package com.solverex.perk.activity.my.info;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.solverex.perk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CloseAccountActivity_ViewBinding implements Unbinder {
    public CloseAccountActivity target;

    /**
     * One field per listened view, each needed by unbind() to remove that view's listener.
     */
    public View tbReason1View;

    public View tbReason2View;

    public View tbReason3View;

    public View tbReason4View;

    public View tbReason5View;

    /**
     * The close button and the reason cards are only listened to; the activity has no fields for
     * them.
     */
    public View closeAccountView;

    public View cvReason1View;

    public View cvReason2View;

    public View cvReason3View;

    public View cvReason4View;

    public View cvReason5View;

    @UiThread
    public CloseAccountActivity_ViewBinding(CloseAccountActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from the layout, naming the field and
        // method in the message. castView also checks that the view is a RadioButton.
        view = Utils.findRequiredView(source, R.id.tb_reason_1, "field 'mtbReason1' and method 'onViewClicked'");
        target.mtbReason1 = Utils.castView(view, R.id.tb_reason_1, "field 'mtbReason1'", RadioButton.class);
        tbReason1View = view;
        // Every listener passes the tapped view on, so onViewClicked tells the sources apart by
        // id. A repeat tap is dropped until the main thread re-enables clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tb_reason_2, "field 'mtbReason2' and method 'onViewClicked'");
        target.mtbReason2 = Utils.castView(view, R.id.tb_reason_2, "field 'mtbReason2'", RadioButton.class);
        tbReason2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tb_reason_3, "field 'mtbReason3' and method 'onViewClicked'");
        target.mtbReason3 = Utils.castView(view, R.id.tb_reason_3, "field 'mtbReason3'", RadioButton.class);
        tbReason3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tb_reason_4, "field 'mtbReason4' and method 'onViewClicked'");
        target.mtbReason4 = Utils.castView(view, R.id.tb_reason_4, "field 'mtbReason4'", RadioButton.class);
        tbReason4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tb_reason_5, "field 'mtbReason5' and method 'onViewClicked'");
        target.mtbReason5 = Utils.castView(view, R.id.tb_reason_5, "field 'mtbReason5'", RadioButton.class);
        tbReason5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Only the method is named here because the activity has no field for this view.
        view = Utils.findRequiredView(source, R.id.tv_close_account, "method 'onViewClicked'");
        closeAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The card and the radio button for a reason reach the same case in onViewClicked.
        view = Utils.findRequiredView(source, R.id.cv_reason_1, "method 'onViewClicked'");
        cvReason1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cv_reason_2, "method 'onViewClicked'");
        cvReason2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cv_reason_3, "method 'onViewClicked'");
        cvReason3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cv_reason_4, "method 'onViewClicked'");
        cvReason4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cv_reason_5, "method 'onViewClicked'");
        cvReason5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CloseAccountActivity target = this.target;
        // target also serves as the bound flag, since it is null after the first unbind().
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields drops the activity's references to the bound radio buttons.
        target.mtbReason1 = null;
        target.mtbReason2 = null;
        target.mtbReason3 = null;
        target.mtbReason4 = null;
        target.mtbReason5 = null;

        // Each listener is an anonymous class that captured the activity, so detaching it keeps
        // the views from holding the activity after unbinding.
        tbReason1View.setOnClickListener(null);
        tbReason1View = null;
        tbReason2View.setOnClickListener(null);
        tbReason2View = null;
        tbReason3View.setOnClickListener(null);
        tbReason3View = null;
        tbReason4View.setOnClickListener(null);
        tbReason4View = null;
        tbReason5View.setOnClickListener(null);
        tbReason5View = null;
        closeAccountView.setOnClickListener(null);
        closeAccountView = null;
        cvReason1View.setOnClickListener(null);
        cvReason1View = null;
        cvReason2View.setOnClickListener(null);
        cvReason2View = null;
        cvReason3View.setOnClickListener(null);
        cvReason3View = null;
        cvReason4View.setOnClickListener(null);
        cvReason4View = null;
        cvReason5View.setOnClickListener(null);
        cvReason5View = null;
    }
}
