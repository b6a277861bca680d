/*
 * Shows a sign-in result with the reward amount passed in as text. The init block checks the
 * confirm and amount views, builds the alert dialog and writes diamond into the amount view. No
 * click handler is set here, so callers reach tvConfirm through the public binding.
 */
package com.torteren.secondmoveliveproject.dialog.circle

import android.app.AlertDialog
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.databinding.SignInSuccessBinding
import com.torteren.secondmoveliveproject.dialog.DialogHelper

class SignInSuccessDialog constructor(private val context: AppCompatActivity,
                                      private val diamond: String) {
    val binding: SignInSuccessBinding
    val dialog: AlertDialog

    init{
        val root = context.layoutInflater.inflate(R.layout.dialog_circle_sign_in_success,
            null, false)
        val tvConfirm = root.findViewById<TextView>(R.id.tvConfirm)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tvConfirm)}")
        val tvDiamondNumber = root.findViewById<TextView>(R.id.tv_diamond_number)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_diamond_number)}")
        binding = SignInSuccessBinding(root as LinearLayout, tvConfirm, tvDiamondNumber)
        dialog = DialogHelper.createAlertDialog(context, binding.rootView, 20, false)

        // The string is shown exactly as given, with no formatting or number check.
        binding.tvDiamondNumber.text = diamond
    }
}
