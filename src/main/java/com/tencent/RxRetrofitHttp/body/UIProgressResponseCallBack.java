package com.tencent.RxRetrofitHttp.body;

/** Told on the main thread how much of an upload has been sent. */
public abstract class UIProgressResponseCallBack {
    public abstract void onUIProgress(long bytesRead, long contentLength, boolean done);
}
