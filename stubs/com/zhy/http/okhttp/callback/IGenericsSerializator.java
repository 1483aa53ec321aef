// Stand-in for okhttputils' IGenericsSerializator (com.zhy:okhttputils): turns a JSON string into a T.
package com.zhy.http.okhttp.callback;

public interface IGenericsSerializator {
    <T> T transform(String response, Class<T> classOfT);
}
