/*
 * Connects the activity's five annotated view fields to views found by id under the given root
 * view, and unbind sets them back to null. The constructor resolves each id, checks its type and
 * assigns the field. unbind drops the target reference first, so a second call throws instead of
 * clearing again.
 */
package com.solverex.perk.activity.home.search;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solverex.perk.R;
import com.solverex.perk.widget.WeightGridLayout;
import com.solverex.perk.widget.refreshableview.BorderScrollView;
import com.solverex.perk.widget.refreshableview.HomeCusRefreshableView;

public class MyCouponsResultActivity_ViewBinding implements Unbinder {
    public MyCouponsResultActivity target;

    @UiThread
    public MyCouponsResultActivity_ViewBinding(MyCouponsResultActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent or the view has another type. The
        // quoted field text names the field in that error.
        target.mGrid = Utils.findRequiredViewAsType(source, R.id.dataoke_class_grid, "field 'mGrid'", WeightGridLayout.class);
        target.mscrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mscrollview'", BorderScrollView.class);
        target.mrefreshableview = Utils.findRequiredViewAsType(source, R.id.refreshableview, "field 'mrefreshableview'", HomeCusRefreshableView.class);
        target.mtvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mtvEmpty'", TextView.class);
        target.mtvTipsContent = Utils.findRequiredViewAsType(source, R.id.tv_tips_content, "field 'mtvTipsContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCouponsResultActivity target = this.target;
        // Fails when the bindings were already cleared, so unbind works only once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each bound view so the activity no longer holds them.
        target.mGrid = null;
        target.mscrollview = null;
        target.mrefreshableview = null;
        target.mtvEmpty = null;
        target.mtvTipsContent = null;
    }
}
