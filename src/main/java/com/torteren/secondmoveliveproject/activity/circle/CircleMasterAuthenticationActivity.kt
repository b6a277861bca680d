/*
 * Uses the picture form for an application with a real name, a note and the uploaded picture URLs,
 * sent through masterAuth. The answer arrives on createResult, and on success the locally saved
 * user info is changed and stored before the screen closes.
 */
package com.torteren.secondmoveliveproject.activity.circle

import android.os.Bundle
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel

/** Applying to be a circle master: real name, a note and up to 3 pictures, uploaded and sent for review. */
class CircleMasterAuthenticationActivity : CircleImageFormActivity() {
    private val vm = CircleViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.tvTitle.text = "圈主认证"
        binding.tvSave.setOnClickListener {
            val name = binding.etName.text.toString().trim()
            val pics = imageUrls()
            // Both a name and at least one uploaded picture are required, and the note may be
            // empty.
            if (name.isEmpty() || pics.isEmpty()) {
                ToastUtils.showToast("请填写姓名并上传图片")
                return@setOnClickListener
            }
            showLoading()
            // images is the comma-joined URL string from imageUrls, for example "u1,u2".
            vm.masterAuth(mapOf("realName" to name, "content" to binding.etContent.text.toString().trim(), "images" to pics))
        }
        vm.createResult.observe(this) {
            hideLoading()
            if (it.code == 0) {
                val info = UserInfoHelper.getUserInfo(this)
                // The stored user record is updated locally with isSettled set to 0 and saved, so
                // later reads of UserInfoHelper see the new value without a reload.
                info.data.isSettled = 0
                UserInfoHelper.saveUserInfo(this, info)
                finish()
            } else {
                ToastUtils.showToast(it.msg)
            }
        }
    }
}
