package com.solverex.perk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.solverex.perk.manager.AccountManager;
import com.solverex.perk.retrofit.ApiClient;
import com.solverex.perk.task.bean.AccountLoginBean;

import org.junit.After;
import org.junit.Before;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import okhttp3.OkHttpClient;

/**
 * Base of the tests that run against the backend stand-in: it starts before each test and stops
 * after, with its "review" user at hand.
 */
public abstract class BackendTest {
    protected BackendServer server;
    protected BackendServer.User user;

    @Before
    public void startBackend() throws Exception {
        server = BackendServer.start();
        user = server.users.get("review");
    }

    @After
    public void stopBackend() {
        server.stop();
        // The app's one HTTP client outlives the test: drop its connections to this server.
        client().connectionPool().evictAll();
    }

    /** Signs this user in through AccountManager, as the login screens leave it. */
    protected void signInAs(BackendServer.User user) throws Exception {
        AccountManager.getInstance().saveLoginData(new Gson().fromJson("{\"code\":200,\"data\":{\"next\":2,\"token\":\""
                + server.token(user) + "\",\"userId\":\"" + user.id + "\"}}", AccountLoginBean.class), false);
    }

    /**
     * Runs the main looper until done holds (the server's replies come through it), or fails. It
     * runs at least once, so what a click posted runs too (ButterKnife lets the next click through
     * on the main looper), even when the server has answered before done is first asked.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        int i = 0;
        do {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        } while (++i < 250 && !done.getAsBoolean());
        assertTrue("no answer", done.getAsBoolean());
    }

    /** Holds the server's replies at this path until the returned latch is counted down. */
    protected CountDownLatch hold(String path) {
        CountDownLatch released = new CountDownLatch(1);
        BackendServer.Endpoint endpoint = server.routes.get(path);
        server.routes.put(path, req -> {
            released.await();
            return endpoint.handle(req);
        });
        return released;
    }

    /** Whether the app's client has no call running: each reply is then posted to the main looper. */
    public static boolean noCallRunning() {
        return client().dispatcher().runningCallsCount() == 0;
    }

    /** The app's one HTTP client (ApiClient's), which outlives each test. */
    private static OkHttpClient client() {
        return ReflectionHelpers.getStaticField(ApiClient.class, "client");
    }
}
