/*
 * Runs reply checks whose answers are plain BaseObjectBean objects. checkReplyText posts the text
 * and user id as form parameters, and StatusCallback parses the whole reply into the bean, or
 * builds one from a request failure. TextFeeCallback binds the same handling to the fee result.
 */
package com.torteren.secondmoveliveproject.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import com.torteren.secondmoveliveproject.bean.BaseObjectBean

/** A destiny-pool reply's server steps: the text check and the reply fee (both answer {status}, 200 = fine). */
class DestinyPoolViewModel {
    val textCheckResult = MutableLiveData<BaseObjectBean>()
    val feeDeductionResult = MutableLiveData<BaseObjectBean>()

    fun checkReplyText(text: String, userId: Int) {
        // params sends form fields, not JSON, so the id goes as a string.
        EasyHttp.post(BaseNetWorkAllApi.APP_TEXT_CHECK).params("text", text).params("userId", userId.toString())
            .execute(StatusCallback(textCheckResult))
    }

    open class StatusCallback(private val target: MutableLiveData<BaseObjectBean>) : SimpleCallBack<String>() {
        override fun onSuccess(t: String) {
            target.value = Gson().fromJson(t, BaseObjectBean::class.java)
        }

        override fun onError(e: ApiException) {
            // A failure fills only status and msg, both taken from the exception.
            target.value = BaseObjectBean().apply { status = e.code; msg = e.message }
        }
    }

    class TextFeeCallback(vm: DestinyPoolViewModel) : StatusCallback(vm.feeDeductionResult)
}
