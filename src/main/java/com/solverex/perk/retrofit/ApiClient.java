/*
 * Requests leave by two paths: requestWithCode parses the reply with Gson into the callback's bean
 * type and delivers it on the main thread, while enqueueUpload passes OkHttp's raw result on
 * OkHttp's own thread. server() reads the base address from string resources on every call, so
 * AngApplication's context must already exist. The alias methods do nothing but forward to
 * buildUrl, buildCall, postJson, request, requestWithCode or enqueueUpload, so any change in
 * behaviour belongs in those. All calls share one OkHttpClient, which RequestBuilder also uses
 * when it builds its call.
 */
package com.solverex.perk.retrofit;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.solverex.perk.R;
import com.solverex.perk.app.AngApplication;

import java.io.IOException;

import callback.UploadCallback;
import network.ResponseCallback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * The app's requests to its server (the address the string resources name). Five operations: a
 * URL from a path and key/value pairs (buildUrl), a POST of the pairs (buildCall), a POST of an
 * object as JSON (postJson), a multipart upload (request + RequestBuilder.addFile), and sending
 * (requestWithCode, enqueueUpload). The other names are those operations under the names the
 * callers use.
 */
public class ApiClient {
    /**
     * Package-private so RequestBuilder.okCall can make its calls from it; one client lets all
     * requests share its connection pool.
     */
    static final OkHttpClient client = new OkHttpClient();
    /**
     * Serialises postJson bodies and parses every reply; a Gson instance may be used from several
     * threads.
     */
    private static final Gson gson = new Gson();

    /**
     * Resolved on each call, not cached, so every URL is built from the resources read at that
     * moment.
     */
    private static String server() {
        Resources res = AngApplication.getContext().getResources();
        // publish_environment equal to "personal" picks the personal address and any other value
        // the formal one; the path is joined by plain concatenation, so the two must form a valid
        // URL or HttpUrl.get throws IllegalArgumentException.
        return res.getString("personal".equals(res.getString(R.string.publish_environment))
                ? R.string.server_address_personal : R.string.server_address_formal);
    }

    public static String buildUrl(String path, String... kv) {
        HttpUrl.Builder url = HttpUrl.get(server() + path).newBuilder();
        // Pairs are read two at a time and a trailing key without a value is dropped, e.g. ("a",
        // "1", "b") gives ?a=1; addQueryParameter does the encoding.
        for (int i = 0; i + 1 < kv.length; i += 2) url.addQueryParameter(kv[i], kv[i + 1]);
        return url.toString();
    }

    public static RequestBuilder buildCall(String path, String... kv) {
        // The pairs are kept as given; RequestBuilder.body turns them into a form body later and
        // skips any pair whose value is null.
        return new RequestBuilder("POST", server() + path, kv, null);
    }

    public static RequestBuilder postJson(String path, Object body) {
        // The object is serialised now, so changes made to it afterwards are not sent.
        return new RequestBuilder("POST", server() + path, null, gson.toJson(body));
    }

    public static RequestBuilder request(String path, RequestMethod method) {
        // method.name() becomes the HTTP method, so the enum constant names must be verbs OkHttp
        // accepts.
        return new RequestBuilder(method.name(), server() + path, null, null);
    }

    /**
     * Sends a request (a RequestBuilder, or a URL to GET) and hands the reply, parsed into the
     * callback's bean type, to its onSuccess on the main thread with the code and tag given here;
     * no answer, or a reply that is no bean, goes to onFailure.
     */
    public static void requestWithCode(final int code, Object request, final Object tag, final ResponseCallback callback) {
        // A String is taken as a complete URL to GET, not as a path; anything else must be a
        // RequestBuilder or the cast throws ClassCastException.
        final RequestBuilder call = request instanceof String ? new RequestBuilder("GET", (String) request, null, null) : (RequestBuilder) request;
        // okCall keeps one OkHttp call per RequestBuilder, so a builder can be sent only once;
        // clone gives a fresh one to send again.
        call.okCall(null).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call c, final IOException e) {
                // OkHttp calls back on its own thread, so both outcomes are posted to the main
                // looper; the callback gets the RequestBuilder as its Call.
                new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(call, e));
            }

            @Override
            public void onResponse(okhttp3.Call c, final Response response) {
                try {
                    // The body is read and parsed on OkHttp's thread before posting; a non-2xx
                    // status still reaches onSuccess if its body parses, and only read or parse
                    // exceptions turn into failures.
                    final Object bean = gson.fromJson(response.body().string(), callback.getBeanType());
                    new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(bean, code, tag, response.headers()));
                } catch (final Exception e) {
                    new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(call, e));
                }
            }
        });
    }

    /** Sends an upload; the callback hears on OkHttp's thread. */
    public static void enqueueUpload(RequestBuilder request, final UploadCallback callback) {
        // Passing the callback into okCall wraps the body so it also receives the upload progress.
        request.okCall(callback).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                // No switch to the main thread here; callers must post themselves before touching
                // views.
                callback.onFailure(call, e);
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) {
                // The Response is handed over unread, so the callback owns it and must read or
                // close its body.
                callback.onResponse(call, response);
            }
        });
    }

    // The same operations under the callers' other names.
    public static String buildEncodedUrl(String path, String... kv) { return buildUrl(path, kv); }
    /**
     * buildActionUrl, buildQueryUrl and buildUrlWithParams, like buildEncodedUrl above, return
     * buildUrl's result unchanged.
     */
    public static String buildActionUrl(String path, String... kv) { return buildUrl(path, kv); }
    public static String buildQueryUrl(String path, String... kv) { return buildUrl(path, kv); }
    public static String buildUrlWithParams(String path, String... kv) { return buildUrl(path, kv); }

    /**
     * Every name in this group builds the same POST form request through buildCall, get, buildGet
     * and createGetRequest included.
     */
    public static RequestBuilder buildRequest(String path, String... kv) { return buildCall(path, kv); }
    public static RequestBuilder newCall(String path, String... kv) { return buildCall(path, kv); }
    public static RequestBuilder newCallWithParams(String path, String... kv) { return buildCall(path, kv); }
    public static RequestBuilder createCall(String path, String... kv) { return buildCall(path, kv); }
    public static RequestBuilder createCallWithParams(String path, String... kv) { return buildCall(path, kv); }
    public static RequestBuilder createRequest(String path, String... kv) { return buildCall(path, kv); }
    public static RequestBuilder createRequestWithParams(String path, String... kv) { return buildCall(path, kv); }
    public static RequestBuilder createMultiParamRequest(String path, String... kv) { return buildCall(path, kv); }
    public static RequestBuilder createGetRequest(String path, String... kv) { return buildCall(path, kv); }
    public static RequestBuilder buildGet(String path, String... kv) { return buildCall(path, kv); }
    public static RequestBuilder getWithParams(String path, String... kv) { return buildCall(path, kv); }
    public static RequestBuilder get(String path, String... kv) { return buildCall(path, kv); }
    public static RequestBuilder params(String path, String... kv) { return buildCall(path, kv); }
    public static RequestBuilder buildParams(String path, String... kv) { return buildCall(path, kv); }
    public static RequestBuilder buildCallWithOneParam(String path, String... kv) { return buildCall(path, kv); }
    public static RequestBuilder buildCallWithParams(String path, String... kv) { return buildCall(path, kv); }
    public static RequestBuilder buildCallWithThreeParams(String path, String... kv) { return buildCall(path, kv); }
    public static RequestBuilder post(String path, String... kv) { return buildCall(path, kv); }
    public static RequestBuilder postForm(String path, String... kv) { return buildCall(path, kv); }
    public static RequestBuilder postWithParams(String path, String... kv) { return buildCall(path, kv); }
    public static RequestBuilder buildPost(String path, String... kv) { return buildCall(path, kv); }

    /**
     * Every name in this group posts the object as JSON through postJson.
     */
    public static RequestBuilder buildCallWithBody(String path, Object body) { return postJson(path, body); }
    public static RequestBuilder postBody(String path, Object body) { return postJson(path, body); }
    public static RequestBuilder createRequestWithBody(String path, Object body) { return postJson(path, body); }
    public static RequestBuilder createPost(String path, Object body) { return postJson(path, body); }
    public static RequestBuilder createJsonRequest(String path, Object body) { return postJson(path, body); }
    public static RequestBuilder buildBodyRequest(String path, Object body) { return postJson(path, body); }
    public static RequestBuilder buildPost(String path, Object body) { return postJson(path, body); }
    public static RequestBuilder post(String path, Object body) { return postJson(path, body); }

    /**
     * Both forward to request, so the method comes from the enum and the body is chosen by
     * RequestBuilder.
     */
    public static RequestBuilder createRequest(String path, RequestMethod method) { return request(path, method); }
    public static RequestBuilder buildRequest(String path, RequestMethod method) { return request(path, method); }
    public static void upload(RequestBuilder request, UploadCallback callback) { enqueueUpload(request, callback); }

    /**
     * Each of these sends through requestWithCode; where no code is given it passes 0 and where no
     * tag is given null, and onSuccess receives those values.
     */
    public static void enqueue(Object request, ResponseCallback callback) { requestWithCode(0, request, null, callback); }
    public static void enqueue(Object request, Object tag, ResponseCallback callback) { requestWithCode(0, request, tag, callback); }
    public static void request(Object request, ResponseCallback callback) { requestWithCode(0, request, null, callback); }
    public static void request(Object request, Object tag, ResponseCallback callback) { requestWithCode(0, request, tag, callback); }
    public static void request(Object request, int code, ResponseCallback callback) { requestWithCode(code, request, null, callback); }
    public static void request(int code, Object request, Object tag, ResponseCallback callback) { requestWithCode(code, request, tag, callback); }
    public static void execute(Object request, ResponseCallback callback) { requestWithCode(0, request, null, callback); }
    public static void execute(Object request, Object tag, ResponseCallback callback) { requestWithCode(0, request, tag, callback); }
    public static void send(Object request, Object tag, ResponseCallback callback) { requestWithCode(0, request, tag, callback); }
    public static void get(Object request, ResponseCallback callback) { requestWithCode(0, request, null, callback); }
    public static void requestWithTag(Object request, Object tag, ResponseCallback callback) { requestWithCode(0, request, tag, callback); }
    public static void enqueueWithLoading(Object request, Object tag, ResponseCallback callback) { requestWithCode(0, request, tag, callback); }
    public static void postRequest(Object request, Object tag, ResponseCallback callback) { requestWithCode(0, request, tag, callback); }
    public static void post(Object request, int code, ResponseCallback callback) { requestWithCode(code, request, null, callback); }
    public static void enqueueWithType(Object request, int code, ResponseCallback callback) { requestWithCode(code, request, null, callback); }
    public static void enqueueWithType(int code, Object request, Object tag, ResponseCallback callback) { requestWithCode(code, request, tag, callback); }
}
