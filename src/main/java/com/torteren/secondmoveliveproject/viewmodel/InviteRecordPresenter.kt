/*
 * Fetches the invitee list with an authenticated form post and stores every reply, success or
 * failure, in inviteData. Result relays an export reply to a single listener. Both paths turn a
 * transport error into code -1 with the exception's message and no data, so observers handle one
 * shape.
 */
package com.torteren.secondmoveliveproject.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import com.torteren.secondmoveliveproject.bean.InviteBean
import com.torteren.secondmoveliveproject.bean.WrapperBean

/** The invite page's data: the invitee list (inviteData) and the export's answer (exportResult). */
class InviteRecordPresenter {
    val inviteData = MutableLiveData<WrapperBean<Any?>>()
    val exportResult = Result()

    fun getInviteList(gender: Int, key: String, page: Int) {
        EasyHttp.post(BaseNetWorkAllApi.MINE_INVITE_LIST)
            .params("gender", gender.toString())
            .params("key", key)
            .params("page", page.toString())
            .accessToken(true)
            .execute(object : SimpleCallBack<String>() {
                override fun onSuccess(s: String) {
                    // TypeToken keeps the generic argument that erasure would drop, so Gson builds
                    // an InviteBean for data rather than a map.
                    val type = object : TypeToken<WrapperBean<InviteBean>>() {}.type
                    val bean: WrapperBean<InviteBean> = Gson().fromJson(s, type)
                    // Rebuilt field by field so the typed reply fits the LiveData's
                    // WrapperBean<Any?> type.
                    inviteData.value = WrapperBean(bean.code, bean.msg, bean.data)
                }

                override fun onError(e: ApiException) {
                    inviteData.value = WrapperBean(-1, e.message, null)
                }
            })
    }

    /** One observer of the export's answer. */
    class Result {
        /**
         * Holds at most one listener; a later observe call replaces the earlier one.
         */
        private var observer: ((WrapperBean<Any?>) -> Unit)? = null

        fun observe(block: (WrapperBean<Any?>) -> Unit) {
            observer = block
        }

        fun post(value: WrapperBean<Any?>) {
            // A value posted before any observe call is dropped, not kept for later.
            observer?.invoke(value)
        }
    }

    class InviteRecordCallback(private val presenter: InviteRecordPresenter) : SimpleCallBack<String>() {
        override fun onSuccess(s: String) {
            presenter.exportResult.post(Gson().fromJson(s, object : TypeToken<WrapperBean<Any?>>() {}.type))
        }

        override fun onError(e: ApiException) {
            presenter.exportResult.post(WrapperBean(-1, e.message, null))
        }
    }
}
