package network;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Headers;
import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * Answer of a request sent through ApiClient, on the main thread: the reply parsed with Gson into
 * the type argument T (a BaseBean), with the code and tag the caller gave when sending.
 */
public abstract class ResponseCallback<T> {

    public abstract void onSuccess(T bean, int code, Object tag, Headers headers);

    public void onFailure(Call<ResponseBody> call, Throwable t) {
        t.printStackTrace();
    }

    /** The T of the anonymous subclass, which Gson parses the reply into. */
    public Type getBeanType() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
