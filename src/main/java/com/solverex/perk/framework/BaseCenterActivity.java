/*
 * Replaces the activity transitions with a zoom to and from the center. It keeps the title bar
 * behavior of BaseCommonTitleActivity.
 */
package com.solverex.perk.framework;

import android.os.Bundle;

import com.solverex.perk.R;

public abstract class BaseCenterActivity extends BaseCommonTitleActivity {

    @Override
    public void enterAnimation() {
        this.overridePendingTransition(R.anim.in_to_center, R.anim.no_anim);
    }

    @Override
    public void exitAnimation() {
        this.overridePendingTransition(R.anim.no_anim, R.anim.out_to_center);
    }

    @Override
    public void finish() {
        super.finish();
        exitAnimation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This runs before super.onCreate, and BaseActivity.onCreate calls the overridden
        // enterAnimation again.
        enterAnimation();
        super.onCreate(savedInstanceState);
    }
}
