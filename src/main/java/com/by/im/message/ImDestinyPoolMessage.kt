package com.by.im.message

/** The custom IM message of a destiny-pool reply: the post (text, picture) and the answer (text, picture). */
class ImDestinyPoolMessage {
    var sendText: String? = null
    var sendIcon: String? = null
    var replyText: String? = null
    var replyIcon: String? = null
}
