package callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Answer of an upload sent through ApiClient.enqueueUpload, on OkHttp's thread (callers move to
 * the main thread themselves), with the progress of the bytes sent.
 */
public abstract class UploadCallback {

    public abstract void onResponse(Call call, Response response);

    public void onFailure(Call call, Throwable throwable) {
        throwable.printStackTrace();
    }

    public void onProgress(long progress, long total, boolean done) {
    }
}
