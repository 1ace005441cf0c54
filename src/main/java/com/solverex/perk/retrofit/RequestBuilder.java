/*
 * Holds a request's method, URL and either form pairs, a JSON string or file parts until okCall
 * turns them into one OkHttp call, with a User-Agent header and, when a token exists, a Bearer
 * Authorization header. That call is built on first use and cached, so execute, enqueue, request
 * and timeout all work on the same call and on the token read at that moment. clone copies the
 * description without the cached call, which is how the same request can be sent again. ApiClient
 * creates the instances and sends them, and upload progress is counted by wrapping the body.
 */
package com.solverex.perk.retrofit;

import android.text.TextUtils;

import com.solverex.perk.manager.AccountManager;
import com.solverex.perk.util.RequestUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import callback.UploadCallback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A request made by ApiClient: a URL read with GET, or a POST of key/value pairs, of a JSON body or
 * of files. It is also the retrofit2.Call the callers keep; it carries the login token and the
 * user agent.
 */
public class RequestBuilder implements Call<ResponseBody> {
    private final String method;
    private final String url;
    private final String[] pairs;
    private final String json;
    /**
     * Each entry is {part name, File}, added to the multipart body in the order given.
     */
    private final List<Object[]> files = new ArrayList<>();
    /**
     * Multipart form-data by default; setMediaType must come before okCall, because the body is
     * built only once.
     */
    private MediaType mediaType = MultipartBody.FORM;
    /**
     * Null until okCall first runs.
     */
    private okhttp3.Call call;

    RequestBuilder(String method, String url, String[] pairs, String json) {
        this.method = method;
        this.url = url;
        this.pairs = pairs;
        this.json = json;
    }

    public RequestBuilder addFile(String name, File file) {
        files.add(new Object[]{name, file});
        return this;
    }

    public RequestBuilder addFormFile(String name, File file) {
        return addFile(name, file);
    }

    public RequestBuilder setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    private RequestBody body() {
        // JSON wins, then files, then form pairs, so files added to a postJson builder are never
        // sent.
        if (json != null) {
            return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        }
        if (!files.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(mediaType);
            for (Object[] part : files) {
                File file = (File) part[1];
                // The file's own name becomes the part's filename, and its contents are streamed
                // as octet-stream when the body is written.
                multipart.addFormDataPart((String) part[0], file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
            }
            return multipart.build();
        }
        FormBody.Builder form = new FormBody.Builder();
        // Pairs ("a", "1", "b", null, "c") give only a=1: b is skipped for its null value and c
        // has no partner; null pairs give an empty form body.
        for (int i = 0; pairs != null && i + 1 < pairs.length; i += 2) {
            if (pairs[i + 1] != null) form.add(pairs[i], pairs[i + 1]);
        }
        return form.build();
    }

    /** The OkHttp call, made once; progress (may be null) hears the bytes of the body sent. */
    okhttp3.Call okCall(final UploadCallback progress) {
        if (call == null) {
            // GET gets no body, as OkHttp rejects a body for GET; every other method gets one,
            // even an empty form, since OkHttp requires a body for POST.
            RequestBody body = "GET".equals(method) ? null : body();
            // Wrapped only when there is both a body and a progress listener.
            if (body != null && progress != null) body = counting(body, progress);
            Request.Builder request = new Request.Builder().url(url).method(method, body)
                    .header("User-Agent", RequestUtils.getUserAgentJson());
            // The token is read when the call is first built, not when it is sent, so a logout
            // after that point still sends the earlier token.
            String token = AccountManager.getInstance().getToken2();
            if (!TextUtils.isEmpty(token)) request.header("Authorization", "Bearer " + token);
            call = ApiClient.client.newCall(request.build());
        }
        return call;
    }

    private static RequestBody counting(final RequestBody body, final UploadCallback progress) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // Example: a 1000-byte body written as 400, 400 and 200 bytes reports (400, 1000,
                // false), (800, 1000, false), then (1000, 1000, true).
                final long total = contentLength();
                BufferedSink counted = Okio.buffer(new ForwardingSink(sink) {
                    long sent;

                    @Override
                    public void write(Buffer source, long count) throws IOException {
                        // Counted after the real write, so progress only covers bytes already
                        // passed on to the sink.
                        super.write(source, count);
                        sent += count;
                        progress.onProgress(sent, total, sent == total);
                    }
                });
                // Okio.buffer holds bytes until flushed; without the flush the last chunk would
                // neither reach the sink nor be counted.
                body.writeTo(counted);
                counted.flush();
            }
        };
    }

    @Override
    public Response<ResponseBody> execute() throws IOException {
        okhttp3.Response response = okCall(null).execute();
        // A non-2xx status becomes an error Response that keeps the body, matching what enqueue
        // below does.
        return response.isSuccessful() ? Response.success(response.body(), response) : Response.error(response.body(), response);
    }

    @Override
    public void enqueue(final Callback<ResponseBody> callback) {
        okCall(null).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call c, IOException e) {
                // Runs on OkHttp's thread and reports this RequestBuilder as the Call.
                callback.onFailure(RequestBuilder.this, e);
            }

            @Override
            public void onResponse(okhttp3.Call c, okhttp3.Response response) {
                callback.onResponse(RequestBuilder.this, response.isSuccessful()
                        ? Response.success(response.body(), response) : Response.error(response.body(), response));
            }
        });
    }

    @Override
    public boolean isExecuted() {
        // False until okCall has built the call.
        return call != null && call.isExecuted();
    }

    @Override
    public void cancel() {
        // A cancel before the call exists does nothing, and a later send still goes out.
        if (call != null) call.cancel();
    }

    @Override
    public boolean isCanceled() {
        return call != null && call.isCanceled();
    }

    @Override
    public RequestBuilder clone() {
        // The pairs array is shared, not copied; the file entries are copied into a new list, and
        // call stays null so a fresh OkHttp call is built.
        RequestBuilder copy = new RequestBuilder(method, url, pairs, json);
        copy.files.addAll(files);
        copy.mediaType = mediaType;
        return copy;
    }

    @Override
    public Request request() {
        // Builds the call if needed, which fixes the body and the token from this point on.
        return okCall(null).request();
    }

    @Override
    public Timeout timeout() {
        return okCall(null).timeout();
    }
}
