/*
 * Lets the user enter a graduated school and an education level and attach two certificate photos
 * (the certificate itself, and the user holding it), then submits them for education verification.
 * Each image tile opens the Matisse picker with its own request code, and onActivityResult
 * previews the chosen file and uploads it to APP_UPLOAD at once. When that upload succeeds, the
 * callback replaces frontImagePath or backImagePath with the "name" the server returns, which is
 * what the submit request sends. Submit checks both text fields and both paths in order, posts to
 * APP_eduAuth, and on code 0 returns RESULT_OK and closes the screen.
 */
package com.torteren.secondmoveliveproject.activity.mine.auth

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.text.TextUtils
import android.widget.RelativeLayout
import android.widget.TextView
import com.makeramen.roundedimageview.RoundedImageView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.base.BaseActivity
import com.torteren.secondmoveliveproject.utils.ImageEngine
import com.torteren.secondmoveliveproject.utils.ImageLoadUtils
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseConstants
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.tencent.RxRetrofitHttp.body.UIProgressResponseCallBack
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import com.tencent.RxRetrofitHttp.model.HttpParams
import com.tencent.qcloudnew.tim.uikit.utils.ToastUtil
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import kotlinx.android.synthetic.main.activity_edu_auth.*
import org.json.JSONException
import org.json.JSONObject
import java.io.File

class EduAuthActivity : BaseActivity() {

    /**
     * Holds the server's returned name of the certificate photo once its upload succeeds; while
     * null or empty, submit is blocked.
     */
    var frontImagePath: String? = null       //正面
    /**
     * Echoed back into onActivityResult and EduAuthUploadCallback to choose the slot; it must
     * differ from backImageRequestCode (0 vs 1), or results from the two tiles would be mixed up.
     */
    var frontImageRequestCode = 0

    /**
     * Same lifecycle as frontImagePath, for the photo of the user holding the certificate.
     */
    var backImagePath: String? = null
    internal val backImageRequestCode = 1

    /**
     * Replaced by the picker's result list on every return; only its last entry is used.
     */
    private var selectedPaths: MutableList<String> = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.activity_edu_auth
    }

    override fun initData() {

    }

    override fun initView() {
        findViewById<RelativeLayout>(R.id.rl_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_title).text = "学历认证"
        // Validation runs in order (school, education, certificate photo, handheld photo), and the
        // first empty value shows a short toast and ends the click.
        findViewById<RelativeLayout>(R.id.ll_sqjr).setOnClickListener {
            // 验证数据
            if (TextUtils.isEmpty(etGraduatedSchool.text.toString())) {
                ToastUtil.toastShortMessage("毕业院校不能为空")
                return@setOnClickListener
            }

            if (TextUtils.isEmpty(etEducation.text.toString())) {
                ToastUtil.toastShortMessage("学历不能为空")
                return@setOnClickListener
            }

            if (TextUtils.isEmpty(frontImagePath)) {
                ToastUtil.toastShortMessage("请上传毕业证书照片")
                return@setOnClickListener
            }

            if (TextUtils.isEmpty(backImagePath)) {
                ToastUtil.toastShortMessage("请上传手持毕业证书照片")
                return@setOnClickListener
            }
            //提交数据
            val params = HttpParams()
            params.put("school",etGraduatedSchool.text.toString())
            params.put("education",etEducation.text.toString())
            params.put("image",frontImagePath)
            params.put("image2",backImagePath)

            // The callback is given the activity so it can set the result and finish only when the
            // server replies with code 0.
            EasyHttp.post(BaseNetWorkAllApi.APP_eduAuth)
                    .params(params)
                    .accessToken(true)
                    .execute(EduAuthSubmitCallback(this@EduAuthActivity))

        }
        //毕业证书照片
        findViewById<RoundedImageView>(R.id.ivCertificate1).setOnClickListener {
            // 进入相册
            Matisse.from(this@EduAuthActivity)
                    .choose(MimeType.ofImage())
                    .countable(true)
                    .capture(true)
                    .captureStrategy(
                            CaptureStrategy(true, BaseConstants.APP_FileProvider, "test"))
                    .maxSelectable(1)
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f)
                    .imageEngine(ImageEngine())
                    .showSingleMediaType(true)
                    .originalEnable(true)
                    .maxOriginalSize(10)
                    .autoHideToolbarOnSingleTap(true)
                    .forResult(frontImageRequestCode)
        }
        //手持毕业证书照片
        findViewById<RoundedImageView>(R.id.ivCertificate2).setOnClickListener {
            // 进入相册
            Matisse.from(this@EduAuthActivity)
                    .choose(MimeType.ofImage())
                    .countable(true)
                    .capture(true)
                    .captureStrategy(
                            CaptureStrategy(true, BaseConstants.APP_FileProvider, "test"))
                    .maxSelectable(1)
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f)
                    .imageEngine(ImageEngine())
                    .showSingleMediaType(true)
                    .originalEnable(true)
                    .maxOriginalSize(10)
                    .autoHideToolbarOnSingleTap(true)
                    .forResult(backImageRequestCode)
        }
    }

    /**
     * 图片上传进度回调
     */
    private class EduAuthProgressCallback : UIProgressResponseCallBack() {
        /**
         * Passed with the file part in uploadFile; the empty body means no upload progress is
         * shown.
         */
        override fun onUIProgress(bytesRead: Long, contentLength: Long, done: Boolean) {
            // 不显示上传进度
        }
    }

    /**
     * 图片上传回调
     */
    private inner class EduAuthUploadCallback(var requestCode: Int) : SimpleCallBack<String>() {

        /**
         * Expects JSON with code, msg and data. A non-zero code shows msg, and a missing or empty
         * data array leaves the slot empty. Otherwise the first element's "name"
         * replaces the path for the slot matching requestCode. A JSONException is only printed, so
         * the form keeps whatever path it had.
         */
        override fun onSuccess(s: String) {
            try {
                val jsonObject = JSONObject(s)
                val code = jsonObject.optInt("code")
                if (code != 0) {
                    ToastUtils.showToast(jsonObject.optString("msg"))
                    return
                }
                val jsonArray = jsonObject.optJSONArray("data")
                if (jsonArray == null || jsonArray.length() <= 0) {
                    return
                }

                // Example: a pick from ivCertificate2 uploads with requestCode 1, so it skips this
                // branch and the returned name goes into backImagePath.
                if (requestCode == frontImageRequestCode) {
                    val obj = jsonArray.optJSONObject(0)
                    frontImagePath = obj.optString("name")
                } else if (requestCode == backImageRequestCode) {
                    val obj = jsonArray.optJSONObject(0)
                    backImagePath = obj.optString("name")
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }

        override fun onError(e: ApiException) {
            ToastUtils.showToast(e.message)
        }
    }

    private inner class EduAuthSubmitCallback(var activity: EduAuthActivity) : SimpleCallBack<String>() {
        /**
         * Code 0 returns RESULT_OK to the caller and closes the screen; any other code shows msg
         * and leaves the form as filled.
         */
        override fun onSuccess(s: String) {
            try {
                val jsonObject = JSONObject(s)
                val code = jsonObject.optInt("code")

                if (code == 0) {
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                } else {
                    ToastUtils.showToast(jsonObject.optString("msg"))
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }

        override fun onError(e: ApiException) {
            ToastUtils.showToast(e.message)
        }
    }

    /**
     * Uploads the picked file as multipart field "files" under its own file name. The request code
     * travels with the callback so the reply updates the matching path, and each new pick sends a
     * new upload.
     */
    private fun uploadFile(imagePath: String?, requestCode: Int) {
        val action = EduAuthProgressCallback()

        val file = File(imagePath)
        val params = HttpParams()
        params.put("files", file, file.name, action)

        EasyHttp.post(BaseNetWorkAllApi.APP_UPLOAD)
                .params(params)
                .execute(EduAuthUploadCallback(requestCode))
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null intent, as when the picker is left without choosing, returns early and keeps the
        // earlier path and preview.
        if (data == null) return

        if (requestCode == frontImageRequestCode) {
            selectedPaths = data.getStringArrayListExtra("extra_result_selection_path")
            // The loop keeps the last path of the selection; an empty list leaves frontImagePath
            // as it was.
            for (path in selectedPaths) {
                frontImagePath = path
            }
            // The local file is previewed immediately, before the upload reply arrives.
            ImageLoadUtils.load(this@EduAuthActivity, frontImagePath, findViewById<RoundedImageView>(R.id.ivCertificate1))
            uploadFile(frontImagePath, frontImageRequestCode)
            frontImagePath = null // set again by the upload's reply
        } else if (requestCode == backImageRequestCode) {
            selectedPaths = data.getStringArrayListExtra("extra_result_selection_path")
            for (path in selectedPaths) {
                backImagePath = path
            }
            ImageLoadUtils.load(this@EduAuthActivity, backImagePath, findViewById<RoundedImageView>(R.id.ivCertificate2))
            uploadFile(backImagePath, backImageRequestCode)
            backImagePath = null
        }
    }
}
