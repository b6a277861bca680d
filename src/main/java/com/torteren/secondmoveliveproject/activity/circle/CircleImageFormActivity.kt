/*
 * Provides a base for circle forms that carry pictures, with a three-column grid of up to 3 slots.
 * The images list holds uploaded URLs followed by one empty string for the add slot. The empty
 * slot launches the system content picker. The result is copied to a cache file and uploaded, and
 * the returned URL is inserted before the empty slot. Subclasses read the finished list through
 * imageUrls when they submit.
 */
package com.torteren.secondmoveliveproject.activity.circle

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.JsonParser
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import com.tencent.RxRetrofitHttp.model.HttpParams
import com.torteren.secondmoveliveproject.adapter.circle.CircleAuthAdapter
import com.torteren.secondmoveliveproject.adapter.circle.CircleImageAdapter
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.databinding.ActivityCircleFormBinding
import com.torteren.secondmoveliveproject.utils.ToastUtils
import java.io.File

/** A circle form with up to 3 picture slots: the blank slot picks a picture on the device, which is uploaded; [imageUrls] joins their URLs. */
abstract class CircleImageFormActivity : BaseActivityNew() {
    lateinit var binding: ActivityCircleFormBinding
    /**
     * Starts with only the empty add slot. The adapter is given this same list, so changes here
     * show after notifyDataSetChanged.
     */
    private val images = arrayListOf("")
    private lateinit var adapter: CircleAuthAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCircleFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ivBack.setOnClickListener { finish() }
        adapter = CircleAuthAdapter(this, images)
        adapter.listener = object : CircleImageAdapter.AuthListener {
            override fun onAdd() {
                startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK)
            }

            override fun onDelete(position: Int) {
                // When all 3 slots hold pictures, there is no empty slot. Removing one then brings
                // the add slot back. For example, [a, b, c] minus b gives [a, c, ""].
                images.removeAt(position)
                if (images.none { it.isBlank() }) images.add("")
                adapter.notifyDataSetChanged()
            }
        }
        binding.rv.layoutManager = GridLayoutManager(this, 3)
        binding.rv.adapter = adapter
    }

    /**
     * Only real URLs are joined, so no pictures gives an empty string, and subclasses test that.
     */
    fun imageUrls() = images.filter { it.isNotBlank() }.joinToString(",")

    @Deprecated("")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick returns no data and stops here, before the request code is checked.
        val uri = data?.data ?: return
        if (requestCode != PICK || resultCode != RESULT_OK) return
        // The picked content is copied to a cache file named with the current time, because the
        // upload takes a File. If the stream cannot be opened, nothing is uploaded.
        val file = File(cacheDir, "image_${System.currentTimeMillis()}.jpg")
        contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } } ?: return
        val params = HttpParams()
        params.put("file", file, file.name, null)
        showLoading()
        // The upload sends the file with the access token. The answer is a raw JSON string with
        // code, msg and data, where data is the URL.
        EasyHttp.post(BaseNetWorkAllApi.APP_UPLOAD).params(params).accessToken(true).execute(object : SimpleCallBack<String>() {
            override fun onSuccess(t: String) {
                hideLoading()
                val json = JsonParser.parseString(t).asJsonObject
                if (json.get("code").asInt != 0) return ToastUtils.showToast(json.get("msg").asString)
                // The URL is inserted just before the last element, which is the empty add slot.
                // For example, [a, ""] becomes [a, url, ""].
                images.add(images.size - 1, json.get("data").asString)
                // A fourth element means 3 pictures and the empty slot, so the slot is removed,
                // which caps the grid at 3.
                if (images.size > 3) images.remove("")
                adapter.notifyDataSetChanged()
            }

            override fun onError(e: ApiException) {
                hideLoading()
                ToastUtils.showToast(e.message)
            }
        })
    }

    companion object {
        /**
         * The request code that ties the picker result to this screen in onActivityResult.
         */
        const val PICK = 11
    }
}
