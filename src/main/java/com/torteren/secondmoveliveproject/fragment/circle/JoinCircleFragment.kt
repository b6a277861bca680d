/*
 * Shows the circles the user has joined in a three-column grid. onCreateView binds the layout,
 * creates the view model, observes joinCircleData and registers on EventBus. loadData only sends
 * the request; the reply comes back later through onJoinListLoaded, which fills the adapter and
 * updates the refresh layout. binding and viewModel are lateinit and set only in onCreateView, so
 * the init methods and event handlers must run after it.
 */
package com.torteren.secondmoveliveproject.fragment.circle

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.activity.circle.CircleSearchActivity
import com.torteren.secondmoveliveproject.adapter.circle.CircleJoinAdapter
import com.torteren.secondmoveliveproject.base.BaseFragment2
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleQuitEvent
import com.torteren.secondmoveliveproject.bean.circle.CircleRefreshListEvent
import com.torteren.secondmoveliveproject.databinding.JoinCircleBinding
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel
import com.torteren.secondmoveliveproject.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class JoinCircleFragment : BaseFragment2() {

    /**
     * While this is 1, a reply replaces the adapter list instead of appending to it.
     */
    private var page = 1
    /**
     * Sent with each request, and compared with the reply size in onJoinListLoaded to choose the
     * value passed to setEnableLoadMore.
     */
    private var pageSize = 200

    private lateinit var binding: JoinCircleBinding
    private lateinit var adapterJoin: CircleJoinAdapter

    private lateinit var viewModel: CircleViewModel

    override fun initView() {
        adapterJoin = CircleJoinAdapter(requireActivity())
        adapterJoin.isManaging = true
        // 加入的状态
        binding.rvJoin.layoutManager = GridLayoutManager(requireActivity(), 3)
        binding.rvJoin.adapter = adapterJoin
    }

    override fun initData() {
        // 第一次加载
        loadData()
    }

    override fun initListener() {
        // 下拉刷新
        binding.refreshLayout.setOnRefreshListener {
            // Reset before loading so the reply replaces the list instead of appending to it.
            page = 1
            loadData()
        }
        // 点击搜索
        binding.llSearch.setOnClickListener {
            // 跳转搜索页面
            startActivity(Intent(requireActivity(), CircleSearchActivity::class.java))
        }
    }

    private fun loadData() {
        viewModel.getJoinCircleList(page, pageSize)
    }

    /**
     * 已经加入的圈子
     */
    private fun onJoinListLoaded(bean: WrapperBean<*>) {

        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()

        // A non-zero code leaves the list untouched, passes false to setEnableLoadMore and shows the server
        // message.
        if (bean.code == 0) {
            if (page == 1) {
                adapterJoin.setData(bean.data as ArrayList<CircleBean>)
                adapterJoin.list.add(CircleBean().apply { isCreate = true })
            } else {
                adapterJoin.list.addAll(bean.data as Collection<CircleBean>)
            }
            adapterJoin.notifyDataSetChanged()
            // Only the reply size is compared, not the adapter size: with pageSize 200, a reply of
            // 200 circles passes true to setEnableLoadMore and a reply of 150 passes false.
            if ((bean.data as ArrayList<*>).size == pageSize) {
                binding.refreshLayout.setEnableLoadMore(true)
            } else {
                binding.refreshLayout.setEnableLoadMore(false)
            }
        } else {
            binding.refreshLayout.setEnableLoadMore(false)
            ToastUtils.showToast(bean.msg)
        }
        // Runs after both success and failure, so the search entry shows whenever the adapter has
        // no circles, including after a failed first load.
        if (adapterJoin.list.all { it.isCreate }) {
            binding.llSearch.visibility = View.VISIBLE
        } else {
            binding.llSearch.visibility = View.GONE
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_msg_circle_update, container, false)
        binding = JoinCircleBinding.bind(view)
        //  注册订阅者
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // 获取数据
        viewModel = CircleViewModel()
        // The observer follows the fragment view's lifecycle, not the activity's, and each value
        // posted to joinCircleData goes to onJoinListLoaded.
        viewModel.joinCircleData.observe(viewLifecycleOwner, { onJoinListLoaded(it) })
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        //  注销注册订阅者
        EventBus.getDefault().unregister(this)
    }

    /**
     * 解散圈子事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun messageEvent(event: CircleQuitEvent) {
        // 不是圈主
        if (!event.owner) {
            // Only non-owners react here; MyCreateCircleFragment handles the owner case of the
            // same event.
            binding.refreshLayout.autoRefresh()
        }
    }

    /**
     * 刷新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun messageEvent(event: CircleRefreshListEvent) {
        // 需要刷新  刷新当前页面
        binding.refreshLayout.autoRefresh()
    }
}
