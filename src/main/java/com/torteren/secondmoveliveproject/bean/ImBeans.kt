package com.torteren.secondmoveliveproject.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One of the user's own chat emoji; type 2 = gif. */
class CustomImageBean {
    var id: Int = 0
    var url: String? = null
    var type: Int = 1
    var width: Int = 0
    var height: Int = 0
}

/** A red packet and who took how much of it. */
class RedPackInfoBean : Serializable {
    var id: Int = 0
    var userheads: String? = null
    var nick: String? = null
    var content: String? = null
    var packetsType: Int = 0
    var receiveNum: Int = 0
    var num: Int = 0
    var receivePrice: Int = 0
    var price: Int = 0
    var redPacketsDetails: List<Detail> = ArrayList()

    class Detail : Serializable {
        var nick: String? = null
        var userheads: String? = null
        var price: Int = 0
    }
}

/** A destiny-pool post: the poster's text and picture, answered by a reply on IM. */
class DestinyPoolBean {
    var id: Int = 0
    var userid: Int = 0
    var nick: String? = null
    var pic: String? = null
    var message: String? = null
    var image: String? = null
    var tengxuncode: String = ""
}

/** Told by WXPayEntryActivity when WeChat answers a payment: paid or not. */
class WxPayEvent(val isResult: Boolean)

class WXPayBean {
    class DataBean {
        var partnerid: String? = null
        var prepayid: String? = null
        @SerializedName("package")
        var packageX: String? = null
        var noncestr: String? = null
        var timestamp: String? = null
        var sign: String? = null
    }
}
