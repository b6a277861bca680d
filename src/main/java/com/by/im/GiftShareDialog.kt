/*
 * Builds a share dialog where the user types a message and picks one image, then sends a webpage
 * share request through the WX open SDK and closes. Construction inflates the layout, wraps it in
 * an AlertDialog and wires the image view to pickImage and the share button to shareWebpage.
 * pickImage opens the gallery only when storage and camera are both granted; otherwise it shows an
 * explanation dialog whose confirm button requests them. A picked image sets imagePath and is
 * loaded into ivImage. shareWebpage depends on both of those, so an image must be picked before a
 * share is sent.
 */
package com.by.im

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.view.View

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.fuxn.xfkj.R
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.torteren.secondmoveliveproject.databinding.DialogWantGiftContentBinding
import com.torteren.secondmoveliveproject.dialog.DialogHelper
import com.torteren.secondmoveliveproject.dialog.PermissionExplainDialog
import com.torteren.secondmoveliveproject.utils.ImageLoader
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.picker.ImagePickerConfig
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * The constructor only builds and wires the dialog; callers show `dialog` themselves.
 */
class GiftShareDialog(act: Activity) {
    /**
     * Created anew on each share instead of once per dialog.
     */
    private var wxApi: IWXAPI? = null
    private val activity: Activity = act
    lateinit var binding: DialogWantGiftContentBinding
    lateinit var dialog: AlertDialog
    /**
     * Stays empty until the picker returns a result; shareWebpage refuses to send while it is
     * empty.
     */
    lateinit var imagePath: String

    init {
        binding = DialogWantGiftContentBinding.inflate(act.layoutInflater)
        dialog = DialogHelper.buildDialog(activity, binding.root, 45, true)
        imagePath = ""
        binding.ivImage.setOnClickListener { pickImage(it) }
        binding.tvShare.setOnClickListener { shareWebpage(it) }
    }


    private fun shareWebpage(view: View) {
        // Both checks run before any SDK call, so no request goes out without text and a picked
        // image.
        val message = binding.etContent.text.toString().trim()
        if(message.isBlank()) {
            ToastUtils.showToast("")
            return
        }
        if(imagePath.isEmpty()) {
            ToastUtils.showToast("")
            return
        }

        // The API object is created and registered on every share tap.
        wxApi = WXAPIFactory.createWXAPI(activity, "")
        wxApi?.registerApp("")

        // Re-reads the same trimmed text already checked above.
        val description =  binding.etContent.text.toString().trim()
        val webpage = WXWebpageObject().apply {
            webpageUrl = UserInfoHelper.getShareUrl()
        }

        val msg = WXMediaMessage(webpage).apply {
            title = ""
            this.description = description
            // 获取ImageView中的Drawable
            val bmp= BitmapFactory.decodeResource(activity.resources, R.mipmap.ic_launcher)
            // The thumbnail is drawn from whatever ImageLoader put into ivImage, not decoded from
            // imagePath.
            val drawable = binding.ivImage.drawable
            // A non-opaque drawable gets ARGB_8888 at 4 bytes per pixel, an opaque one RGB_565 at
            // 2; a 300x300 translucent image takes 360,000 bytes, an opaque one 180,000.
            val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight,
                if (drawable.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565)
            val canvas = Canvas(bitmap)
            // Without these bounds, draw would not fill the bitmap at its intrinsic size.
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            drawable.draw(canvas)
            setThumbImage(bitmap)

        }


        val req = SendMessageToWX.Req().apply {
            // The current time in milliseconds, as a string, marks each request.
            transaction = "${System.currentTimeMillis()}"
            this.message = msg
            scene = SendMessageToWX.Req.WXSceneSession
        }

        // Sent to a chat session scene; the dialog closes at once without waiting for the SDK's
        // reply.
        wxApi!!.sendReq(req)
        dialog.dismiss()
    }



    /**
     * Runs from the explanation dialog's confirm button and asks for storage and camera together
     * with request code 10. The result goes to the activity, not to this class, so the user has to
     * tap the image again after granting.
     */
    private fun requestStoragePermission(explainDialog: PermissionExplainDialog, view: View) {
        explainDialog.dialog.dismiss()
        ActivityCompat.shouldShowRequestPermissionRationale(
            activity, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA), 10)
    }

    private fun pickImage(view: View) {
        if ((ContextCompat.checkSelfPermission(
                activity, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(
                activity, Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED)
        ) {
            PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(ImagePickerConfig)
                .setMaxSelectNum(1)
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>) {
                        // Max select is 1, so the first entry is the only one; a cancel keeps the
                        // previous imagePath.
                        imagePath = result[0].realPath
                        ImageLoader.load(imagePath, binding.ivImage, 15)
                    }

                    override fun onCancel() {}
                })

        } else {
            // Shown instead of the picker whenever either permission is missing.
            val explainDialog = PermissionExplainDialog(activity)
            //显示权限使用说明对话框
            explainDialog.setTitle("存储权限/相机权限使用说明").setMessage("理由：为了在使用软件的过程中对图片或视频进行保存/为了方便用户更换头像，发送动态，上传举报图片及聊天过程中发送图片使用")
            explainDialog.dialog.show()
            explainDialog.binding.confirmButton.setOnClickListener { button ->
                requestStoragePermission(explainDialog, button)
            }
        }
    }

}
