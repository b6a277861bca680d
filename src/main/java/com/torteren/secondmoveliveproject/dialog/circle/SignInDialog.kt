/*
 * Prompts the user to open the circle sign-in screen and carries the sign-in info it was built
 * with. Confirm starts CircleSignInActivity with the bean as an extra and then closes the dialog.
 * No other control is wired.
 */
package com.torteren.secondmoveliveproject.dialog.circle

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.app.AlertDialog

import androidx.appcompat.app.AppCompatActivity

import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.activity.circle.CircleSignInActivity
import com.torteren.secondmoveliveproject.bean.circle.CircleSignInInfoBean
import com.torteren.secondmoveliveproject.databinding.SignInBinding
import com.torteren.secondmoveliveproject.dialog.DialogHelper

class SignInDialog constructor(private val context: AppCompatActivity,
                               private val bean: CircleSignInInfoBean) {
    private val binding: SignInBinding
    val dialog: AlertDialog

    init{
        val root = context.layoutInflater.inflate(R.layout.dialog_circle_sign_in,
            null, false)
        val tvConfirm = root.findViewById<TextView>(R.id.tvConfirm)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tvConfirm)}")
        binding = SignInBinding(root as LinearLayout, tvConfirm)
        // The dialog is built here but not shown. The caller must show it.
        dialog = DialogHelper.createAlertDialog(context, binding.rootView, 20, true)

        binding.tvConfirm.setOnClickListener(this::onConfirmClick)
    }

    private fun onConfirmClick(view: View){
        // The receiving screen must read the same "signInData" key.
        context.startActivity(Intent(context, CircleSignInActivity::class.java)
            .putExtra("signInData", bean)
        )
        // Dismissed after startActivity, so the dialog is gone when the user comes back.
        dialog.dismiss()
    }
}
