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
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel
import java.io.File

/** Applying to be a circle master: real name, a note and up to 3 pictures, uploaded and sent for review. */
class CircleMasterAuthenticationActivity : BaseActivityNew() {
    lateinit var binding: ActivityCircleFormBinding
    private val vm = CircleViewModel()
    private val images = arrayListOf("")
    private lateinit var adapter: CircleAuthAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCircleFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvTitle.text = "圈主认证"
        binding.ivBack.setOnClickListener { finish() }
        adapter = CircleAuthAdapter(this, images)
        adapter.listener = object : CircleImageAdapter.AuthListener {
            override fun onAdd() {
                startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK)
            }

            override fun onDelete(position: Int) {
                images.removeAt(position)
                if (images.none { it.isBlank() }) images.add("")
                adapter.notifyDataSetChanged()
            }
        }
        binding.rv.layoutManager = GridLayoutManager(this, 3)
        binding.rv.adapter = adapter
        binding.tvSave.setOnClickListener {
            val name = binding.etName.text.toString().trim()
            val pics = images.filter { it.isNotBlank() }
            if (name.isEmpty() || pics.isEmpty()) {
                ToastUtils.showToast("请填写姓名并上传图片")
                return@setOnClickListener
            }
            showLoading()
            vm.masterAuth(mapOf("realName" to name, "content" to binding.etContent.text.toString().trim(), "images" to pics.joinToString(",")))
        }
        vm.createResult.observe(this) {
            hideLoading()
            if (it.code == 0) {
                val info = UserInfoHelper.getUserInfo(this)
                info.data.isSettled = 0
                UserInfoHelper.saveUserInfo(this, info)
                finish()
            } else {
                ToastUtils.showToast(it.msg)
            }
        }
    }

    @Deprecated("")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data ?: return
        if (requestCode != PICK || resultCode != RESULT_OK) return
        val file = File(cacheDir, "auth_${System.currentTimeMillis()}.jpg")
        contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } } ?: return
        val params = HttpParams()
        params.put("file", file, file.name, null)
        showLoading()
        EasyHttp.post(BaseNetWorkAllApi.APP_UPLOAD).params(params).accessToken(true).execute(object : SimpleCallBack<String>() {
            override fun onSuccess(t: String) {
                hideLoading()
                val o = JsonParser.parseString(t).asJsonObject
                if (o.get("code").asInt != 0) return ToastUtils.showToast(o.get("msg").asString)
                images.add(images.size - 1, o.get("data").asString)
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
        const val PICK = 11
    }
}
