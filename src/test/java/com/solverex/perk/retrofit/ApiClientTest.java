/*
 * Checks ApiClient's request helpers against the local test `server` inherited from BackendTest.
 * Each request gets a ResponseCallback that stores its result in an AtomicReference, and `await`
 * blocks until that holder is set, so every assertion runs after its callback has fired. The first
 * test chains WeChat auth, the SMS request, mobile binding, saving the login, a token refresh and
 * logout, with each step passing its ids and tickets to the next. The other tests cover server
 * refusals, unknown paths, an unreachable server and a multipart upload with progress reporting.
 */
package com.solverex.perk.retrofit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solverex.perk.BackendTest;
import com.solverex.perk.manager.AccountManager;
import com.solverex.perk.task.bean.AccountLoginBean;
import com.solverex.perk.task.bean.MiniBean;
import com.solverex.perk.util.RequestUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import callback.UploadCallback;
import network.ResponseCallback;
import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest extends BackendTest {

    /** Runs the main looper until the callback has put something in the holder. */
    private static <T> T await(AtomicReference<T> holder) throws InterruptedException {
        // The check is only for non-null, so a callback that stores null counts as not yet
        // answered. The value returned is the first non-null one the callback stored.
        await(() -> holder.get() != null);
        return holder.get();
    }


    @Test
    public void weChatUserBindsAPhoneAndSignsIn() throws Exception {
        AtomicReference<AccountLoginBean> auth = new AtomicReference<>();
        // buildEncodedUrl takes the path and then alternating keys and values. The nickname
        // contains a space, an '&' and non-ASCII characters, and the later nickname assertion
        // shows these survive encoding and the round trip through the server.
        ApiClient.request(ApiClient.buildEncodedUrl("api/v1/users/wechatAuth", "openId", "o-1", "unionId", "u-1",
                "nickname", "小 明&", "headImgUrl", "http://127.0.0.1:18080/img/a.png"), new ResponseCallback<AccountLoginBean>() {
            @Override
            public void onSuccess(AccountLoginBean bean, int code, Object tag, Headers headers) {
                auth.set(bean);
            }
        });
        // The reply's `next` field is 1 after WeChat auth and 2 after binding, and the test pins
        // both values. The wechatUserId read here is passed to the SMS and bind calls.
        assertEquals(1, await(auth).getData().getNext());
        String wechatUserId = auth.get().getData().getWechatUserId();

        AtomicReference<Object[]> sms = new AtomicReference<>();
        // requestWithCode hands 7 and "sms" to the callback as `code` and `tag`. Storing bean,
        // code and tag in one Object[] lets a single holder carry all three.
        ApiClient.requestWithCode(7, ApiClient.buildRequest("api/v1/users/bindMobileSms", "mobile", "13912345678",
                "wechatUserId", wechatUserId), "sms", new ResponseCallback<MiniBean>() {
            @Override
            public void onSuccess(MiniBean bean, int code, Object tag, Headers headers) {
                sms.set(new Object[]{bean, code, tag});
            }
        });
        // The cast is needed because the holder is typed Object[].
        MiniBean smsBean = (MiniBean) await(sms)[0];
        assertTrue(smsBean.isStatusSuccess());
        assertEquals(7, sms.get()[1]);
        assertEquals("sms", sms.get()[2]);

        AtomicReference<AccountLoginBean> bound = new AtomicReference<>();
        // The bind call needs the SMS ticket from the previous reply and the code the test server
        // recorded for this number in `smsCodes`, so it can only run after the SMS request has
        // been answered.
        ApiClient.enqueue(ApiClient.buildRequest("api/v1/users/bindMobileHandle", "mobile", "13912345678",
                "password", "", "ticket", smsBean.getData().getSmsTicket(), "validateCode", server.smsCodes.get("13912345678"),
                "wechatUserId", wechatUserId), new ResponseCallback<AccountLoginBean>() {
            @Override
            public void onSuccess(AccountLoginBean bean, int code, Object tag, Headers headers) {
                bound.set(bean);
            }
        });
        assertEquals(2, await(bound).getData().getNext());
        // Before saving, the bind reply's userId is overwritten with its wechatUserId, so the
        // saved login carries that id.
        bound.get().getData().setUserId(bound.get().getData().getWechatUserId());
        // After saving, isLoggedIn is true and RequestUtils.getUserTokenInfo exposes the mobile
        // and nickname from the saved login.
        AccountManager.getInstance().saveLoginData(bound.get(), false);
        assertTrue(AccountManager.getInstance().isLoggedIn());
        assertEquals("13912345678", RequestUtils.getUserTokenInfo().getMobile());
        assertEquals("小 明&", RequestUtils.getUserTokenInfo().getNickname());

        // The saved token goes with the next request: the server knows who refreshes.
        AtomicReference<AccountLoginBean> refreshed = new AtomicReference<>();
        // buildCall is given only a path and no parameters, so the saved token is the only thing
        // that identifies the user.
        ApiClient.enqueue(ApiClient.buildCall("api/v1/users/refreshToken"), new ResponseCallback<AccountLoginBean>() {
            @Override
            public void onSuccess(AccountLoginBean bean, int code, Object tag, Headers headers) {
                refreshed.set(bean);
            }
        });
        assertTrue(await(refreshed).isStatusSuccess());
        assertNotNull(refreshed.get().getData().getToken());

        // After logout no token goes along, and the server refuses.
        AccountManager.getInstance().logout();
        // Logout must clear the logged-in state before the next request, or the token would still
        // go along with it.
        assertFalse(AccountManager.getInstance().isLoggedIn());
        AtomicReference<AccountLoginBean> signedOut = new AtomicReference<>();
        ApiClient.enqueue(ApiClient.buildCall("api/v1/users/refreshToken"), new ResponseCallback<AccountLoginBean>() {
            @Override
            public void onSuccess(AccountLoginBean bean, int code, Object tag, Headers headers) {
                signedOut.set(bean);
            }
        });
        // The refusal arrives through onSuccess as a parsed bean carrying the server's message,
        // not through onFailure.
        assertEquals("请先登录", await(signedOut).getMsg());
    }

    @Test
    public void refusalsAndUnknownPathsGiveTheServersMessage() throws Exception {
        AtomicReference<MiniBean> wrongCode = new AtomicReference<>();
        // A made-up ticket and user id with the code "000000" get a non-success bean and the
        // server's message, again through onSuccess.
        ApiClient.enqueue(ApiClient.buildRequest("api/v1/users/bindMobileHandle", "mobile", "13912345678",
                "ticket", "t", "validateCode", "000000", "wechatUserId", "w"), new ResponseCallback<MiniBean>() {
            @Override
            public void onSuccess(MiniBean bean, int code, Object tag, Headers headers) {
                wrongCode.set(bean);
            }
        });
        assertFalse(await(wrongCode).isStatusSuccess());
        assertEquals("验证码错误", wrongCode.get().getMsg());

        AtomicReference<MiniBean> unknown = new AtomicReference<>();
        // An unknown path also arrives as a non-null bean with non-success status, not as a
        // failure.
        ApiClient.request(ApiClient.buildUrl("api/v1/no/such"), new ResponseCallback<MiniBean>() {
            @Override
            public void onSuccess(MiniBean bean, int code, Object tag, Headers headers) {
                unknown.set(bean);
            }
        });
        assertFalse(await(unknown).isStatusSuccess());
    }

    @Test
    public void noServerReachesOnFailure() throws Exception {
        // With the server stopped, the connection cannot be made, so only onFailure fires.
        // onSuccess is left empty and the holder receives the Throwable.
        server.stop();
        AtomicReference<Throwable> failure = new AtomicReference<>();
        ApiClient.request(ApiClient.buildUrl("api/v1/review/isReviewing"), new ResponseCallback<MiniBean>() {
            @Override
            public void onSuccess(MiniBean bean, int code, Object tag, Headers headers) {
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                failure.set(t);
            }
        });
        assertNotNull(await(failure));
    }

    @Test
    public void uploadReachesUploadCallback() throws Exception {
        // The file holds eight bytes, and these exact bytes are compared at the end with what the
        // server stored.
        File file = File.createTempFile("photo", ".png");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 0, 1, 2, (byte) 0xff};
        Files.write(file.toPath(), bytes);
        // createRequest returns a RequestBuilder for a POST. The file is added under the field
        // name "refund" and sent as multipart form data.
        RequestBuilder builder = ApiClient.createRequest("api/v1/utils/uploadImg", RequestMethod.POST);
        builder.addFile("refund", file).setMediaType(MediaType.parse("multipart/form-data"));
        // UploadCallback receives OkHttp's own Call and Response, and the test waits on this latch
        // for up to 5 seconds instead of using `await`.
        CountDownLatch answered = new CountDownLatch(1);
        AtomicReference<String> body = new AtomicReference<>();
        AtomicBoolean done = new AtomicBoolean();
        ApiClient.enqueueUpload(builder, new UploadCallback() {
            @Override
            public void onProgress(long progress, long total, boolean isDone) {
                // Only the final progress report sets `done`, and that is checked after the
                // response has arrived.
                if (isDone) done.set(true);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // If reading the body throws, the exception text is stored instead. Either way
                // countDown runs, so the latch is always released.
                try {
                    body.set(response.body().string());
                } catch (Exception e) {
                    body.set(e.toString());
                }
                answered.countDown();
            }
        });
        assertTrue(answered.await(5, TimeUnit.SECONDS));
        assertTrue(done.get());
        JsonObject reply = JsonParser.parseString(body.get()).getAsJsonObject();
        assertEquals(200, reply.get("code").getAsInt());
        String url = reply.getAsJsonObject("data").get("url").getAsString();
        // The last path segment of the returned url is the key under which the server's `uploads`
        // map keeps the received bytes.
        assertArrayEquals(bytes, server.uploads.get(url.substring(url.lastIndexOf('/') + 1)));
    }
}
