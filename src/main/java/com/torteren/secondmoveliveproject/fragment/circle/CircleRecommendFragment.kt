/*
 * Shows recommended circles in a two-column grid and opens the one the user has selected. Every
 * reply reaches the view through the recommendCircleList LiveData observed in onCreateView.
 * Requests come from the initial load, a refresh gesture or a tap on tvRefresh, and the tap posts
 * directly to the recommend refresh endpoint with a callback built on the same vm. A
 * CircleQuitEvent whose owner flag is false calls autoRefresh on the refresh layout.
 */
package com.torteren.secondmoveliveproject.fragment.circle

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.torteren.secondmoveliveproject.activity.circle.CircleJoinActivity
import com.torteren.secondmoveliveproject.adapter.circle.CircleRecommendAdapter
import com.torteren.secondmoveliveproject.base.BaseFragment2
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleQuitEvent
import com.torteren.secondmoveliveproject.databinding.FragmentMsgCircleRecommendBinding
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CircleRecommendFragment : BaseFragment2() {

    private lateinit var binding: FragmentMsgCircleRecommendBinding
    private lateinit var vm: CircleViewModel
    private lateinit var adapterRecommend: CircleRecommendAdapter
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentMsgCircleRecommendBinding.inflate(inflater, container, false)
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        vm = CircleViewModel()
        vm.recommendCircleList.observe(viewLifecycleOwner, Observer {
            binding.rvRefreshLayout.finishRefresh()
            binding.rvRefreshLayout.finishLoadMore()
            // Each reply clears the selection because the old index pointed into the previous
            // list; after this, tvJoin does nothing until the user picks a circle again.
            adapterRecommend.selectedPosition = -1
            if (it.code == 0) {
                // On failure the old list is kept and only redrawn, and the server message is
                // shown as a toast.
                adapterRecommend.list = it.data as ArrayList<CircleBean>
            } else {
                ToastUtils.showToast(it.msg)
            }
            adapterRecommend.notifyDataSetChanged()
        })
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun initListener() {
        binding.rvRefreshLayout.resetNoMoreData()
        // A refresh always reloads the whole recommend list, because this screen has no page
        // state.
        binding.rvRefreshLayout.setOnRefreshListener {
            loadRecommendList()
        }

        binding.tvRefresh.setOnClickListener {
            // This request skips getRecommendCircleList, but RecommendListCallback is given vm,
            // the view model whose list is observed above.
            EasyHttp.post(BaseNetWorkAllApi.APP_GET_CIRCLE_LIST_RECOMMEND_REFRESH).execute(
                CircleViewModel.RecommendListCallback(vm))
        }

        // Opens the selected circle, if any
        binding.tvJoin.setOnClickListener {
            // -1 is the no-selection value that every reply sets. The chosen circle is passed
            // twice: the whole bean under "data" and its id as a string under "circle_id".
            if (adapterRecommend.selectedPosition != -1) {
                startActivity(Intent(requireActivity(), CircleJoinActivity::class.java)
                    .putExtra("data", adapterRecommend.list.get(adapterRecommend.selectedPosition))
                    .putExtra("circle_id",
                        adapterRecommend.list.get(adapterRecommend.selectedPosition).id.toString()))
            }
        }
    }

    override fun initData() {
        loadRecommendList()
    }

    override fun initView() {
        adapterRecommend = CircleRecommendAdapter(requireActivity())
        binding.rvRecommend.setLayoutManager(GridLayoutManager(requireActivity(), 2))
        binding.rvRecommend.setAdapter(adapterRecommend)
    }

    private fun loadRecommendList() {
        vm.getRecommendCircleList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun messageEvent(event: CircleQuitEvent) {
        // Only quit events with owner false call autoRefresh; events with owner true leave the recommend
        // list unchanged.
        if (!event.owner) {
            binding.rvRefreshLayout.autoRefresh()
        }
    }
}
