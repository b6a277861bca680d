/*
 * Shows the user's joined circles as a paged list that always ends with one entry flagged
 * isCreate. requestPage sends the current page, and CircleViewModel returns each result through
 * infoCircles to handleListResult. Refresh resets page to 1 and load-more increments it before
 * requesting. Page 1 rebuilds the list, while later pages are inserted just before the trailing
 * create entry. A CircleQuitEvent with owner false triggers autoRefresh on the refresh layout.
 */
package com.torteren.secondmoveliveproject.fragment.circle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.torteren.secondmoveliveproject.adapter.circle.CircleListAdapter
import com.torteren.secondmoveliveproject.base.BaseFragment2
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleQuitEvent
import com.torteren.secondmoveliveproject.databinding.MyJoinCircleBinding
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 加入圈子界面
 */
class MyJoinCircleFragment : BaseFragment2() {
    /**
     * Created in onCreateView; requestPage, and so initData, need it set before they run.
     */
    private lateinit var vm: CircleViewModel
    override fun initData() {
        requestPage()
    }
    /**
     * One-based page index sent with each request; onLoadMore raises it and onRefresh resets it to
     * 1.
     */
    private var page = 1
    private var pageSize = 20
    private lateinit var adapter: CircleListAdapter
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MyJoinCircleBinding.inflate(inflater, container, false)
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        vm = CircleViewModel()
        vm.infoCircles.observe(viewLifecycleOwner) {
            handleListResult(it)
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun handleListResult(result: WrapperBean<ArrayList<CircleBean>>) {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        if (result.code == 0) {
            // On page 1, setData loads the new circles and the create entry is appended again, so
            // the list ends with it.
            if (page == 1) {
                adapter.setData(result.data)
                // 列表末尾固定保留一个"创建"条目
                val bean = CircleBean()
                bean.isCreate = true
                adapter.list.add(bean)
            } else {
                // The create entry is always last, so inserting at size - 1 keeps it there. With
                // 20 circles plus the create item (size 21), page 2 goes in at index 20.
                adapter.list.addAll(adapter.list.size - 1, result.data)
            }
            adapter.notifyDataSetChanged()
            // A full page of 20 passes true to setEnableLoadMore, and a shorter one, such as 7, passes false. A
            // failed request also passes false.
            if (result.data.size == pageSize) {
                binding.refreshLayout.setEnableLoadMore(true)
            } else {
                binding.refreshLayout.setEnableLoadMore(false)
            }
        } else {
            binding.refreshLayout.setEnableLoadMore(false)
            ToastUtils.show(result.msg)
        }
    }

    override fun initListener() {
        binding.refreshLayout.setOnRefreshListener {
            onRefresh()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            onLoadMore()
        }
    }

    private fun onRefresh() {
        page = 1
        requestPage()
    }

    private fun onLoadMore() {
        page++
        requestPage()
    }

    override fun initView() {
        adapter = CircleListAdapter(requireActivity())
        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        binding.recyclerView.adapter = adapter
        // Shows the create entry before the first response arrives, so the list is never empty.
        val bean = CircleBean()
        bean.isCreate = true
        adapter.list.add(bean)
        adapter.notifyDataSetChanged()
    }

    private fun requestPage() {
        val params = HashMap<String, Any>()
        // page and pageSize are read when the request is built, so onRefresh and onLoadMore must
        // update page before calling here.
        params["userId"] = UserInfoHelper.getUserInfo(requireActivity()).data.id
        params["page"] = page
        params["pageSize"] = pageSize
        params["type"] = 1
        vm.loadCircleList(params)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun messageEvent(event: CircleQuitEvent) {
        if (!event.owner) {
            binding.refreshLayout.autoRefresh()
        }
    }

    private lateinit var binding: MyJoinCircleBinding

}
