/*
 * fetchDetail sends the detail parameters as a JSON body and stores the parsed reply in
 * detailResult; RedPackCreateCallback stores a creation reply in createResult the same way. On a
 * transport error each builds an empty bean with the exception's code and message, so observers
 * read status and msg alike for both outcomes.
 */
package com.torteren.secondmoveliveproject.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import com.torteren.secondmoveliveproject.bean.BaseObjectBean
import com.torteren.secondmoveliveproject.bean.RedPackInfoBean

/** Red packets: made (reply {status, msg, data: id}) and looked at (data: the packet with its takers). */
class RedPackViewModel {
    val createResult = MutableLiveData<BaseObjectBean>()
    val detailResult = MutableLiveData<DetailBean>()

    /**
     * Mirrors the detail reply's top-level fields so Gson can fill them by name.
     */
    class DetailBean {
        var status: Int = 0
        var msg: String? = null
        var data: RedPackInfoBean? = null
    }

    fun fetchDetail(params: HashMap<String, Any>) {
        EasyHttp.post(BaseNetWorkAllApi.GROUP_RED_PACK_DETAIL).upJson(Gson().toJson(params)).execute(object : SimpleCallBack<String>() {
            override fun onSuccess(t: String) {
                detailResult.value = Gson().fromJson(t, DetailBean::class.java)
            }

            override fun onError(e: ApiException) {
                // data keeps its null default, so a failed lookup arrives as a bean with no
                // packet.
                detailResult.value = DetailBean().apply { status = e.code; msg = e.message }
            }
        })
    }

    class RedPackCreateCallback(private val vm: RedPackViewModel) : SimpleCallBack<String>() {
        override fun onSuccess(t: String) {
            vm.createResult.value = Gson().fromJson(t, BaseObjectBean::class.java)
        }

        override fun onError(e: ApiException) {
            vm.createResult.value = BaseObjectBean().apply { status = e.code; msg = e.message }
        }
    }
}
