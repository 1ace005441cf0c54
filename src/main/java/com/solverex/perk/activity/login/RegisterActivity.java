/*
 * Shows the registration layout and nothing more; it has no input handling or requests.
 */
package com.solverex.perk.activity.login;

import android.app.Activity;
import android.os.Bundle;

import com.solverex.perk.R;

public class RegisterActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
    }
}
