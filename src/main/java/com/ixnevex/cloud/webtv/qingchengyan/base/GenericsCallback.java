package com.ixnevex.cloud.webtv.qingchengyan.base;

/**
 * A callback whose response body is parsed into T; the yunshang one under this package's name.
 */
public abstract class GenericsCallback<T> extends com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback<T> {

    public GenericsCallback(JsonGenericsSerializator serializator) {
        super(serializator);
    }
}
