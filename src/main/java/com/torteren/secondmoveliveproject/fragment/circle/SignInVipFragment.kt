package com.torteren.secondmoveliveproject.fragment.circle

import com.torteren.secondmoveliveproject.bean.circle.CircleSignInInfoBean

/** The owner's sign-in summary: how many members signed in today. */
class SignInVipFragment : SignInNormalFragment() {
    override fun describe(info: CircleSignInInfoBean): String = "今日签到${info.signCount}人"
}
