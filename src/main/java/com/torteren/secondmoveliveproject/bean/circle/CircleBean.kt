package com.torteren.secondmoveliveproject.bean.circle

import java.io.Serializable

/** A circle as the server describes it (role: 1 member, 2 owner, 3 admin, 4 partner; isJoin 1 outside, 2 joined). */
class CircleBean : Serializable {
    var id: Int = 0
    var shortId: Int = 0
    var userId: Int = 0
    var role: Int = 0
    var type: Int = 1
    var isJoin: Int = 1
    var groupHeads: String? = null
    var minGroupName: String? = null
    var content: String? = null
    var userNick: String? = null
    var createTime: String = ""
    var joinTime: String = ""
    var userNum: Int = 0
    var isLookWechat: Int = 0
    var isMoney: Int = 1
    var cycleNum: Int = 1
    var moneyNum: String? = null
    var isShare: Int = 1
    var isExplicit: Int = 1
    var isOnlineLook: Int = 1
    var isSignLook: Int = 1
    var isOneDay: Int = 2
    var trendsFreeLimits: Int = 1
    var trendsPayLimits: Int = 1
    var guardState: Int = 2
    var vipMonth: String? = null
    var vipYear: String? = null
    var vipEternity: String? = null
    var noticeTitle: String? = null
    var noticeContent: String? = null
    /** Client-only: the "create a circle" row at the end of a list. */
    @Transient
    var isCreate: Boolean = false
}
