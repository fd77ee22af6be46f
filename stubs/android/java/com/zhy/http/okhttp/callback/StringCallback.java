// Replacement for okhttp-utils' StringCallback (com.zhy.http.okhttp), written from the app's
// callers: delivers the response body as a string.
package com.zhy.http.okhttp.callback;

import okhttp3.Response;

public abstract class StringCallback extends Callback<String> {
    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        return response.body().string();
    }
}
