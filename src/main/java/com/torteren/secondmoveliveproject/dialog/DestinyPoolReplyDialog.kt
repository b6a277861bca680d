/*
 * Shows the reply dialog for one destiny-pool entry and runs the reply as a chain of asynchronous
 * steps. Sending checks the text through DestinyPoolViewModel. A 200 on textCheckResult posts a
 * fee deduction, and a 200 on feeDeductionResult initializes the uploader, which leads to
 * compression, image upload and an IM custom message. The callback classes in this package hold
 * the dialog and share its activity, destinyBean, binding, picPath and replyDialog. The chain only
 * gets past the send tap once a picture has been picked.
 */
package com.torteren.secondmoveliveproject.dialog

import android.app.AlertDialog
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.file.upload.core.client.Uploader
import com.fuxn.xfkj.R as FuxnR
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity
import com.torteren.secondmoveliveproject.activity.mine.VipNewActivity
import com.torteren.secondmoveliveproject.base.BaseActivity
import com.torteren.secondmoveliveproject.bean.BaseObjectBean
import com.torteren.secondmoveliveproject.bean.DestinyPoolBean
import com.torteren.secondmoveliveproject.databinding.DestinyPoolReplyBinding
import com.torteren.secondmoveliveproject.utils.AuthUtils
import com.torteren.secondmoveliveproject.utils.ImageLoader
import com.torteren.secondmoveliveproject.utils.picker.ImagePickerConfig
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper
import com.torteren.secondmoveliveproject.viewmodel.DestinyPoolViewModel
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi

/**
 * 缘分池接招回复Dialog
 */
class DestinyPoolReplyDialog(act: BaseActivity, bean: DestinyPoolBean) {

    internal var activity: BaseActivity
    internal var destinyBean: DestinyPoolBean
    internal var binding: DestinyPoolReplyBinding
    /**
     * Dismissed by the cancel button and by SendMessageCallback once the message is sent.
     */
    var replyDialog: AlertDialog
    /**
     * Empty until PickResultListener stores the picked path. Every step tests it with
     * TextUtils.isEmpty, so an empty string means no picture yet.
     */
    internal var picPath: String
    lateinit var viewModel: DestinyPoolViewModel

    init {
        activity = act
        destinyBean = bean

        val rootView = act.layoutInflater.inflate(R.layout.dialog_destiny_pool_catch_reply, null, false)
        val etContent = rootView.findViewById<EditText>(R.id.et_content)
        val ivAvatar = rootView.findViewById<ImageFilterView>(R.id.iv_avatar)
        val ivGender = rootView.findViewById<ImageView>(R.id.iv_gender)
        val ivImage = rootView.findViewById<ImageFilterView>(R.id.iv_image)
        val tvCancel = rootView.findViewById<TextView>(R.id.tv_cancel)
        val tvContent = rootView.findViewById<TextView>(R.id.tv_content)
        val tvName = rootView.findViewById<TextView>(FuxnR.id.tv_name)
        val tvOk = rootView.findViewById<TextView>(R.id.tv_ok)
        val tvReplyTip = rootView.findViewById<TextView>(R.id.tv_reply_tip)
        val tvTotal = rootView.findViewById<TextView>(R.id.tv_total)
        val vContentLayer = rootView.findViewById<View>(R.id.v_content_layer)
        val vLayer = rootView.findViewById<View>(R.id.v_layer)
        // 缺少必需控件时抛出异常，报告第一个缺少的控件
        val missingId = when {
            // Zero means none is missing, because Android resource ids are never 0. If tv_cancel
            // and tv_ok are both absent, tv_cancel is the one reported.
            etContent == null -> R.id.et_content
            ivAvatar == null -> R.id.iv_avatar
            ivGender == null -> R.id.iv_gender
            ivImage == null -> R.id.iv_image
            tvCancel == null -> R.id.tv_cancel
            tvContent == null -> R.id.tv_content
            tvName == null -> FuxnR.id.tv_name
            tvOk == null -> R.id.tv_ok
            tvReplyTip == null -> R.id.tv_reply_tip
            tvTotal == null -> R.id.tv_total
            vContentLayer == null -> R.id.v_content_layer
            vLayer == null -> R.id.v_layer
            else -> 0
        }
        if (missingId != 0) {
            // getResourceName gives the full package:type/entry name, so the exception text
            // identifies the view.
            val resourceName = rootView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = DestinyPoolReplyBinding(rootView as LinearLayout, etContent, ivAvatar, ivGender, ivImage, tvCancel, tvContent, tvName, tvOk, tvReplyTip, tvTotal, vContentLayer, vLayer)

        // 创建Dialog
        replyDialog = DialogHelper.createDialog(activity, binding.rootView, 60, false)
        picPath = ""
        viewModel = DestinyPoolViewModel()

        // LiveData监听
        viewModel.textCheckResult.observeForever { onTextCheckResult(it) }
        viewModel.feeDeductionResult.observeForever { onFeeDeductionResult(it) }

        // 点击事件
        binding.tvCancel.setOnClickListener { onCancelClick(it) }
        binding.ivAvatar.setOnClickListener { onAvatarClick(it) }
        binding.tvOk.setOnClickListener { onSendClick(it) }
        binding.ivImage.setOnClickListener { onImageClick(it) }
        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // The counter shows the trimmed length, so "  hi  " gives "2/200". When the
                // trimmed text is empty, the counter shows "0/200".
                if (s.toString().trim { it <= ' ' }
                        .isNotEmpty()) {
                    binding.tvTotal.text = s.toString().trim { it <= ' ' }.length
                        .toString() + "/200"
                } else {
                    binding.tvTotal.text = "0/200"
                }
            }
        })

        // 数据展示
        ImageLoader.loadAvatar(destinyBean.pic, binding.ivAvatar)
        binding.tvName.text = destinyBean.nick
        binding.tvContent.text = destinyBean.message
    }

    // 点击事件：取消
    private fun onCancelClick(view: View?) {
        replyDialog.dismiss()
    }

    // 点击事件：头像，非会员先跳转会员页
    private fun onAvatarClick(view: View?) {
        // The VIP flag is compared as the string "1". Any other value sends the user to
        // VipNewActivity instead of the profile.
        if (UserInfoHelper.getUserInfo(activity).data.vipMap.isVip != "1") {
            activity.startActivity(
                Intent(
                    activity,
                    VipNewActivity::class.java
                )
            )
        } else {
            activity.startActivity(
                Intent(activity, PersonalDetailsActivity::class.java)
                    .putExtra(
                        "userid",
                        destinyBean.userid.toString()
                    ).putExtra("isSelfOrOther", "other")
            )
        }
    }

    // 点击事件：接招
    private fun onSendClick(view: View?) {
        if (!AuthUtils.isAllowed())
            return

        // The untrimmed text is tested here, so a reply made only of spaces passes this check.
        if (TextUtils.isEmpty(binding.etContent.text.toString())) {
            ToastUtils.show("请填写回复内容")
            return
        }
        // With a picture picked, the text and the user's id go to the server check. Without one,
        // the tap opens the picker instead, so a second tap is needed to send.
        if (!TextUtils.isEmpty(picPath)) {
            viewModel.checkReplyText(
                binding.etContent.text.toString(),
                UserInfoHelper.getUserInfo(activity).data.id
            )
        } else {
            chooseImage()
        }
    }

    // 点击事件：选图
    private fun onImageClick(view: View?) {
        chooseImage()
    }

    // 观察结果：成功且已选图片时扣除回复费用
    private fun onTextCheckResult(bean: BaseObjectBean?) {
        // Only status 200 goes on: with a picture, it posts the fee deduction with type 1 and the
        // poster's tengxuncode as txCode, and hands the viewmodel to TextFeeCallback. Any other
        // status hides the loading indicator.
        if (bean!!.status == 200) {
            if (!TextUtils.isEmpty(picPath)) {
                val txCode: String = destinyBean.tengxuncode
                EasyHttp.post(BaseNetWorkAllApi.APP_TEXTFEEDEDUCTION)
                    .params("type", "1")
                    .params("txCode", txCode)
                    .accessToken(true)
                    .execute(DestinyPoolViewModel.TextFeeCallback(viewModel))
            } else {
                ToastUtils.show("请拍摄照片")
            }
        } else {
            activity.hideLoading()
        }
    }

    // 观察结果：扣费成功后压缩并上传图片
    private fun onFeeDeductionResult(bean: BaseObjectBean?) {
        // On 200 the loading indicator stays up until SendMessageCallback,
        // ImageUploadCallback.failure or ImageCompressCallback.initFail hides it. Status 1002
        // shows a ConfirmDialog, and other statuses do nothing.
        if (bean!!.status == 200) {
            activity.showLoading("回复...")
            // 获取上传实例后初始化，初始化成功再压缩图片
            Uploader.getInstance()
            Uploader.initialize(ImageCompressCallback(this))
        } else if (bean.status == 1002) {
            val dialog = ConfirmDialog(activity)
            dialog.listener = object : ConfirmDialog.ConfirmDialogListener {
                override fun onConfirm() {

                }
            }
            dialog.dialog.show()
        }
    }

    // 选择图片
    private fun chooseImage() {
        // && short-circuits, so storage permission is only asked when the camera check returns
        // true. If either returns false, no picker opens on this tap.
        if (activity.requestCameraPermission() && activity.requestStoragePermission()) {
            // At most one file can be picked; PickResultListener fills picPath and the preview.
            PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(ImagePickerConfig.imageEngine)
                .setMaxSelectNum(1)
                .forResult(PickResultListener(this))
            return
        }
    }

    companion object {
        /**
         * Called by CompressListener with either the compressed or the original path. Files go
         * under the "image/" prefix, and the outcome reaches ImageUploadCallback.
         */
        fun uploadImage(dialog: DestinyPoolReplyDialog, path: String) {
            Uploader.getInstance().upload(
                "image/", path, ImageUploadCallback(dialog))
        }
    }
}
