/*
 * Measures how deeply views nest under the bound view_main layout and shows the depth in a toast.
 * ButterKnife.bind has to run after setContentView so that mviewMain is found before maxDeep reads
 * it.
 */
package com.solverex.perk.activity.my.info;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solverex.perk.R;
import com.solverex.perk.framework.BaseCommonTitleActivity;

public class TestActivity extends BaseCommonTitleActivity {
    @BindView(R.id.view_main)
    public RelativeLayout mviewMain;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_pager);
        ButterKnife.bind(this);
        setCommonTitleText("关于外快蜂");

        showToast("共" + maxDeep(mviewMain));
    }

    /**
     * Returns the number of ViewGroup levels below view: a non-group or an empty group gives 0,
     * otherwise one plus the deepest child. For example, a layout holding a LinearLayout that
     * holds a TextView gives 0+1=1 for the LinearLayout, then 1+1=2 for the layout.
     */
    private int maxDeep(View view) {
        if (!(view instanceof ViewGroup)) {
            return 0;
        }

        ViewGroup group = (ViewGroup) view;
        if (group.getChildCount() == 0) {
            return 0;
        }
        int deep = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            int i1 = maxDeep(group.getChildAt(i));
            i1 += 1;
            deep = deep > i1 ? deep : i1;
        }
        return deep;
    }
}
