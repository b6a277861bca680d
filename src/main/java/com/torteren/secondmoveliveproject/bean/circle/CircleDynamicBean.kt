/*
 * Holds one circle post as mutable, Serializable Kotlin properties, each with a default value.
 * With those defaults, a bean built without parsing reads as an unpaid, unbought and unliked post.
 */
package com.torteren.secondmoveliveproject.bean.circle

import java.io.Serializable

/** A post in a circle (lon/lat carry the circle's id and name; isMoney 1 paid; action 1 liked). */
class CircleDynamicBean : Serializable {
    var id: Int = 0
    var userId: Int = 0
    var role: Int = 1
    var headImage: String? = null
    var nick: String? = null
    var position: String? = null
    var lon: String? = null
    var lat: String? = null
    var isJoin: Int = 2
    var isMoney: Int = 0
    var isBuy: Int = 0
    /**
     * image and createTime default to an empty string rather than null, so they can be read
     * without a null check.
     */
    var image: String = ""
    var video: String? = null
    var videoCover: String? = null
    var isMoneyimageNum: Int = 0
    var moneyNum: String? = null
    var buyUserNum: Int = 0
    var buyMoneyNum: String? = null
    var isTop: Int = 1
    var isEssence: Int = 1
    var voice: String? = null
    var voiceTime: Int = 0
    var title: String? = null
    var content: String? = null
    var createTime: String = ""
    var laudCount: Int = 0
    var action: Int = 0
    var trendsState: Int = 1
    var rejectReason: String? = null
    var browseCount: Int = 0
    var trendsLabel: String? = null
}
