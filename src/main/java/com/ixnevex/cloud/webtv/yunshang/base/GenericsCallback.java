/*
 * Reads an OkHttp response body as a string and hands it to a JsonGenericsSerializator together
 * with the Class of T. That Class is found by reflection on the generic superclass of the
 * subclass.
 */
package com.ixnevex.cloud.webtv.yunshang.base;

import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.ParameterizedType;

import okhttp3.Response;

/**
 * A callback whose body is parsed into T, the type argument of the (anonymous) subclass.
 */
public abstract class GenericsCallback<T> extends Callback<T> {
    private final JsonGenericsSerializator serializator;

    public GenericsCallback(JsonGenericsSerializator serializator) {
        this.serializator = serializator;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T parseNetworkResponse(Response response, int id) throws Exception {
        String body = response.body().string();
        // Works only when the subclass names a concrete class as T, as in new
        // GenericsCallback<JsonActDetails>(s){}; a generic argument such as List<X> is not a Class
        // and fails this cast.
        Class<T> type = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return serializator.transform(body, type);
    }
}
