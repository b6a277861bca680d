package com.torteren.secondmoveliveproject.bean.circle

import java.io.Serializable

/** The user's sign-in state in a circle. */
class CircleSignInInfoBean : Serializable {
    var groupId: Int = 0
    var isSign: Int = 0
    var signDays: Int = 0
    var signCount: Int = 0
    var diamond: String? = null
}
