/*
 * Fills the five view fields of an UpdateListAdapter.ViewHolder from its row view: the image,
 * name, time, clickable container and status icon. unbind clears them and drops the holder
 * reference. The adapter reads each of these fields in onBindViewHolder, so each lookup must
 * succeed before any row is bound.
 */
package com.solverex.perk.activity.my.business;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.solverex.perk.R;

public class UpdateListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public UpdateListAdapter.ViewHolder target;

    @UiThread
    public UpdateListAdapter$ViewHolder_ViewBinding(UpdateListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the layout lacks the id or the view has a different type, so a
        // mismatched update_list_item layout fails when the holder is created.
        target.mivMain = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'mivMain'", ImageView.class);
        target.mtvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mtvGoodsName'", TextView.class);
        target.mtvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mtvTime'", TextView.class);
        target.mcvItem = Utils.findRequiredViewAsType(source, R.id.cv_item, "field 'mcvItem'", ConstraintLayout.class);
        target.mivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'mivState'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        UpdateListAdapter.ViewHolder target = this.target;
        // After a first unbind the target is null, so any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mivMain = null;
        target.mtvGoodsName = null;
        target.mtvTime = null;
        target.mcvItem = null;
        target.mivState = null;

    }
}
