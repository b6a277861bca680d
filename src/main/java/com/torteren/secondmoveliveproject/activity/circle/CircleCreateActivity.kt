/*
 * Collects a circle name and an introduction in the shared form layout, checks the name, and
 * passes both to the view model. The view model's createResult answer then either tells other
 * screens and closes this one, or shows the server's message.
 */
package com.torteren.secondmoveliveproject.activity.circle

import android.os.Bundle
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.circle.CircleQuitEvent
import com.torteren.secondmoveliveproject.databinding.ActivityCircleFormBinding
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel
import org.greenrobot.eventbus.EventBus

/** Creating a circle: a name (required) and an introduction. */
class CircleCreateActivity : BaseActivityNew() {
    lateinit var binding: ActivityCircleFormBinding
    private val vm = CircleViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCircleFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvTitle.text = "创建圈子"
        binding.ivBack.setOnClickListener { finish() }
        binding.tvSave.setOnClickListener {
            val name = binding.etName.text.toString().trim()
            // The name is trimmed first, so a name made only of spaces counts as empty and no
            // request is sent.
            if (name.isEmpty()) {
                ToastUtils.showToast("请输入圈子名称")
                return@setOnClickListener
            }
            // The loading indicator is hidden only in the createResult observer, so every create
            // request must produce an answer there or the indicator stays up.
            showLoading()
            // The map keys minGroupName and content are the request's field names. The
            // introduction is trimmed too and may be empty.
            vm.createCircle(mapOf("minGroupName" to name, "content" to binding.etContent.text.toString().trim()))
        }
        vm.createResult.observe(this) {
            hideLoading()
            if (it.code == 0) {
                // The owner's "created" list reloads on an owner's circle event.
                EventBus.getDefault().post(CircleQuitEvent(0, true))
                finish()
            } else {
                ToastUtils.showToast(it.msg)
            }
        }
    }
}
