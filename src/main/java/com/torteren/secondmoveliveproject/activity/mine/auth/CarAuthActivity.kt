/*
 * Lets the user enter a car brand/model and attach two vehicle-licence photos (the front side, and
 * the user holding it), then submits them for car verification. Each image tile opens the Matisse
 * picker with its own request code, and onActivityResult previews the chosen file and uploads it
 * to APP_UPLOAD straight away. When that upload succeeds, the callback replaces frontImagePath or
 * backImagePath with the "name" the server returns. The submit button therefore sends server-side
 * names, not local paths. Submit checks the brand text and both paths, posts to APP_carAuth, and
 * on code 0 returns RESULT_OK and closes the screen.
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
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import kotlinx.android.synthetic.main.activity_car_auth.*
import org.json.JSONException
import org.json.JSONObject
import java.io.File

class CarAuthActivity : BaseActivity() {

    /**
     * Holds the server's returned name of the front photo once its upload succeeds; while null
     * or empty, submit is blocked.
     */
    var frontImagePath: String? = null       //正面
    /**
     * Passed to the picker and echoed back into onActivityResult and CarAuthUploadCallback to pick
     * the slot; it must differ from backImageRequestCode (0 vs 1), or back-photo results would
     * land in the front slot.
     */
    var frontImageRequestCode = 0

    /**
     * Same lifecycle as frontImagePath, for the photo of the user holding the licence.
     */
    var backImagePath: String? = null
    internal val backImageRequestCode = 1

    /**
     * Replaced by the picker's result list on every return; only its last entry is used.
     */
    private var selectedPaths: MutableList<String> = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.activity_car_auth
    }

    override fun initData() {

    }

    override fun initView() {
        findViewById<RelativeLayout>(R.id.rl_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_title).text = "车辆认证"
        // Checks run in order (brand text, front photo, back photo), and the first one that fails
        // shows a toast and stops the submit.
        findViewById<RelativeLayout>(R.id.ll_sqjr).setOnClickListener {
            // 验证数据
            if (TextUtils.isEmpty(etGraduatedSchool.text.toString())) {
                ToastUtils.showToast("品牌/型号不能为空")
                return@setOnClickListener
            }

            if (TextUtils.isEmpty(frontImagePath)) {
                ToastUtils.showToast("请上传行驶证正面照片")
                return@setOnClickListener
            }

            if (TextUtils.isEmpty(backImagePath)) {
                ToastUtils.showToast("请上传手持行驶证照片")
                return@setOnClickListener
            }
            //提交数据
            val params = HttpParams()
            // The field with id etGraduatedSchool supplies the brand/model value on this screen.
            params.put("carBrand",etGraduatedSchool.text.toString())
            params.put("image",frontImagePath)
            params.put("image2",backImagePath)

            // The callback gets the activity so it can set the result and finish only on a code-0
            // reply.
            EasyHttp.post(BaseNetWorkAllApi.APP_carAuth)
                    .params(params)
                    .accessToken(true)
                    .execute(CarAuthSubmitCallback(this@CarAuthActivity))

        }
        //行驶证正面照片
        findViewById<RoundedImageView>(R.id.ivCertificate1).setOnClickListener {
            // 进入相册
            Matisse.from(this@CarAuthActivity)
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
        //手持行驶证照片
        findViewById<RoundedImageView>(R.id.ivCertificate2).setOnClickListener {
            // 进入相册
            Matisse.from(this@CarAuthActivity)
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
    private class CarAuthProgressCallback : UIProgressResponseCallBack() {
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
    private inner class CarAuthUploadCallback(var requestCode: Int) : SimpleCallBack<String>() {

        /**
         * Expects JSON with code, msg and data. A non-zero code shows msg, and a missing or empty
         * data array leaves the slot empty. Otherwise the "name" of the first data
         * element replaces the path for the slot matching requestCode. Malformed JSON is only
         * printed.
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
                // Example: a pick from ivCertificate1 uploads with requestCode 0, so the returned
                // name goes into frontImagePath.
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

    private inner class CarAuthSubmitCallback(var activity: CarAuthActivity) : SimpleCallBack<String>() {
        /**
         * Code 0 sends RESULT_OK to the caller and closes the screen; any other code keeps the
         * form open and shows the server's msg.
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
     * Sends the file as multipart field "files" under its own file name. The request code rides
     * along in the callback so the reply updates the right slot, and every new pick starts a fresh
     * upload.
     */
    private fun uploadFile(imagePath: String?, requestCode: Int) {
        val action = CarAuthProgressCallback()

        val file = File(imagePath)
        val params = HttpParams()
        params.put("files", file, file.name, action)

        EasyHttp.post(BaseNetWorkAllApi.APP_UPLOAD)
                .params(params)
                .execute(CarAuthUploadCallback(requestCode))
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null intent (for example a cancelled picker) returns early, so the earlier path and
        // preview stay.
        if (data == null) return

        if (requestCode == frontImageRequestCode) {
            selectedPaths = data.getStringArrayListExtra("extra_result_selection_path")
            // The loop leaves the last selected path in frontImagePath; an empty list leaves the
            // previous value.
            for (path in selectedPaths) {
                frontImagePath = path
            }
            // The preview shows the local file at once, before the upload reply arrives.
            ImageLoadUtils.load(this@CarAuthActivity, frontImagePath, findViewById<RoundedImageView>(R.id.ivCertificate1))
            uploadFile(frontImagePath, frontImageRequestCode)
            frontImagePath = null // set again by the upload's reply
        } else if (requestCode == backImageRequestCode) {
            selectedPaths = data.getStringArrayListExtra("extra_result_selection_path")
            for (path in selectedPaths) {
                backImagePath = path
            }
            ImageLoadUtils.load(this@CarAuthActivity, backImagePath, findViewById<RoundedImageView>(R.id.ivCertificate2))
            uploadFile(backImagePath, backImageRequestCode)
            backImagePath = null
        }
    }
}
