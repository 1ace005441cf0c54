/*
 * Shows the contact layout under the common title bar with the customer service heading, and has
 * no logic of its own.
 */
package com.solverex.perk.activity.my.info;

import android.os.Bundle;

import com.solverex.perk.R;
import com.solverex.perk.framework.BaseCommonTitleActivity;

public class ContactActivity extends BaseCommonTitleActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_contact);
        setCommonTitleText("联系客服");
    }
}
