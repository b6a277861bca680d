/*
 * Shows one circle and a paged list of its posts, filtered by the selected tab. It moves to
 * sign-in, settings and posting screens. The circle is resolved from one of three extras, shown at
 * once if passed in, and then replaced by the server copy from loadCircleInfo. Each list reload
 * goes through loadPosts, using the shared label and page fields, and the one dynamicListData
 * observer decides whether to replace or append. Like, unlike and delete results come back through
 * separate LiveData, and the remembered row index ties each like result to its row. EventBus
 * events from other screens can close this screen or update the header.
 */
package com.torteren.secondmoveliveproject.activity.circle

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.torteren.secondmoveliveproject.adapter.circle.CircleDynamicAdapter
import com.torteren.secondmoveliveproject.adapter.circle.CircleTabAdapter
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleDynamicBean
import com.torteren.secondmoveliveproject.bean.circle.CircleInfoChangeEvent
import com.torteren.secondmoveliveproject.bean.circle.CircleQuitEvent
import com.torteren.secondmoveliveproject.bean.circle.CircleSignInInfoBean
import com.torteren.secondmoveliveproject.databinding.ActivityCircleDetailBinding
import com.torteren.secondmoveliveproject.dialog.SelectionDialog
import com.torteren.secondmoveliveproject.dialog.circle.SignInDialog
import com.torteren.secondmoveliveproject.utils.ImageLoader
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper
import com.torteren.secondmoveliveproject.viewmodel.Circle2ViewModel
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/** A circle: cover, name, tabs and its posts; the way to sign in, post and the circle's settings. Extras: "data", "circle_id" or "id". */
class CircleDetailActivity : BaseActivityNew() {
    lateinit var binding: ActivityCircleDetailBinding
    private val vm = CircleViewModel()
    private val signInVM = Circle2ViewModel()
    private lateinit var adapter: CircleDynamicAdapter
    private val tabAdapter = CircleTabAdapter()
    var circle: CircleBean? = null
    /**
     * The id used in every request. It stays 0 when no extra gives an id.
     */
    private var circleId = 0
    /**
     * The trendsLabel filter sent with each post request. It is an empty string for the first tab.
     */
    private var label = ""
    /**
     * The page requested next. Refresh, tab change, delete, restart and onCreate reset it to 1;
     * load-more increments it.
     */
    private var page = 1
    /**
     * The row of the last like tap, read when the like result arrives. -1 means no tap yet.
     */
    private var selected = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCircleDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        EventBus.getDefault().register(this)
        circle = intent.getSerializableExtra("data") as CircleBean?
        circleId = circle?.id ?: intent.getStringExtra("circle_id")?.toIntOrNull() ?: intent.getIntExtra("id", 0)
        binding.ivBack.setOnClickListener { finish() }
        tabAdapter.list = arrayListOf("全部", "精华", "签到")
        tabAdapter.listener = object : CircleTabAdapter.TabSelectListener {
            override fun onTabSelected(tab: String) {
                // The sign-in tab opens a separate list screen and leaves the current filter and
                // list unchanged. It does nothing until a circle is known.
                if (tab == "签到") {
                    circle?.let { startActivity(Intent(this@CircleDetailActivity, CircleSignInListActivity::class.java).putExtra("data", it)) }
                } else {
                    // Any other tab resets paging, so the new filter's list replaces the old one
                    // instead of being appended.
                    label = if (tab == "全部") "" else tab
                    page = 1
                    loadPosts()
                }
            }
        }
        binding.rvTab.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvTab.adapter = tabAdapter
        adapter = CircleDynamicAdapter(this)
        adapter.listener = PostListener()
        binding.rvDynamic.layoutManager = LinearLayoutManager(this)
        binding.rvDynamic.adapter = adapter
        // Refresh and load-more share loadPosts, and the observer uses page to choose between
        // replacing and appending.
        binding.refreshLayout.setOnRefreshListener { page = 1; loadPosts() }
        binding.refreshLayout.setOnLoadMoreListener { page++; loadPosts() }
        binding.tvSetting.setOnClickListener {
            circle?.let { startActivity(Intent(this, CircleDetailSettingActivity::class.java).putExtra("data", it)) }
        }
        binding.tvRelease.setOnClickListener {
            circle?.let { startActivity(Intent(this, CircleReleaseActivity::class.java).putExtra("data", it)) }
        }
        binding.tvSignIn.setOnClickListener {
            // Sign-in info is fetched on each tap. The dialog opens only from the observer when
            // the code is 0.
            signInVM.loadSignInInfo(hashMapOf("userId" to myId(), "groupId" to circleId))
        }
        signInVM.signInInfoData.observe(this) {
            if (it.code == 0) SignInDialog(this, it.data as CircleSignInInfoBean).dialog.show() else ToastUtils.showToast(it.msg)
        }
        vm.circleInfo.observe(this) {
            // A successful answer whose circle id is 0 is treated as not found. The toast shows,
            // and any circle already shown stays.
            if (it.code == 0 && (it.data as CircleBean).id != 0) {
                circle = it.data as CircleBean
                show()
            } else {
                ToastUtils.showToast(it.msg)
            }
        }
        vm.dynamicListData.observe(this) {
            // Both spinners are stopped whatever the answer, so a failed page does not leave the
            // refresh layout stuck.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            if (it.code == 0) {
                // Page 1 replaces the list and later pages append. If two loads overlap, the page
                // read here is the current value, not the one the request was sent with.
                if (page == 1) adapter.list = it.data else adapter.list.addAll(it.data)
                adapter.notifyDataSetChanged()
                // A full page of 10 keeps load-more on, and anything shorter turns it off. For
                // example, 7 posts on page 3 end paging.
                binding.refreshLayout.setEnableLoadMore(it.data.size == 10)
            } else {
                ToastUtils.showToast(it.msg)
            }
        }
        // Both results go to onLiked, with 1 for liked and 0 for unliked, so one method keeps the
        // count and the flag in step.
        vm.likeData.observe(this) { onLiked(it.code, it.msg, 1) }
        vm.cancelLikeData.observe(this) { onLiked(it.code, it.msg, 0) }
        // After a delete, the list reloads from page 1 instead of removing the row locally.
        vm.deleteData.observe(this) { if (it.code == 0) { page = 1; loadPosts() } else ToastUtils.showToast(it.msg) }
        // The header is drawn from the passed bean first, so it is not blank while loadCircleInfo
        // is pending. The id is sent as a string, so it is "0" when nothing was resolved.
        show()
        vm.loadCircleInfo(circleId.toString())
        loadPosts()
    }

    /**
     * Coming back from another screen, such as the post screen, reloads the first page so new or
     * changed posts appear.
     */
    override fun onRestart() {
        super.onRestart()
        page = 1
        loadPosts()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register in onCreate. Without it, the bus would keep delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this)
    }

    private fun myId() = UserInfoHelper.getUserInfo(this).data.id

    /**
     * Does nothing until a circle is known. It is called again whenever circle is replaced.
     */
    private fun show() {
        val c = circle ?: return
        ImageLoader.load(c.groupHeads, binding.ivCover)
        binding.tvName.text = c.minGroupName
        binding.tvInfo.text = "ID: ${c.shortId} · ${c.userNum}"
    }

    private fun loadPosts() {
        vm.loadDynamicList(hashMapOf("userId" to myId(), "groupId" to circleId, "trendsLabel" to label, "page" to page, "pageSize" to 10))
    }

    /**
     * Updates the row locally instead of reloading, using selected from the last tap. An error
     * shows its message. A stale index, for example after the list was replaced, is ignored.
     */
    private fun onLiked(code: Int, msg: String?, action: Int) {
        if (code != 0 || selected !in adapter.list.indices) {
            if (code != 0) ToastUtils.showToast(msg)
            return
        }
        val bean = adapter.list[selected]
        bean.action = action
        // The count moves by one in step with action. For example, 5 likes become 6 on a like and
        // 4 on an unlike.
        bean.laudCount += if (action == 1) 1 else -1
        adapter.notifyItemChanged(selected)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onQuit(event: CircleQuitEvent) {
        // Any screen that posts a quit event with this circle's id closes this screen.
        if (event.id == circleId) finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChange(event: CircleInfoChangeEvent) {
        // Only a change to this circle replaces the header data. The new bean is kept, so later
        // navigation passes the updated circle.
        if (event.bean?.id == circleId) {
            circle = event.bean
            show()
        }
    }

    private inner class PostListener : CircleDynamicAdapter.OnActionListener {
        override fun onLikeChanged(position: Int, isLiked: Boolean) {
            // Remembered so the asynchronous like result can find its row. A second tap before the
            // first result arrives overwrites it.
            selected = position
            val id = adapter.list[position].id.toString()
            // isLiked is the current state, so a liked post sends cancelLike and an unliked one
            // sends like.
            if (isLiked) vm.cancelLike(id, myId().toString()) else vm.like(id, myId().toString())
        }

        override fun onPaidContentClick(position: Int, bean: CircleDynamicBean) {
            startActivity(Intent(this@CircleDetailActivity, CircleDynamicDetailActivity::class.java).putExtra("dynamic_data", bean))
        }

        override fun onMoreSelected(bean: CircleDynamicBean) {
            val dialog = SelectionDialog(this@CircleDetailActivity)
            dialog.setData(listOf("删除"))
            dialog.listener = object : SelectionDialog.SelectionListener {
                // The dialog offers only the delete entry, so any selection deletes this post as
                // the current user.
                override fun onSelected(content: String) = vm.deleteDynamic(bean.id.toString(), myId().toString())
            }
            dialog.dialog.show()
        }
    }
}
