/*
 * Builds a dialog on ZbSMZoneActivity for posting a text-plus-image entry aimed at targetId.
 * Picking an image goes through onCameraClick, then an AndPermission storage request, then
 * PictureSelector, which stores imagePath and previews it. submit needs a logged-in user,
 * non-empty text and an image. It then shows the activity's loading indicator, initializes
 * Uploader, compresses the image with Luban and uploads it. The returned URL is posted with the
 * text to APP_ZONE_DYNAMIC_RELEASE. Each outcome after the loading indicator appears hides it
 * again: init failure, upload failure, and request success or error.
 */
package com.by.im

import android.Manifest
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import androidx.core.content.ContextCompat

import com.cloud.storage.upload.client.Uploader
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.torteren.secondmoveliveproject.utils.picker.ImagePickerConfig
import com.torteren.secondmoveliveproject.activity.zone.ZbSMZoneActivity
import com.torteren.secondmoveliveproject.databinding.DialogZoneSignBinding
import com.torteren.secondmoveliveproject.dialog.DialogHelper
import com.torteren.secondmoveliveproject.dialog.PermissionExplainDialog
import com.torteren.secondmoveliveproject.utils.AuthUtils
import com.torteren.secondmoveliveproject.utils.ImageLoader
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.callback.InitCallback
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import com.tencent.RxRetrofitHttp.model.HttpParams
import com.yanzhenjie.permission.AndPermission
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

/**
 * targetId is sent to the server as otherId.
 */
class SignDialog(act: ZbSMZoneActivity, private val targetId: String) {
    private val zoneActivity: ZbSMZoneActivity = act
    private val binding: DialogZoneSignBinding
    lateinit var dialog: AlertDialog
    /**
     * Empty until the gallery returns a pick; submit refuses to upload without it.
     */
    lateinit var imagePath: String

    init {
        binding = DialogZoneSignBinding.inflate(act.layoutInflater)
        dialog = DialogHelper.createDialog(zoneActivity, binding.root, false)
        imagePath = ""
        binding.tvCancel.setOnClickListener { cancel(it) }
        binding.ivImage.setOnClickListener { onCameraClick(it) }
        binding.tvOk.setOnClickListener { submit(it) }
        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // The counter shows the trimmed length, so "  hi  " displays 2/200. The toast
                // fires only at exactly 200 trimmed characters, not above.
                val str = s.toString().trim { it <= ' ' }
                if (str.isNotEmpty()) {
                    if (str.length == 200) {
                        ToastUtils.showToast("")
                    }
                    binding.tvTotal.text = "${str.length}/200"
                } else {
                    binding.tvTotal.text = "0/200"
                }
            }
        })
    }

    private fun cancel(view: View) {
        dialog.dismiss()
    }

    /**
     * When the user is not logged in, nothing happens and no message is shown.
     */
    private fun submit(view: View) {
        if (AuthUtils.isLogin()) {
            // Only an empty field is rejected; text made only of spaces passes, even though the
            // counter shows 0.
            if (TextUtils.isEmpty(binding.etContent.text.toString())) {
                ToastUtils.showToast("请填写发布内容")
                return
            }
            if (!TextUtils.isEmpty(imagePath)) {
                //先将图片上传
                zoneActivity.showLoading("")
                // The uploader must be initialized before uploadImage can run, so compression and
                // upload start only inside initSucess.
                Uploader.holder.uploader.initialize(object : InitCallback() {
                    override fun initSucess() {
                        super.initSucess()
                        //压缩图片
                        val path = imagePath
                        // ignoreBy(200) makes Luban skip files under 200 KB and pass them through
                        // unchanged.
                        Luban.with(zoneActivity).load(File(path)).ignoreBy(200).setCompressListener(object : OnCompressListener {
                                override fun onSuccess(file: File) {
                                    println("-----> compressSuccess")
                                    //开始上传
                                    uploadImage(file.absolutePath)
                                }

                                override fun onStart() {
                                    println("-----> start")
                                }

                                // A failed compression does not stop the post; the uncompressed
                                // original is uploaded instead.
                                override fun onError(e: Throwable) {
                                    println("-----> compressError")
                                    //上传原来的图片
                                    uploadImage(path)
                                }
                            }).launch()
                    }

                    // Init failure only hides the loading indicator; no message is shown to the
                    // user.
                    override fun initFail() {
                        super.initFail()
                        zoneActivity.hideLoading()
                    }
                })
            } else {
                ToastUtils.showToast("")
            }
        }
    }

    /**
     * Uploads under the "image/" prefix; only a successful upload leads on to posting the text,
     * the URL, otherId and userId.
     */
    private fun uploadImage(file: String) {
        Uploader.holder.uploader.upload("image/", file, object : Uploader.UploadCallback {
            override fun progress(progress: Int) {
                println("-----> $progress")
            }

            override fun success(url: String) {
                println("-----> $url")
                //图片的Url  将文字内容上传
                val params = HttpParams()
                // Sends the untrimmed field text, not the trimmed form the counter shows.
                params.put("message", binding.etContent.text.toString())
                params.put("image", url)
                params.put("otherId", targetId)
                params.put("userId", "" + UserInfoHelper.getUserInfo(zoneActivity).data.id)
                EasyHttp.post(BaseNetWorkAllApi.APP_ZONE_DYNAMIC_RELEASE).params(params).accessToken(true).timeStamp(true).execute(object : SimpleCallBack<String?>() {
                    override fun onSuccess(t: String?) {
                        zoneActivity.hideLoading()
                        try {
                            val json = JSONObject(t)
                            // Only code 0 dismisses the dialog. The server's msg is shown whatever
                            // the code, so a non-zero code keeps the dialog open for another try.
                            if (json.getInt("code") == 0) {
                                ToastUtils.showToast("")
                                dialog.dismiss()
                            }
                            ToastUtils.showToast(json.getString("msg"))
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }

                    override fun onError(e: ApiException) {
                        zoneActivity.hideLoading()
                        ToastUtils.showToast(e.message)
                    }
                })
            }

            // Upload failure hides loading and shows a toast; no retry is made.
            override fun failure() {
                println("-----> failure")
                zoneActivity.hideLoading()
                ToastUtils.showToast("")
            }
        })
    }

    /**
     * Confirming the explanation requests storage only, not the camera named in its title.
     */
    private fun onPermissionDialogConfirmed(explainDialog: PermissionExplainDialog, view: View) {
        explainDialog.dialog.dismiss()
        requestGalleryPermission()
    }

    /**
     * A grant opens the gallery; a denial goes to onStoragePermissionDenied.
     */
    private fun requestGalleryPermission() {
        AndPermission.with(zoneActivity).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).onGranted { openGalleryPicker(it) }
            .onDenied { onStoragePermissionDenied(it) }.start()
    }

    private fun openGalleryPicker(permissions: List<String>) {
        PictureSelector.create(zoneActivity).openGallery(SelectMimeType.ofImage())
            .setImageEngine(ImagePickerConfig.imageEngine).forResult(object : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: ArrayList<LocalMedia>) {
            // Only the first selected entry is used and previewed.
            imagePath = result[0].realPath
            ImageLoader.loadImage(imagePath, binding.ivImage)
        }

        override fun onCancel() {}
    })
    }

    /**
     * The system settings open only when the denial is permanent; an ordinary denial does nothing.
     */
    private fun onStoragePermissionDenied(it: List<String>) {
        if (AndPermission.hasAlwaysDeniedPermission(zoneActivity, it)) {
            AndPermission.permissionSetting(zoneActivity).execute()
        }
    }

    /**
     * With camera granted, the explanation is skipped and the storage request runs directly.
     */
    private fun onCameraClick(view: View) {
        if (ContextCompat.checkSelfPermission(
                zoneActivity, Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            requestGalleryPermission()
        } else {
            val explainDialog = PermissionExplainDialog(zoneActivity)
            //显示权限使用说明对话框
            explainDialog.setTitle("相机权限使用说明").setMessage("理由：开启相机权限，拍照用于打卡签到")
            explainDialog.dialog.show()
            explainDialog.binding.confirmButton.setOnClickListener { button -> onPermissionDialogConfirmed(explainDialog, button) }
        }
    }
}
