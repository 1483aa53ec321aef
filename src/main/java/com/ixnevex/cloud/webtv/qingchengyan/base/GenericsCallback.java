package com.ixnevex.cloud.webtv.qingchengyan.base;

import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.IGenericsSerializator;

import java.lang.reflect.ParameterizedType;

import okhttp3.Response;

/**
 * A callback whose response body is parsed into T, the type argument of the (anonymous) subclass.
 */
public abstract class GenericsCallback<T> extends Callback<T> {
    private final IGenericsSerializator mGenericsSerializator;

    public GenericsCallback(IGenericsSerializator serializator) {
        mGenericsSerializator = serializator;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T parseNetworkResponse(Response response, int id) throws Exception {
        String body = response.body().string();
        Class<T> entityClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        if (entityClass == String.class) {
            return (T) body;
        }
        return mGenericsSerializator.transform(body, entityClass);
    }
}
