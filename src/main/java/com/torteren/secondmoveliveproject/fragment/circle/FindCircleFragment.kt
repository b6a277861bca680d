/*
 * Shows a circle discovery screen: a horizontal strip of users above a paged vertical list of
 * posts, both filled from CircleViewModel LiveData. onCreateView builds the binding and registers
 * the LiveData observers and EventBus. The handlers write into lateinit adapters, so initView must
 * create them before any result arrives. refreshData resets page to 1 and requests users and the
 * first page of posts; load-more raises page, and onDynamicListLoaded uses page to choose between
 * replacing and appending. Like clicks post straight to the server and come back through
 * dynamicViewModel.likeResultLD, while DynamicEvent messages delete or update matching posts.
 */
package com.torteren.secondmoveliveproject.fragment.circle

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.activity.DynamicDetailsActivity
import com.torteren.secondmoveliveproject.activity.circle.CircleDetailActivity
import com.torteren.secondmoveliveproject.activity.circle.CircleJoinActivity
import com.torteren.secondmoveliveproject.adapter.DynamicAdapter
import com.torteren.secondmoveliveproject.adapter.circle.UserAdapter
import com.torteren.secondmoveliveproject.base.BaseFragment2
import com.torteren.secondmoveliveproject.bean.FindDynamicBean
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.databinding.FragmentFindCircleBinding
import com.torteren.secondmoveliveproject.event.DynamicEvent
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel
import com.torteren.secondmoveliveproject.viewmodel.DynamicViewModel
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.tencent.RxRetrofitHttp.model.HttpParams

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FindCircleFragment : BaseFragment2() {

    /**
     * Built by hand in onCreateView from views found by id, not inflated through the binding
     * class.
     */
    private lateinit var binding: FragmentFindCircleBinding
    private lateinit var userAdapter: UserAdapter
    private lateinit var dynamicAdapter: DynamicAdapter
    /**
     * Only pull-to-refresh raises this, and an empty user reply resets it to 1; refreshData never
     * resets it.
     */
    private var userPage = 1
    /**
     * Page 1 means the reply replaces the post list, and any higher page appends to it.
     */
    private var page = 1
    /**
     * A reply with exactly this many posts counts as a full page in onDynamicListLoaded.
     */
    private var pageSize = 10
    private lateinit var dynamicViewModel: DynamicViewModel
    private lateinit var circleViewModel: CircleViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_msg_circle_find, container, false)
        // Fails the same way a generated view binding does when a required child view is absent
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // Each lookup falls back to missingView, so an absent child fails at creation with its
        // resource name instead of later on first use.
        val nsView = view.findViewById<NestedScrollView>(R.id.ns_view) ?: missingView(R.id.ns_view)
        val rvRecommend = view.findViewById<RecyclerView>(R.id.rv_recommend) ?: missingView(R.id.rv_recommend)
        val rvRefreshLayout = view.findViewById<SmartRefreshLayout>(R.id.rv_refresh_layout) ?: missingView(R.id.rv_refresh_layout)
        val rvUser = view.findViewById<RecyclerView>(R.id.rv_user) ?: missingView(R.id.rv_user)
        val tvBackToTop = view.findViewById<TextView>(R.id.tv_back_to_top) ?: missingView(R.id.tv_back_to_top)
        // The layout's root must be a RelativeLayout, or this cast throws ClassCastException.
        val root = view as RelativeLayout
        binding = FragmentFindCircleBinding(root, nsView, rvRecommend, rvRefreshLayout, rvUser, tvBackToTop)
        // Paired with unregister in onDestroy, and required for onMessageEvent to receive
        // DynamicEvent.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        
        // 初始化DynamicViewModel
        dynamicViewModel = DynamicViewModel()
        
        // 观察LiveData
        circleViewModel = CircleViewModel()
        // These observers use the fragment's view as lifecycle owner, not the host activity.
        circleViewModel.userListLD.observe(viewLifecycleOwner) { data -> 
            onUserListLoaded(data) 
        }
        circleViewModel.dynamicListLD.observe(viewLifecycleOwner) { data -> 
            onDynamicListLoaded(data) 
        }
        
        // 观察动态点赞结果
        dynamicViewModel.likeResultLD.observe(viewLifecycleOwner) { data ->
            onLikeResult(data)
        }
        
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Code 0 with non-empty data replaces the user list. Empty data keeps the shown users and sets
     * userPage to 1, so the next pull-to-refresh asks for page 2. Any other code shows msg as a
     * toast. The adapter is notified in every case.
     */
    private fun onUserListLoaded(reply: WrapperBean<*>) {
        if (reply.code == 0) {
            // data is cast to List to test emptiness and to ArrayList to assign it, so a non-list
            // payload throws ClassCastException.
            if ((reply.data as List<*>).isNotEmpty()) {
                userAdapter.list = reply.data as ArrayList<*>
            } else {
                userPage = 1
            }
        } else {
            ToastUtils.showToast(reply.msg)
        }
        userAdapter.notifyDataSetChanged()
    }

    @Suppress("UNCHECKED_CAST")
    private fun onDynamicListLoaded(reply: WrapperBean<*>) {
        if (reply.code == 0) {
            if (page == 1) {
                binding.rvRefreshLayout.finishRefresh()
                dynamicAdapter.list = reply.data as ArrayList<FindDynamicBean>
                dynamicAdapter.notifyDataSetChanged()
            } else {
                // Read before addAll, so it is the first inserted index: with 10 rows shown and 10
                // new ones, this notifies the range (10, 10).
                val last = dynamicAdapter.list.size
                dynamicAdapter.list.addAll(reply.data as ArrayList<FindDynamicBean>)
                dynamicAdapter.notifyItemRangeInserted(last, (reply.data as ArrayList<*>).size)
                binding.rvRefreshLayout.finishLoadMore()
            }
            // The comparison is passed to setEnableLoadMore: with pageSize 10, a reply of 10 posts passes true
            // and a reply of 7 passes false.
            if ((reply.data as ArrayList<*>).size == pageSize) {
                binding.rvRefreshLayout.setEnableLoadMore(true)
            } else {
                binding.rvRefreshLayout.setEnableLoadMore(false)
            }
        } else {
            ToastUtils.showToast(reply.msg)
        }
    }

    /**
     * likeState 1 adds one to givenum and any other value subtracts one, then only that row is
     * redrawn. position was captured at click time, so it points at the right post only while the
     * list has not been replaced or shortened since.
     */
    private fun onLikeResult(reply: WrapperBean<*>) {
        if (reply.code == 0) {
            val result = reply.data as DynamicViewModel.DynamicLikeResult
            dynamicAdapter.list[result.position].dzstate = result.likeState
            if (result.likeState == 1) {
                dynamicAdapter.list[result.position].givenum++
            } else {
                dynamicAdapter.list[result.position].givenum--
            }
            dynamicAdapter.notifyItemChanged(result.position)
        } else {
            ToastUtils.showToast(reply.msg)
        }
    }

    /**
     * Uses binding and dynamicAdapter, so it depends on onCreateView and initView having run.
     */
    override fun initListener() {
        // Pull-to-refresh goes through onUserLoadMore, which advances userPage and reloads both
        // lists from post page 1. Load-more fetches only the next post page.
        binding.rvRefreshLayout.setOnRefreshListener(OnRefreshListener { onUserLoadMore(it) })
        binding.rvRefreshLayout.setOnLoadMoreListener(OnLoadMoreListener { onDynamicLoadMore(it) })
        dynamicAdapter.onDynamicListener = object : DynamicAdapter.OnDynamicActionListener {
            override fun onLikeClick(position: Int, isLike: Boolean) {
                val id = dynamicAdapter.list[position].id.toString()
                // A currently liked post (isLike true) sends type "2", otherwise "1". The same
                // string goes into LikeCallback.
                val state = if (isLike) "2" else "1"
                val params = HttpParams()
                params.put("dongtaiId", id)
                params.put("type", state)
                // This request bypasses circleViewModel. onLikeResult reads position and likeState
                // from the DynamicLikeResult delivered on likeResultLD.
                EasyHttp
                    .post(BaseNetWorkAllApi.APP_updateDongtaiLike)
                    .params(params)
                    .execute(DynamicViewModel.LikeCallback(dynamicViewModel, id, position, state))
            }

            override fun onItemClick(bean: FindDynamicBean) {
                startActivity(
                    Intent(requireActivity(), DynamicDetailsActivity::class.java)
                        .putExtra("dongtaiId", bean.id.toString())
                        .putExtra("guizu", bean.medal)
                        .putExtra("toushi", bean.toushi)
                        .putExtra("isBreaking", bean.isBeckoning)
                )
            }

            override fun onCircleClick(bean: FindDynamicBean) {
                // isJoin 2 opens the circle detail and any other value opens the join screen. Both
                // get the circle id from the lon field.
                if (bean.isJoin == 2) {
                    startActivity(
                        Intent(requireActivity(), CircleDetailActivity::class.java)
                            .putExtra("circle_id", bean.lon.toString())
                    )
                } else {
                    startActivity(
                        Intent(requireActivity(), CircleJoinActivity::class.java)
                            .putExtra("circle_id", bean.lon.toString())
                    )
                }
            }
        }
        binding.nsView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { scrollView, scrollX, scrollY, oldScrollX, oldScrollY ->
            onNestedScrollChanged(scrollView, scrollX, scrollY, oldScrollX, oldScrollY)
        })
        binding.tvBackToTop.setOnClickListener { onBackToTopClick(it) }
    }

    private fun onUserLoadMore(refreshLayout: RefreshLayout) {
        userPage++
        refreshData()
    }

    private fun onDynamicLoadMore(refreshLayout: RefreshLayout) {
        page++
        circleViewModel.loadDynamicList(page, pageSize)
    }

    /**
     * 500 is the threshold: scrollY 600 shows the button, 300 hides it, and exactly 500 leaves it
     * as it is. The isShown checks skip setting a visibility that is already in place.
     */
    private fun onNestedScrollChanged(scrollView: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (scrollY > 500) {
            if (!binding.tvBackToTop.isShown) {
                binding.tvBackToTop.visibility = View.VISIBLE
            }
        }
        if (scrollY < 500) {
            if (binding.tvBackToTop.isShown) {
                binding.tvBackToTop.visibility = View.GONE
            }
        }
    }

    /**
     * Scrolls the list to the top, then reaches the parent fragment, which must be a
     * CircleParentFragment or the cast throws. If its app bar uses AppBarLayout.Behavior, the
     * offset is reset to 0 only when it is nonzero.
     */
    private fun onBackToTopClick(view: View) {
        binding.nsView.scrollTo(0, 0)
        val parent = requireParentFragment() as CircleParentFragment
        if (parent.binding.appBarLayout.layoutParams is CoordinatorLayout.LayoutParams) {
            val lp = parent.binding.appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
            val behavior: CoordinatorLayout.Behavior<*>? = lp.behavior
            if (behavior is AppBarLayout.Behavior) {
                val topAndBottomOffset = behavior.topAndBottomOffset
                if (topAndBottomOffset != 0) {
                    behavior.setTopAndBottomOffset(0)
                }
            }
        }
    }

    override fun initData() {
        refreshData()
    }

    /**
     * Both adapters are created here, so the LiveData handlers and initListener depend on this
     * running before them.
     */
    override fun initView() {
        // 初始化UserAdapter和RecyclerView
        userAdapter = UserAdapter(requireActivity())
        binding.rvUser.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvUser.adapter = userAdapter
        
        // 初始化DynamicAdapter和RecyclerView
        dynamicAdapter = DynamicAdapter(requireActivity())
        binding.rvRecommend.layoutManager = LinearLayoutManager(requireActivity())
        binding.rvRecommend.adapter = dynamicAdapter
    }

    /**
     * Only the post page is reset here; userPage keeps whatever value the caller left.
     */
    private fun refreshData() {
        page = 1
        // 刷新用户列表和动态列表
        circleViewModel.loadUserList(userPage)
        circleViewModel.loadDynamicList(page, pageSize)
    }

    /**
     * Delivered on the main thread, where adapter changes and notifications have to run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: DynamicEvent) {
        // isDel removes the first post whose id matches. Any other event copies the comment count,
        // like state and like count into the first match and notifies with the "refresh" payload.
        if (message.isDel) {
            for (i in 0 until dynamicAdapter.list.size) {
                if (dynamicAdapter.list[i].id == message.bean.getId()) {
                    dynamicAdapter.list.removeAt(i)
                    dynamicAdapter.notifyItemRemoved(i)
                    // The range is computed once before the loop, so stopping after removeAt keeps
                    // the index from running past the shortened list.
                    break
                }
            }
        } else {
            for (i in 0 until dynamicAdapter.list.size) {
                if (dynamicAdapter.list[i].id == message.bean.getId()) {
                    dynamicAdapter.list[i].commentnum = message.bean.getCommentnum()
                    dynamicAdapter.list[i].dzstate = message.bean.getDzstate()
                    dynamicAdapter.list[i].givenum = message.bean.getGivenum()
                    dynamicAdapter.notifyItemChanged(i, "refresh")
                    break
                }
            }
        }
    }
}
