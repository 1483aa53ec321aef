package com.ixnevex.cloud.webtv.qingchengyan.base;

/**
 * Turns a response body into its Json* bean; the yunshang one under this package's name.
 */
public class JsonGenericsSerializator extends com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator {
}
