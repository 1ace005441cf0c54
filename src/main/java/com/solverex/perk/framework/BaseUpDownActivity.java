/*
 * Replaces the activity transitions with a vertical slide: the screen enters from the top and
 * leaves toward the bottom.
 */
package com.solverex.perk.framework;

import android.os.Bundle;

import com.solverex.perk.R;

public abstract class BaseUpDownActivity extends BaseCommonTitleActivity {

    @Override
    public void enterAnimation() {
        overridePendingTransition(R.anim.in_to_top, R.anim.no_anim);
    }

    @Override
    public void exitAnimation() {
        overridePendingTransition(R.anim.no_anim, R.anim.out_to_bottom);
    }

    @Override
    public void finish() {
        super.finish();
        exitAnimation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // enterAnimation is set before super.onCreate, and BaseActivity.onCreate applies the
        // overridden animation again.
        enterAnimation();
        super.onCreate(savedInstanceState);
    }
}
