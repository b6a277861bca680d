// Stand-in for the Tencent IM SDK's V2TIMCustomElem (com.tencent.imsdk.v2): a custom message's bytes.
package com.tencent.imsdk.v2;

public class V2TIMCustomElem {
    final byte[] data;

    V2TIMCustomElem(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
