// Stand-in for the Tencent IM SDK's V2TIMGroupMemberInfo (com.tencent.imsdk.v2): a group member's id, nick and avatar.
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberInfo extends V2TIMUserInfo {
}
