// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which can't be had: an in-process IM.
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
