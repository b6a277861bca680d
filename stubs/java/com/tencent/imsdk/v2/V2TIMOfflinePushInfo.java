// Stand-in for the Tencent IM SDK's V2TIMOfflinePushInfo (com.tencent.imsdk.v2): an in-process IM pushes nothing offline.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
}
