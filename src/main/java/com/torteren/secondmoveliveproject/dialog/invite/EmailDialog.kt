/*
 * Builds a one-field dialog from the shared invite input layout, relabels it for an email address,
 * and posts the trimmed address with the access token. A blank entry is stopped with a toast and
 * never reaches the network. When the reply's code is 0, the dialog closes and the optional
 * listener is told. Each reply that parses then shows a toast.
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

/** 设置邮箱: saves the address the invite records are exported to. */
class EmailDialog(activity: AppCompatActivity) {
    /**
     * This same view is handed to DialogHelper, so the findViewById lookups in init reach the
     * dialog's own widgets.
     */
    private val view = activity.layoutInflater.inflate(R.layout.dialog_invite_input, null, false)
    val dialog: Dialog = DialogHelper.createAlertDialog(activity, view, 32, true)
    /**
     * Null by default. onSuccess is called only after a code-0 reply, once the dialog has been
     * dismissed.
     */
    var listener: EmailDialogListener? = null

    interface EmailDialogListener {
        fun onSuccess()
    }

    init {
        view.findViewById<TextView>(R.id.tv_title).text = "设置邮箱"
        val input = view.findViewById<EditText>(R.id.et_input)
        input.hint = "邮箱地址"
        view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dialog.dismiss() }
        view.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // Trimmed, so an entry of only spaces counts as empty and is rejected below.
            val email = input.text.toString().trim()
            if (email.isEmpty()) {
                ToastUtils.showToast("请输入邮箱")
                return@setOnClickListener
            }
            EasyHttp.post(BaseNetWorkAllApi.MINE_INVITE_EMAIL).params("email", email).accessToken(true)
                .execute(object : SimpleCallBack<String>() {
                    override fun onSuccess(s: String) {
                        val json = JSONObject(s)
                        // optInt gives 0 when code is absent, so a reply without a code field is
                        // handled as success. A reply of code 1 with msg x leaves the dialog open
                        // and shows x.
                        if (json.optInt("code") == 0) {
                            dialog.dismiss()
                            listener?.onSuccess()
                        }
                        ToastUtils.showToast(if (json.optInt("code") == 0) "设置成功" else json.optString("msg"))
                    }

                    override fun onError(e: ApiException) {}
                })
        }
    }
}
