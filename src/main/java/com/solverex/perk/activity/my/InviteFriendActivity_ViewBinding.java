/*
 * Connects InviteFriendActivity's annotated fields and click handling to a view tree, and undoes
 * that connection in unbind. The constructor fills every field from source and gives each of the
 * three share buttons its own debounced listener, which forwards to target.onViewClicked. unbind
 * nulls those fields and clears the listeners, and it can succeed only once.
 */
package com.solverex.perk.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solverex.perk.R;

public class InviteFriendActivity_ViewBinding implements Unbinder {
    public InviteFriendActivity target;

    /**
     * Kept so that unbind can still remove the click listeners after the target's fields have been
     * cleared.
     */
    public View wechatView;
    public View momentsView;
    public View downloadView;

    @UiThread
    public InviteFriendActivity_ViewBinding(InviteFriendActivity target, View source) {
        this.target = target;

        // Throws IllegalStateException when the id is missing from source or the view has another
        // type; the quoted text names the field in that message.
        target.mivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mivHead'", ImageView.class);
        target.mtvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mtvName'", TextView.class);
        target.mtextView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'mtextView'", TextView.class);
        target.miv_main = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'miv_main'", ImageView.class);
        View view = Utils.findRequiredView(source, R.id.tv_wechat, "field 'mtvWechat' and method 'onViewClicked'");
        target.mtvWechat = Utils.castView(view, R.id.tv_wechat, "field 'mtvWechat'", TextView.class);
        wechatView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // first one, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wechat_moments, "field 'mtvWechatMoments' and method 'onViewClicked'");
        target.mtvWechatMoments = Utils.castView(view, R.id.tv_wechat_moments, "field 'mtvWechatMoments'", TextView.class);
        momentsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_dowload, "field 'mtvDowload' and method 'onViewClicked'");
        target.mtvDowload = Utils.castView(view, R.id.tv_dowload, "field 'mtvDowload'", TextView.class);
        downloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mllShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'mllShare'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteFriendActivity t = target;
        // A second unbind throws here, because target is set to null before anything else is
        // cleared.
        if (t == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        t.mivHead = null;
        t.mtvName = null;
        t.mtextView = null;
        t.miv_main = null;
        t.mtvWechat = null;
        t.mtvWechatMoments = null;
        t.mtvDowload = null;
        t.mllShare = null;
        // Removing the listeners drops the anonymous classes, which capture the activity through
        // target.
        wechatView.setOnClickListener(null);
        wechatView = null;
        momentsView.setOnClickListener(null);
        momentsView = null;
        downloadView.setOnClickListener(null);
        downloadView = null;
    }
}
