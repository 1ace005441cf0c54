package com.solverex.perk.activity.my;

import com.google.gson.Gson;
import com.solverex.perk.BackendTest;
import com.solverex.perk.manager.AccountManager;
import com.solverex.perk.task.bean.AccountLoginBean;

import org.junit.Before;

/** Signs the backend stand-in's "review" user in, as a login does, for the person-centre tests. */
public abstract class MyTestBase extends BackendTest {

    @Before
    public void signIn() throws Exception {
        AccountLoginBean login = new Gson().fromJson("{\"code\":200,\"data\":{\"next\":2,\"token\":\""
                + server.token(user) + "\",\"userId\":\"" + user.id + "\"}}", AccountLoginBean.class);
        AccountManager.getInstance().saveLoginData(login, false);
    }

    /** The text of the last toast (ToastUtils shows it in its own view). */
    protected static String toast() {
        return ((android.widget.TextView) org.robolectric.shadows.ShadowToast.getLatestToast().getView()
                .findViewById(com.solverex.perk.R.id.message)).getText().toString();
    }
}
