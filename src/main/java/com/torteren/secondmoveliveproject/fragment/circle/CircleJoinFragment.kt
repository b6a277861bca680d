/*
 * Shows the circles the current user has joined in a three-column grid, filled from the
 * joinCircleList LiveData of a CircleViewModel created here. onCreateView inflates the binding,
 * registers with EventBus and attaches the observer, while initView builds adapterJoin, which the
 * observer writes into. A refresh gesture resets the page and calls loadJoinList. CircleQuitEvent
 * and CircleRefreshListEvent call autoRefresh on the refresh layout.
 */
package com.torteren.secondmoveliveproject.fragment.circle

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.torteren.secondmoveliveproject.activity.circle.CircleSearchActivity
import com.torteren.secondmoveliveproject.adapter.circle.CircleJoinAdapter
import com.torteren.secondmoveliveproject.base.BaseFragment2
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleQuitEvent
import com.torteren.secondmoveliveproject.bean.circle.CircleRefreshListEvent
import com.torteren.secondmoveliveproject.databinding.FragmentMsgCircleJoinBinding
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CircleJoinFragment : BaseFragment2() {

    /**
     * Page number sent with each request; when it is 1 the reply replaces the adapter list, and
     * any other value appends to it.
     */
    private var page = 1
    private var pageSize = 200
    private lateinit var binding: FragmentMsgCircleJoinBinding
    private lateinit var vm: CircleViewModel
    private lateinit var adapterJoin: CircleJoinAdapter
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentMsgCircleJoinBinding.inflate(inflater, container, false)
        // Registration lasts until onDestroy, so both subscribers below receive events only
        // between these two points.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        vm = CircleViewModel()
        vm.joinCircleList.observe(viewLifecycleOwner, Observer {
            // Both indicators are stopped before the code check, so a failed reply also ends a
            // pending refresh or load-more.
            binding.rvRefreshLayout.finishRefresh()
            binding.rvRefreshLayout.finishLoadMore()
            if (it.code == 0) {
                if (page == 1) {
                    adapterJoin.setData(it.data as ArrayList<CircleBean>)
                } else {
                    adapterJoin.list.addAll(it.data as ArrayList<CircleBean>)
                }
                adapterJoin.notifyDataSetChanged()
                // Only a full page enables load-more: with pageSize 200, a reply of 200 items
                // turns it on and a reply of 150 turns it off.
                if ((it.data as ArrayList<CircleBean>).size == pageSize) {
                    binding.rvRefreshLayout.setEnableLoadMore(true)
                } else {
                    binding.rvRefreshLayout.setEnableLoadMore(false)
                }
            } else {
                // On failure load-more is turned off and the list is left as it was, so the empty
                // check below still uses the previous items.
                binding.rvRefreshLayout.setEnableLoadMore(false)
                ToastUtils.showToast(it.msg)
            }
            // The search entry is only shown while no joined circle is listed
            if (adapterJoin.list.isEmpty()) {
                binding.llSearch.visibility = View.VISIBLE
            } else {
                binding.llSearch.visibility = View.GONE
            }
        })
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun initListener() {
        // A refresh sets page back to 1, so the reply that follows replaces the adapter list
        // instead of appending to it.
        binding.rvRefreshLayout.setOnRefreshListener {
            page = 1
            loadJoinList()
        }
        binding.rvRefreshLayout.setOnLoadMoreListener {
            page++
            loadJoinList()
        }

        binding.llSearch.setOnClickListener {
            startActivity(Intent(requireActivity(), CircleSearchActivity::class.java))
        }
    }

    override fun initData() {
        loadJoinList()
    }

    override fun initView() {
        adapterJoin = CircleJoinAdapter(requireActivity())
        binding.rvJoin.setLayoutManager(GridLayoutManager(requireActivity(), 3))
        binding.rvJoin.setAdapter(adapterJoin)
    }

    private fun loadJoinList() {
        val map: HashMap<String, Any> = HashMap<String, Any>()
        println("==========================? " + UserInfoHelper.getUserInfo(requireActivity()).data.id)
        // The request carries userId, page, pageSize and a fixed type of 1. The reply is not
        // returned here; it arrives through the observer set in onCreateView.
        map["userId"] = UserInfoHelper.getUserInfo(requireActivity()).data.id
        map["page"] = page
        map["pageSize"] = pageSize
        map["type"] = 1
        vm.getJoinCircleList(map)
    }

    /**
     * Both handlers run on the main thread because they touch views; each one only calls autoRefresh on
     * the refresh layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun messageEvent(event: CircleQuitEvent) {
        binding.rvRefreshLayout.autoRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun messageEvent(event: CircleRefreshListEvent) {
        binding.rvRefreshLayout.autoRefresh()
    }
}
