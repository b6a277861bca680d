/*
 * Turns a like request's reply into a WrapperBean whose data tells the list which row to update
 * and which state was sent. LikeCallback reads only code and msg from the reply; position and the
 * state string come from the caller.
 */
package com.torteren.secondmoveliveproject.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonParser
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import com.torteren.secondmoveliveproject.bean.WrapperBean

/** Likes on the discover feed's posts. */
class DynamicViewModel {
    val likeResultLD = MutableLiveData<WrapperBean<Any?>>()

    /** [likeState] is the sent type: 1 liked, 2 unliked. */
    class DynamicLikeResult(val position: Int, val likeState: Int)

    class LikeCallback(private val vm: DynamicViewModel, private val id: String, private val position: Int, private val state: String) :
        SimpleCallBack<String>() {
        override fun onSuccess(t: String) {
            // A state that is not a number, a missing code, or a reply that is not a JSON object
            // all throw here and become code -1.
            vm.likeResultLD.value = try {
                val json = JsonParser.parseString(t).asJsonObject
                val msg = json.get("msg")?.takeUnless { it.isJsonNull }?.asString
                WrapperBean(json.get("code").asInt, msg, DynamicLikeResult(position, state.toInt()))
            } catch (e: RuntimeException) {
                WrapperBean(-1, e.message, null)
            }
        }

        override fun onError(e: ApiException) {
            vm.likeResultLD.value = WrapperBean(e.code, e.message, null)
        }
    }
}
