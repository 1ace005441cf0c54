package com.solverex.perk.activity.my;

import com.solverex.perk.BackendTest;

import org.junit.Before;

/** Signs the backend stand-in's "review" user in, as a login does, for the person-centre tests. */
public abstract class MyTestBase extends BackendTest {

    @Before
    public void signIn() throws Exception {
        signInAs(user);
    }

    /** The text of the last toast (ToastUtils shows it in its own view). */
    protected static String toast() {
        return ((android.widget.TextView) org.robolectric.shadows.ShadowToast.getLatestToast().getView()
                .findViewById(com.solverex.perk.R.id.message)).getText().toString();
    }
}
