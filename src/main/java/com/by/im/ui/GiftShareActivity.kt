package com.by.im.ui

import android.os.Bundle
import com.by.im.GiftShareDialog
import com.torteren.secondmoveliveproject.base.BaseActivityNew

/** Host of the gift-wish share dialog: shows it, and closes with it. */
class GiftShareActivity : BaseActivityNew() {
    lateinit var share: GiftShareDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        share = GiftShareDialog(this)
        share.dialog.setOnDismissListener { finish() }
        share.dialog.show()
    }
}
