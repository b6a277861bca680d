package com.torteren.secondmoveliveproject.activity.mine

import com.tencent.imsdk.v2.V2TIMCallback

/** The IM's answer to the profile (avatar, nick, level) set after loading it; nothing more to do. */
class SelfInfoCallback(private val callBack: UserInfoCallBack) : V2TIMCallback {
    override fun onSuccess() {}

    override fun onError(code: Int, desc: String?) {}
}
