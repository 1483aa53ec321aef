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
        final int id = 0;
        final Handler main = OkHttpUtils.getInstance().getDelivery();
        Call call = OkHttpUtils.getInstance().getOkHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                sendError(main, callback, c, e, id);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (c.isCanceled()) {
                        sendError(main, callback, c, new IOException("Canceled!"), id);
                        return;
                    }
                    if (!response.isSuccessful()) {
                        sendError(main, callback, c, new IOException("request failed , reponse's code is : " + response.code()), id);
                        return;
                    }
                    final T result = callback.parseNetworkResponse(response, id);
                    main.post(() -> callback.onResponse(result, id));
                } catch (Exception e) {
                    sendError(main, callback, c, e, id);
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    private static <T> void sendError(Handler main, final Callback<T> callback, final Call call, final Exception e, final int id) {
        main.post(() -> callback.onError(call, e, id));
    }
}
