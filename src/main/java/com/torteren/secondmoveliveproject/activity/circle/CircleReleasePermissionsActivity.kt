/*
 * Shows a circle's posting permissions and its one-day switch, and lets the user change them. The
 * circle comes in as a serializable "data" intent extra. Each control edits that object in place,
 * shows the loading indicator and sends the whole object to CircleViewModel.updateCircle. The
 * updateResult observer hides the loading indicator and redraws the screen after every response.
 * On success it first swaps the local object for the one the server returned; on failure it puts
 * back the last state the server accepted.
 */
package com.torteren.secondmoveliveproject.activity.circle

import android.os.Bundle
import com.google.gson.Gson
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleInfoChangeEvent
import org.greenrobot.eventbus.EventBus
import com.torteren.secondmoveliveproject.databinding.CircleDynamicPermissionBinding
import com.torteren.secondmoveliveproject.dialog.SelectionDialog
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel

class CircleReleasePermissionsActivity : BaseActivityNew() {

    private lateinit var binding: CircleDynamicPermissionBinding

    private lateinit var viewModel: CircleViewModel

    /**
     * Null until the intent extra is read. After a successful update it holds the server's
     * returned copy, not the original extra.
     */
    private var circle: CircleBean? = null

    /** The circle as the server last accepted it, as JSON; a refused update goes back to it. */
    private var accepted: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CircleDynamicPermissionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initRootLayout(binding.llRoot)
        viewModel = CircleViewModel()
        // The observer is registered before the extra is read. It runs for both outcomes, so
        // updateViews is called even when the server reports an error.
        viewModel.updateResult.observe(this) {
            hideLoading()
            if (it.code == 0) {
                circle = it.data as CircleBean
                accepted = Gson().toJson(circle)
                EventBus.getDefault().post(CircleInfoChangeEvent(circle))
                ToastUtils.show("修改成功")
            } else {
                circle = Gson().fromJson(accepted, CircleBean::class.java)
                ToastUtils.show(it.msg)
            }
            updateViews()
        }
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.ivOneDay.setOnClickListener {
            // Flips between the two states: 1 becomes 2, and any other value becomes 1.
            circle!!.isOneDay = if (circle!!.isOneDay == 1) 2 else 1
            showLoading()
            viewModel.updateCircle(circle!!)
        }
        binding.llFreePer.setOnClickListener {
            showPermissionDialog(false)
        }
        binding.llPayPer.setOnClickListener {
            showPermissionDialog(true)
        }

        // With no "data" extra, onCreate stops here and circle stays null. The click listeners are
        // already attached, but updateViews returns early on null.
        val bean = intent.getSerializableExtra("data") ?: return
        circle = bean as CircleBean
        accepted = Gson().toJson(circle)
        updateViews()
    }

    private fun updateViews() {
        if (circle == null) {
            return
        }
        // Codes 1 to 3 get their own labels. Any other value, such as 4 or 0, shows the widest
        // label.
        when (circle!!.trendsFreeLimits) {
            1 -> binding.tvFreePer.text = "所有人"
            2 -> binding.tvFreePer.text = "仅圈主"
            3 -> binding.tvFreePer.text = "圈主，合伙人"
            else -> binding.tvFreePer.text = "圈主，合伙人，管理"
        }
        when (circle!!.trendsPayLimits) {
            1 -> binding.tvPayPer.text = "所有人"
            2 -> binding.tvPayPer.text = "仅圈主"
            3 -> binding.tvPayPer.text = "圈主，合伙人"
            else -> binding.tvPayPer.text = "圈主，合伙人，管理"
        }
        // Only the value 1 shows the open switch. Every other value shows the closed one.
        if (circle!!.isOneDay == 1) {
            binding.ivOneDay.setImageResource(R.drawable.mine_switch_open)
        } else {
            binding.ivOneDay.setImageResource(R.drawable.mine_switch_close)
        }
    }

    /**
     * isPay picks the field the choice is written to: trendsPayLimits when true, trendsFreeLimits
     * when false. Both dialogs show the same title and options.
     */
    private fun showPermissionDialog(isPay: Boolean) {
        val dialog = SelectionDialog(this)
        dialog.setData(listOf("所有人", "仅圈主", "圈主，合伙人", "圈主，合伙人，管理"))
        dialog.binding.tvTitle.text = "发帖权限"
        dialog.listener = object : SelectionDialog.SelectionListener {
            override fun onSelected(content: String) {
                // Permission level: 1 everyone, 2 owner only, 3 owner and partners, 4 owner, partners and admins
                val type = when (content) {
                    "所有人" -> 1
                    "仅圈主" -> 2
                    "圈主，合伙人" -> 3
                    else -> 4
                }
                if (isPay) {
                    circle!!.trendsPayLimits = type
                } else {
                    circle!!.trendsFreeLimits = type
                }
                // The whole circle object is sent, so both limits and isOneDay go with every
                // change.
                showLoading()
                viewModel.updateCircle(circle!!)
            }
        }
        dialog.dialog.show()
    }

}
