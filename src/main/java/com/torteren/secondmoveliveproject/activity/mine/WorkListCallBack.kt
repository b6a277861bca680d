/*
 * Parses the occupation list response. On code 0 the body is mapped with Gson into
 * EditDataWorkBean, and its data becomes activity.workList, the list the category column reads
 * from. Any other code shows the server msg as a toast.
 */
package com.torteren.secondmoveliveproject.activity.mine

import com.google.gson.Gson
import com.torteren.secondmoveliveproject.bean.EditDataWorkBean
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException

import org.json.JSONException
import org.json.JSONObject

class WorkListCallBack(private val activity: EditDataActivity) : SimpleCallBack<Any?>() {
    override fun onSuccess(result: Any?) {
        val data: String = result as String
        try {
            val obj = JSONObject(data)
            // A body that is not JSON or lacks an integer code throws JSONException, which is only
            // printed.
            if (obj.getInt("code") == 0) {
                val bean = Gson().fromJson(data, EditDataWorkBean::class.java)
                activity.workList.clear()
                activity.workList.addAll(bean.data)
            } else {
                ToastUtils.showToast(obj.getString("msg"))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onError(e: ApiException) {

    }

}
