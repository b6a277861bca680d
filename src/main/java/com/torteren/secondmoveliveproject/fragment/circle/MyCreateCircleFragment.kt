/*
 * Lists the circles the current user created, with a create-circle entry kept as the last adapter
 * row. loadData builds a request map and passes it to CircleViewModel.getCircleList, and the reply
 * comes back through circleListData to onDataLoaded. Pull-to-refresh resets page to 1 and
 * load-more increments it before requesting. A CircleQuitEvent from the owner calls autoRefresh on the
 * refresh layout.
 */
package com.torteren.secondmoveliveproject.fragment.circle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.adapter.circle.CircleListAdapter
import com.torteren.secondmoveliveproject.base.BaseFragment2
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleQuitEvent
import com.torteren.secondmoveliveproject.databinding.MyCreateCircleBinding
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyCreateCircleFragment : BaseFragment2() {

    private lateinit var adapter: CircleListAdapter
    private lateinit var binding: MyCreateCircleBinding
    private var page = 1
    private var pageSize = 20

    private lateinit var viewModel: CircleViewModel

    override fun initView() {
        adapter = CircleListAdapter(requireActivity())
        binding.rv.layoutManager = LinearLayoutManager(requireActivity())
        binding.rv.adapter = adapter

        // 添加  创建圈子的按钮 - 这个是在列表里面的
        val bean = CircleBean()
        // A row with isCreate set stands for the create button. It is shown before any data
        // arrives and must stay last in adapter.list.
        bean.isCreate = true
        adapter.list.add(bean)
        adapter.notifyDataSetChanged()
    }

    override fun initData() {
        loadData()
    }

    override fun initListener() {
        // 下拉刷新
        binding.rvRefreshLayout.setOnRefreshListener {
            page = 1
            loadData()
        }
        // 上拉加载更多
        binding.rvRefreshLayout.setOnLoadMoreListener {
            // Incremented before the request, so onDataLoaded sees a page above 1 and appends.
            page++
            loadData()
        }
    }

    private fun loadData() {
        val map = HashMap<String, Any?>()
        // Reads the stored user info on every load; data.id is the user whose circles are
        // requested.
        map["userId"] = UserInfoHelper.getUserInfo(requireActivity()).data.id
        map["page"] = page
        map["pageSize"] = pageSize
        // type = 2  是查询我创建的圈子
        map["type"] = 2
        viewModel.getCircleList(map)
    }

    private fun onDataLoaded(reply: WrapperBean<*>) {
        binding.rvRefreshLayout.finishRefresh()
        binding.rvRefreshLayout.finishLoadMore()

        if (reply.code == 0) {
            // setData replaces the whole list and drops the create row, so the row is added back
            // at the end.
            if (page == 1) {
                adapter.setData(reply.data as ArrayList<CircleBean>)
                // 添加  创建圈子的按钮 - 这个是在列表里面的
                val bean = CircleBean()
                bean.isCreate = true
                adapter.list.add(bean)
            } else {
                // New circles go in before the create row. With 20 circles plus the row (21
                // entries), the next page is inserted at index 20, so the row stays last.
                adapter.list.addAll(adapter.list.size - 1, reply.data as Collection<CircleBean>)
            }
            adapter.notifyDataSetChanged()
            // Only the reply size counts, so the create row never affects this check: 20 circles
            // passes true to setEnableLoadMore, fewer passes false.
            if ((reply.data as ArrayList<*>).size == pageSize) {
                binding.rvRefreshLayout.setEnableLoadMore(true)
            } else {
                binding.rvRefreshLayout.setEnableLoadMore(false)
            }
        } else {
            binding.rvRefreshLayout.setEnableLoadMore(false)
            ToastUtils.showToast(reply.msg)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_my_create_circle, container, false)
        binding = MyCreateCircleBinding.bind(view)
        //  注册订阅者
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // 获取数据
        viewModel = CircleViewModel()
        viewModel.circleListData.observe(viewLifecycleOwner, { onDataLoaded(it) })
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
        // 是圈主
        if (event.owner) {
            // Only the owner's quit event reaches here; JoinCircleFragment handles the non-owner
            // case.
            binding.rvRefreshLayout.autoRefresh()
        }
    }
}
