package com.solverex.perk.activity.my;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.solverex.perk.manager.AccountManager;
import com.solverex.perk.task.bean.AccountLoginBean;

import org.junit.After;
import org.junit.Before;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Starts the backend stand-in and signs in its "review" user for the person-centre tests. */
public abstract class MyTestBase {
    protected BackendServer server;
    protected BackendServer.User user;

    @Before
    public void signIn() throws Exception {
        // other worktrees' test runs on this machine may hold the port for a while
        for (int i = 0; server == null; i++) {
            try {
                server = BackendServer.start();
            } catch (java.net.BindException e) {
                if (i == 600) throw e;
                Thread.sleep(100);
            }
        }
        user = server.users.get("review");
        AccountLoginBean login = new Gson().fromJson("{\"code\":200,\"data\":{\"next\":2,\"token\":\""
                + server.token(user) + "\",\"userId\":\"" + user.id + "\"}}", AccountLoginBean.class);
        AccountManager.getInstance().saveLoginData(login, false);
    }

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    /** The text of the last toast (ToastUtils shows it in its own view). */
    protected static String toast() {
        return ((android.widget.TextView) org.robolectric.shadows.ShadowToast.getLatestToast().getView()
                .findViewById(com.solverex.perk.R.id.message)).getText().toString();
    }

    protected static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer", done.getAsBoolean());
    }
}
