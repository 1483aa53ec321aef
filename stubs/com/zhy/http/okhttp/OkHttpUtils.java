// Stand-in for okhttputils (com.zhy:okhttputils), which no registry serves: only the members the app calls.
// Hands every request to one okhttp3 client and delivers the callbacks on the main thread.
// System property "webtv.backend" (e.g. "http://127.0.0.1:41234"), when set, sends every request to that
// scheme/host/port, same path and query, with the original Host header.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkHttpUtils {
    private static final String BACKEND_PROPERTY = "webtv.backend";

    private static OkHttpUtils sInstance;
    private final OkHttpClient mClient;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private OkHttpUtils() {
        mClient = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            String backend = System.getProperty(BACKEND_PROPERTY);
            if (backend == null || backend.isEmpty()) {
                return chain.proceed(request);
            }
            HttpUrl target = HttpUrl.get(backend);
            HttpUrl url = request.url();
            String host = url.port() == HttpUrl.defaultPort(url.scheme()) ? url.host() : url.host() + ":" + url.port();
            return chain.proceed(request.newBuilder()
                    .url(url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build())
                    .header("Host", host)
                    .build());
        }).build();
    }

    public static synchronized OkHttpUtils getInstance() {
        if (sInstance == null) {
            sInstance = new OkHttpUtils();
        }
        return sInstance;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public OkHttpClient getOkHttpClient() {
        return mClient;
    }

    public Handler getDelivery() {
        return mMainHandler;
    }

    /** Cancels the queued and running calls whose tag equals the given one. */
    public void cancelTag(Object tag) {
        List<Call> calls = new ArrayList<>(mClient.dispatcher().queuedCalls());
        calls.addAll(mClient.dispatcher().runningCalls());
        for (Call call : calls) {
            if (tag != null && tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
