// Replacement for okhttp-utils' Callback (com.zhy.http.okhttp), written from the app's callers:
// parseNetworkResponse runs off the main thread; onError and onResponse run on the main Looper.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * No onBefore, onAfter or inProgress hooks here, unlike the library's Callback.
 */
public abstract class Callback<T> {
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
