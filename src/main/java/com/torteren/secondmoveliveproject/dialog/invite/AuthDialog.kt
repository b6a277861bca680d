/*
 * Reuses the invite-input layout in a centred dialog; confirm checks that the typed ID is not
 * blank and posts it with auth "1" and the access token, and the server's JSON reply decides
 * whether the dialog closes.
 */
package com.torteren.secondmoveliveproject.dialog.invite

import android.app.Dialog
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.dialog.DialogHelper
import com.torteren.secondmoveliveproject.utils.ToastUtils
import org.json.JSONObject

/** 设置权限: gives one of the user's invitees (by ID) permission; the server keeps it. */
class AuthDialog(activity: AppCompatActivity) {
    private val view = activity.layoutInflater.inflate(R.layout.dialog_invite_input, null, false)
    val dialog: Dialog = DialogHelper.createAlertDialog(activity, view, 32, true)
    var listener: AuthDialogListener? = null

    interface AuthDialogListener {
        fun onSuccess()
    }

    init {
        view.findViewById<TextView>(R.id.tv_title).text = "设置权限"
        val input = view.findViewById<EditText>(R.id.et_input)
        input.hint = "被邀请人ID"
        view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dialog.dismiss() }
        view.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // Trimming first makes an ID of only spaces count as empty, which shows a prompt and
            // sends nothing.
            val id = input.text.toString().trim()
            if (id.isEmpty()) {
                ToastUtils.showToast("请输入被邀请人ID")
                return@setOnClickListener
            }
            EasyHttp.post(BaseNetWorkAllApi.MINE_INVITE_AUTH).params("userId", id).params("auth", "1").accessToken(true)
                .execute(object : SimpleCallBack<String>() {
                    override fun onSuccess(s: String) {
                        // A body that is not a JSON object makes JSONObject throw here.
                        val json = JSONObject(s)
                        // optInt returns 0 when code is missing or not a number, so such a reply
                        // is also handled as success: the dialog closes and the listener hears it.
                        if (json.optInt("code") == 0) {
                            dialog.dismiss()
                            listener?.onSuccess()
                        }
                        // Any other code keeps the dialog open and shows the server's msg text.
                        ToastUtils.showToast(if (json.optInt("code") == 0) "设置成功" else json.optString("msg"))
                    }

                    // Network errors show nothing and leave the dialog open.
                    override fun onError(e: ApiException) {}
                })
        }
    }
}
