/*
 * Shows two counts, freetime and chatCoupons, read from UserInfoHelper's user data, and opens
 * FreeTimeCallActivity from the list button.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.content.Intent
import android.os.Bundle

import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.databinding.CardBagBinding
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper

/**
 * 卡包页面
 */
class CardBagActivity : BaseActivityNew() {

    lateinit var binding: CardBagBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CardBagBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initStatusBar(binding.llRoot)

        // 监听事件
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.tvList.setOnClickListener {
            // FreeTimeCallActivity opens on top of this page, which stays in the back stack.
            startActivity(Intent(this, FreeTimeCallActivity::class.java))
        }

        // 显示剩余数量，超过99显示99+
        val videoCount = UserInfoHelper.getInstance(this).data.freetime
        val textCount = UserInfoHelper.getInstance(this).data.chatCoupons
        // Only the displayed text is capped: 100 or 150 show "99+", while 99 shows "99".
        binding.tvVideoCount.setText(if (videoCount > 99) "99+" else videoCount.toString())
        binding.tvTextCount.setText(if (textCount > 99) "99+" else textCount.toString())
    }
}
