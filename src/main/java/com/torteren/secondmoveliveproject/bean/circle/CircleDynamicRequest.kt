package com.torteren.secondmoveliveproject.bean.circle

/** A new circle post as it is sent to the server. */
class CircleDynamicRequest {
    var groupId: Int = 0
    var userId: Int = 0
    var title: String? = null
    var content: String? = null
    var image: String? = null
    var isMoney: Int = 0
    var moneyNum: String? = null
    var isMoneyVideo: Int = 0
    var isMoneyimage: Int = 0
    var isMoneyimageNum: String? = null
    var isMoneyvoice: Int = 0
}
