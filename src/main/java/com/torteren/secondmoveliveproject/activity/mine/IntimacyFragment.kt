package com.torteren.secondmoveliveproject.activity.mine

import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.torteren.secondmoveliveproject.fragment.homeTwo.UserListFragment

/** The users closest to the signed-in user, with their intimacy. */
class IntimacyFragment : UserListFragment() {
    override fun path(): String = BaseNetWorkAllApi.APP_INTIMACY_LIST
}
