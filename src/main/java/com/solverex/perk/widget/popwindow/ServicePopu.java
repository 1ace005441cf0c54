/*
 * Bottom popup that shows service_bottom_layout with a single confirm view. ButterKnife binds
 * tv_sure through ServicePopu_ViewBinding, so a click on it calls onViewClicked, which dismisses
 * the popup.
 */
package com.solverex.perk.widget.popwindow;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solverex.perk.R;

import razerdp.basepopup.BasePopupWindow;

public class ServicePopu extends BasePopupWindow {

    private Context mContext;

    /**
     * Only tv_sure is bound to this method, so the default branch does nothing unless the method
     * is called directly with another view.
     */
    @OnClick(R.id.tv_sure)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                dismiss();
                break;
            default:
                break;
        }
    }

    public ServicePopu(Context context) {
        super(context);
        setContentView(onCreateContentView());
        // Binding runs after setContentView, so getContentView() already holds the inflated layout
        // containing tv_sure. The returned Unbinder is not kept.
        ButterKnife.bind(this, getContentView());
        mContext = context;
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.service_bottom_layout);
    }

    /**
     * Adds nothing to the base class's dismiss handling.
     */
    @Override
    public void onDismiss() {
        super.onDismiss();
    }
}
