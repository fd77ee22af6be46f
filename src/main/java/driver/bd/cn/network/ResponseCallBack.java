package driver.bd.cn.network;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * Callback for the server's JSON answers: the body, parsed off the main thread with Gson into the
 * class given. Subclasses handle onError and onResponse on the main thread.
 */
public abstract class ResponseCallBack<T> extends Callback<T> {
    /**
     * Java erases T at run time, so Gson needs the class handed in explicitly.
     */
    private final Class<T> clazz;

    public ResponseCallBack(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        // body().string() reads the whole body and closes it, so it cannot be read a second time.
        T result = new Gson().fromJson(response.body().string(), clazz);
        if (result == null) {
            // Most callers dereference the answer at once: an empty body goes to onError instead.
            throw new IOException("Empty response body from " + response.request().url());
        }
        return result;
    }
}
