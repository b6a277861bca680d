// Stand-in for the Tencent IM SDK's V2TIMUserFullInfo (com.tencent.imsdk.v2): a profile; unset fields stay null.
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo extends V2TIMUserInfo {
    String selfSignature;
    Integer level;

    public String getSelfSignature() {
        return selfSignature;
    }

    public int getLevel() {
        return level == null ? 0 : level;
    }

    /** The same nick; with setNickname it makes the Kotlin property {@code nickname} the callers write. */
    public String getNickname() {
        return nickName;
    }

    public void setNickname(String nickName) {
        this.nickName = nickName;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public void setSelfSignature(String selfSignature) {
        this.selfSignature = selfSignature;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /** Copies the fields that were set in {@code from} (setSelfInfo changes only those). */
    void merge(V2TIMUserFullInfo from) {
        if (from.nickName != null) nickName = from.nickName;
        if (from.faceUrl != null) faceUrl = from.faceUrl;
        if (from.selfSignature != null) selfSignature = from.selfSignature;
        if (from.level != null) level = from.level;
    }

    V2TIMUserFullInfo copy() {
        V2TIMUserFullInfo c = new V2TIMUserFullInfo();
        c.userID = userID;
        c.merge(this);
        return c;
    }
}
