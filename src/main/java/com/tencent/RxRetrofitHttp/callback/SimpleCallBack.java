/*
 * Adds nothing to CallBack; subclasses still implement onError and onSuccess.
 */
package com.tencent.RxRetrofitHttp.callback;

public abstract class SimpleCallBack<T> extends CallBack<T> {
}
