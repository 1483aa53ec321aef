// Stand-in for okhttputils' RequestCall (com.zhy:okhttputils): execute() enqueues the request, parses the
// answer on OkHttp's thread and posts onError/onResponse to the main thread.
package com.zhy.http.okhttp.request;

import android.os.Handler;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    public <T> void execute(final Callback<T> callback) {
        final Handler main = OkHttpUtils.getInstance().getDelivery();
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Every callback here gets id 0, the default in okhttputils, which passes the id
                // set on the request builder instead; the builders in this stub have no id setter.
                main.post(() -> callback.onError(call, e, 0));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (call.isCanceled() || !response.isSuccessful()) {
                        throw new IOException(call.isCanceled() ? "Canceled" : "HTTP " + response.code());
                    }
                    final T result = callback.parseNetworkResponse(response, 0);
                    main.post(() -> callback.onResponse(result, 0));
                } catch (Exception e) {
                    main.post(() -> callback.onError(call, e, 0));
                } finally {
                    response.body().close();
                }
            }
        });
    }
}
