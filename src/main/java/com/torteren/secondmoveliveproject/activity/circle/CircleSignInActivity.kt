/*
 * Shows a circle's sign-in state from the bean passed in the intent and sends a sign-in request
 * when the save button is tapped. The answer comes back through the view model's signInResult
 * LiveData. On code 0 the local bean is marked signed and its day count raised, show() redraws the
 * title and button, and a dialog displays the returned data. show() is where the bean is mapped to
 * the screen, so it runs after each change to info.
 */
package com.torteren.secondmoveliveproject.activity.circle

import android.os.Bundle
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.circle.CircleSignInInfoBean
import com.torteren.secondmoveliveproject.databinding.ActivityCircleFormBinding
import com.torteren.secondmoveliveproject.dialog.circle.SignInSuccessDialog
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper
import com.torteren.secondmoveliveproject.viewmodel.Circle2ViewModel

/** Signing in to a circle for the day; the server's reward in diamonds is shown. Extra "signInData". */
class CircleSignInActivity : BaseActivityNew() {
    lateinit var binding: ActivityCircleFormBinding
    private val vm = Circle2ViewModel()
    private lateinit var info: CircleSignInInfoBean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCircleFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Throws if the extra is absent or of another type. Every later step reads info.
        info = intent.getSerializableExtra("signInData") as CircleSignInInfoBean
        // The name and content fields of the shared form layout are hidden; only the title and the
        // save button are used here.
        binding.etName.visibility = android.view.View.GONE
        binding.etContent.visibility = android.view.View.GONE
        binding.ivBack.setOnClickListener { finish() }
        show()
        binding.tvSave.setOnClickListener {
            // The user id comes from the stored profile and the group id from the passed bean. The
            // answer arrives through signInResult below, not from this call.
            vm.signIn(hashMapOf("userId" to UserInfoHelper.getUserInfo(this).data.id, "groupId" to info.groupId))
        }
        vm.signInResult.observe(this) {
            // On a non-zero code the server's msg is toasted and the local state is left as it
            // was, so the button stays enabled for another try.
            if (it.code != 0) return@observe ToastUtils.showToast(it.msg)
            // The local copy is updated instead of reloading: for example, isSign 0 and signDays 4
            // become 1 and 5, and show() then disables the button.
            info.isSign = 1
            info.signDays++
            show()
            val dialog = SignInSuccessDialog(this, it.data.toString())
            // The confirm button only dismisses the dialog.
            dialog.binding.tvConfirm.setOnClickListener { dialog.dialog.dismiss() }
            dialog.dialog.show()
        }
    }

    private fun show() {
        // For example, isSign 1 with signDays 5 gives the signed-today text followed by a total of
        // 5 days.
        binding.tvTitle.text = "${if (info.isSign == 1) "今日已签到" else "签到"} · 累计${info.signDays}天"
        // Once isSign is 1, this screen cannot send a second sign-in.
        binding.tvSave.isEnabled = info.isSign != 1
    }
}
