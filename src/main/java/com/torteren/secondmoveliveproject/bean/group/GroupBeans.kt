/*
 * Plain data holders for groups: one group's details, its income and member counts, a preview of
 * members, pool counters and sign-ins, and one pending join application. GroupInfoChangeEvent just
 * wraps a group's details, which may be null.
 */
package com.torteren.secondmoveliveproject.bean.group

import java.io.Serializable

/** A group (the IM group's id is [id]); role 2 = its owner, isJoin 2 = the user is a member, isMoney 1 free / 2 paid. */
class GroupInfoBean : Serializable {
    var id: Int = 0
    var shortId: String = ""
    var minGroupName: String? = null
    var content: String? = null
    var nanMoney: String? = null
    var nvMoney: String? = null
    /**
     * Starts at 1, which the class comment calls free, so a group reads as free until the data
     * sets 2.
     */
    var isMoney: Int = 1
    var groupHeads: String = ""
    var role: Int = 0
    var isJoin: Int = 0
    var noticeTitle: String? = null
    var noticeContent: String? = null
}

class GroupStatisticsBean {
    var allPayUser: String? = null
    var userNum: String? = null
    var directSaleMoney: String? = null
    var disMoney: String? = null
    var yesterdayMoneyBySociety: String? = null
    var sevenDayMoneyBySociety: String? = null
}

class GroupPreviewBean {
    /**
     * All three lists start empty rather than null, so they can be looped over before any data is
     * assigned.
     */
    var allGroupUser: List<Member> = ArrayList()
    var rongMinGroupJackpot: Jackpot? = null
    var signInList: List<SignItem> = ArrayList()

    class Member {
        var userId: Int = 0
        var nick: String? = null
        var pic: String? = null
        var onlinestatus: Int = 0
    }

    class Jackpot {
        var taskType: Int = 0
        var visitNum: Int = 0
        var signinNum: Int = 0
        var onlineNum: Int = 0
        var surplusDia: Int = 0
        var receiveDia: Int = 0
        var woManDia: Int = 0
        var manDia: Int = 0
    }

    class SignItem {
        var nick: String? = null
        var pic: String? = null
        var createtime: String? = null
    }
}

/** A pending application to join a group. */
class JoinGroupCheckBean {
    var id: Int = 0
    var userId: Int = 0
    var nick: String? = null
    var pic: String? = null
    var createtime: String? = null
}

/**
 * Carries the group's details or null, so whoever reads groupInfo must check for null first.
 */
class GroupInfoChangeEvent(val groupInfo: GroupInfoBean?)
