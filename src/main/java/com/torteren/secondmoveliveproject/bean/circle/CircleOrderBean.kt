/*
 * Holds one circle payment record as nullable Kotlin properties that default to null, except id,
 * which defaults to 0.
 */
package com.torteren.secondmoveliveproject.bean.circle

/** One payment into a circle. */
class CircleOrderBean {
    var id: Int = 0
    var nick: String? = null
    var pic: String? = null
    var moneyNum: String? = null
    var orderType: String? = null
    var createTime: String? = null
}
