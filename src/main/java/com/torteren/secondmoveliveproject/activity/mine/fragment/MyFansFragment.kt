/*
 * Reuses the shared user list, setting only its request path to the fans endpoint.
 */
package com.torteren.secondmoveliveproject.activity.mine.fragment

import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.torteren.secondmoveliveproject.fragment.homeTwo.UserListFragment

/** The signed-in user's fans. */
class MyFansFragment : UserListFragment() {
    override fun path(): String = BaseNetWorkAllApi.APP_FANS_LIST
}
