/*
 * Shows a group's pending join applications in a paged list and lets the viewer approve or reject
 * each one. The group arrives as a serialized GroupInfoBean in the "data" extra. Its id and the
 * page counter feed GroupViewModel.loadJoinApplyList, whose LiveData result either replaces or
 * extends the adapter's list. The nested listener posts approve and reject requests carrying the
 * current user's id and the application's id. A successful result reported through the view model
 * reloads page 1.
 */
package com.torteren.secondmoveliveproject.activity.group

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.torteren.secondmoveliveproject.adapter.group.JoinCheckAdapter
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.base.BaseAppLication
import com.torteren.secondmoveliveproject.bean.group.GroupInfoBean
import com.torteren.secondmoveliveproject.bean.group.JoinGroupCheckBean
import com.torteren.secondmoveliveproject.databinding.GroupCheckJoinBinding
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper
import com.torteren.secondmoveliveproject.viewmodel.GroupViewModel
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi

class GroupCheckJoinActivity : BaseActivityNew() {
    private lateinit var binding: GroupCheckJoinBinding
    private lateinit var adapter: JoinCheckAdapter
    private lateinit var vm: GroupViewModel
    private var data: GroupInfoBean? = null
    private var page = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GroupCheckJoinBinding.inflate(layoutInflater)
        setContentView(binding.root)
        fitStatusBar(binding.llRoot)
        vm = GroupViewModel()
        vm.joinApplyList.observe(this) {
            binding.srView.finishLoadMore()
            binding.srView.finishRefresh()
            // Failed responses leave the list untouched, while the two srView calls above run on
            // every response.
            if (it.code == 0) {
                // Page 1 replaces the whole list, as after a refresh; any later page appends, so
                // page 2 adds its rows below page 1's.
                if (page == 1) {
                    adapter.list = it.data as ArrayList<JoinGroupCheckBean?>
                } else {
                    adapter.list.addAll(it.data as ArrayList<JoinGroupCheckBean?>)
                }
                adapter.notifyDataSetChanged()
            }
        }
        vm.rejectJoinResult.observe(this) {
            if (it.code == 0) {
                page = 1
                vm.loadJoinApplyList(data!!.id, page)
            } else {
                ToastUtils.showToast(it.msg)
            }
        }
        vm.agreeJoinResult.observe(this) {
            if (it.code == 0) {
                page = 1
                vm.loadJoinApplyList(data!!.id, page)
            } else {
                ToastUtils.showToast(it.msg)
            }
        }
        adapter = JoinCheckAdapter(this)
        adapter.actionListener = JoinCheckActionListener(this)
        binding.rvUser.adapter = adapter
        binding.rvUser.layoutManager = LinearLayoutManager(this)

        // load the next page
        binding.srView.setOnLoadMoreListener(OnLoadMoreListener {
            // The counter is advanced before the null checks, so it moves even when no group is
            // set.
            page++
            data?:return@OnLoadMoreListener
            data!!.id?:return@OnLoadMoreListener
            vm.loadJoinApplyList(data!!.id, page)
        })

        // reload from the first page
        binding.srView.setOnRefreshListener(OnRefreshListener {
            page = 1
            data?:return@OnRefreshListener
            data!!.id?:return@OnRefreshListener
            vm.loadJoinApplyList(data!!.id, page)
        })
        (intent.getSerializableExtra("data") as GroupInfoBean?)?.let {
            data = it
            vm.loadJoinApplyList(it.id, page)
        }
    }

    /**
     * This keeps the activity so the handlers can reach its private vm, and each request's result
     * goes to a callback built around that view model.
     */
    class JoinCheckActionListener(private val activity: GroupCheckJoinActivity) : JoinCheckAdapter.ActionListener {
        override fun onItemClick(item: JoinGroupCheckBean) {
        }

        override fun onRejectClick(item: JoinGroupCheckBean) {
            // The request body is JSON with the logged-in user's id as userId and the tapped
            // application's id as applyId.
            val map = HashMap<String, Any?>()
            map["userId"] = UserInfoHelper.getInstance(BaseAppLication.getAppContext()).data.id
            map["applyId"] = item.id
            EasyHttp.post(BaseNetWorkAllApi.APPLY_REJECT_JOIN_GROUP)
                .upJson(Gson().toJson(map))
                .execute(GroupViewModel.RejectJoinCallback(activity.vm))
        }

        override fun onAgreeClick(item: JoinGroupCheckBean) {
            val map = HashMap<String, Any?>()
            map["userId"] = UserInfoHelper.getInstance(BaseAppLication.getAppContext()).data.id
            map["applyId"] = item.id
            EasyHttp.post(BaseNetWorkAllApi.APPLY_AGREE_JOIN_GROUP)
                .upJson(Gson().toJson(map))
                .execute(GroupViewModel.AgreeJoinCallback(activity.vm))
        }
    }
}
