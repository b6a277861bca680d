package com.torteren.secondmoveliveproject.bean.circle

/** A comment (or a reply, when replyNick is set) on a circle post; isPrivate 1 hides it from others. */
class CircleCommentBean {
    var id: Int = 0
    var userId: Int = 0
    var pic: String? = null
    var nick: String? = null
    var createTime: String? = null
    var action: Int = 0
    var laudCount: Int = 0
    var replyNick: String? = null
    var content: String? = null
    var image: String? = null
}
