/*
 * A centred dialog whose tvSend posts a code request with the access token; the server's reply
 * decides the button state, and tvConfirm is left for the caller.
 */
package com.torteren.secondmoveliveproject.dialog.circle

import android.app.Activity
import android.app.Dialog
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import com.torteren.secondmoveliveproject.databinding.DialogCodeVerifyBinding
import com.torteren.secondmoveliveproject.dialog.DialogHelper
import com.torteren.secondmoveliveproject.utils.ToastUtils

/** Asks for the verification code the server sends to the user's phone; the caller wires tvConfirm. */
class CodeVerifyDialog(activity: Activity) {
    val binding: DialogCodeVerifyBinding = DialogCodeVerifyBinding.inflate(activity.layoutInflater)
    val dialog: Dialog = DialogHelper.createAlertDialog(activity, binding.root, 40, true)

    init {
        binding.tvSend.setOnClickListener {
            EasyHttp.post(BaseNetWorkAllApi.APP_CIRCLE_SEND_CODE).accessToken(true).execute(object : SimpleCallBack<String>() {
                override fun onSuccess(t: String) {
                    // After a successful request the send button is disabled, and nothing in this
                    // class enables it again.
                    binding.tvSend.isEnabled = false
                }

                override fun onError(e: ApiException) {
                    // On error the button stays enabled, so the user can tap again.
                    ToastUtils.showToast(e.message)
                }
            })
        }
    }
}
