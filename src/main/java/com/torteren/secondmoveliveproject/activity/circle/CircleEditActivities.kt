/*
 * Provides one base screen for changing a circle, built on the form layout. Subclasses fill in
 * setUp, which draws their part, and save, which copies the inputs back into the circle. On the
 * save tap, the base runs save, sends the whole circle to updateCircle, and on success takes the
 * server's circle and posts a CircleInfoChangeEvent for other open screens. Both text fields start
 * hidden, and each subclass shows what it needs.
 */
package com.torteren.secondmoveliveproject.activity.circle

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleInfoChangeEvent
import com.torteren.secondmoveliveproject.databinding.ActivityCircleFormBinding
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel
import org.greenrobot.eventbus.EventBus

/** A circle's edit screen over one form: the subclass shows its part; a save sends the circle and tells the other screens. Extra "data". */
abstract class CircleEditActivity : BaseActivityNew() {
    lateinit var binding: ActivityCircleFormBinding
    protected val vm = CircleViewModel()
    protected lateinit var circle: CircleBean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCircleFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing or wrong "data" extra fails here, because circle is not nullable.
        circle = intent.getSerializableExtra("data") as CircleBean
        binding.ivBack.setOnClickListener { finish() }
        binding.etName.visibility = View.GONE
        binding.etContent.visibility = View.GONE
        // Registered before setUp, so subclasses can rely on the observer existing. The loading
        // indicator shown on save is hidden here.
        vm.updateResult.observe(this) {
            hideLoading()
            if (it.code == 0) {
                // The server's answer replaces the local copy before it is posted, so listeners
                // such as the circle detail screen get the stored values.
                circle = it.data as CircleBean
                EventBus.getDefault().post(CircleInfoChangeEvent(circle))
                ToastUtils.showToast("修改成功")
                finish()
            } else {
                ToastUtils.showToast(it.msg)
            }
        }
        binding.tvSave.setOnClickListener {
            // save must come first: it writes the form into circle, and updateCircle then sends
            // that object.
            save()
            showLoading()
            vm.updateCircle(circle)
        }
        setUp()
    }

    abstract fun setUp()

    abstract fun save()

    /** A switch drawn on ivSwitch, flipped by a tap. */
    protected fun switch(on: Boolean, label: String) {
        // The label goes into the title field, because these settings screens have no other title.
        binding.tvTitle.text = label
        binding.ivSwitch.visibility = View.VISIBLE
        // isSelected is the switch's state, and subclasses read it in save.
        binding.ivSwitch.isSelected = on
        binding.ivSwitch.setImageResource(if (on) R.drawable.mine_switch_open else R.drawable.mine_switch_close)
        // A tap redraws the switch with the opposite state. The listener is set again each time
        // with the same label.
        binding.ivSwitch.setOnClickListener { switch(!binding.ivSwitch.isSelected, label) }
    }
}

/** The circle's name and introduction. */
class CircleModifyProfileActivity : CircleEditActivity() {
    override fun setUp() {
        binding.tvTitle.text = "圈子资料"
        binding.etName.visibility = View.VISIBLE
        binding.etContent.visibility = View.VISIBLE
        binding.etName.setText(circle.minGroupName)
        binding.etContent.setText(circle.content)
    }

    override fun save() {
        // Both values are trimmed. An empty name is not rejected here.
        circle.minGroupName = binding.etName.text.toString().trim()
        circle.content = binding.etContent.text.toString().trim()
    }
}

/** Whether the members' WeChat is shown. */
class CircleWChatSetActivity : CircleEditActivity() {
    override fun setUp() = switch(circle.isLookWechat == 1, "显示微信")

    override fun save() {
        // The switch state becomes 1 or 0 only when saved. Leaving without saving changes nothing.
        circle.isLookWechat = if (binding.ivSwitch.isSelected) 1 else 0
    }
}

/** Whether members' sign-ins are shown. */
class CircleSignInSettingActivity : CircleEditActivity() {
    override fun setUp() = switch(circle.isSignLook == 1, "签到")

    override fun save() {
        circle.isSignLook = if (binding.ivSwitch.isSelected) 1 else 0
    }
}

/** The circle's members. */
class CircleMemberActivity : CircleEditActivity() {
    override fun setUp() {
        binding.tvTitle.text = "成员"
        // This screen only lists members and never saves. That is why save below is empty.
        binding.tvSave.visibility = View.GONE
        binding.rv.layoutManager = LinearLayoutManager(this)
        vm.memberList.observe(this) {
            // A failed answer shows its message and leaves any earlier list as it was.
            if (it.code != 0) return@observe ToastUtils.showToast(it.msg)
            val members = it.data
            // Each answer sets a new adapter over that answer's list, and each row is a plain
            // padded TextView with the member's nick.
            binding.rv.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int) =
                    object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(32, 20, 32, 20) }) {}

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    (holder.itemView as TextView).text = members[position].userNick
                }

                override fun getItemCount() = members.size
            }
        }
        // Members are requested once, after the observer is registered.
        vm.loadMembers(circle.id)
    }

    override fun save() {}
}
