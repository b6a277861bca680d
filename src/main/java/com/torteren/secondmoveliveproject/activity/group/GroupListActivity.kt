/*
 * Lists the groups from the server in a RecyclerView built in code. The list request runs in every
 * onResume, so each return to this screen reloads the groups. A zero code replaces groups and
 * refreshes the inline adapter; otherwise the server's msg or the error text is toasted. Each row
 * shows the group's avatar and name, and a tap starts GroupJoinActivity with the group's shortId
 * as "circle_id".
 */
package com.torteren.secondmoveliveproject.activity.group

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import com.torteren.secondmoveliveproject.adapter.group.RowHolder
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.group.GroupInfoBean
import com.torteren.secondmoveliveproject.utils.ImageLoader
import com.torteren.secondmoveliveproject.utils.ToastUtils

/** The chats page: the groups; a tap opens the group (its chat for a member, else its preview to join). */
class GroupListActivity : BaseActivityNew() {
    /**
     * Backing data of the adapter; empty until the first successful load.
     */
    private val groups = ArrayList<GroupInfoBean>()
    private val adapter = object : RecyclerView.Adapter<RowHolder>() {
        override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int) = RowHolder.create(parent)
        override fun onBindViewHolder(holder: RowHolder, position: Int) {
            val group = groups[position]
            ImageLoader.loadAvatar(group.groupHeads, holder.avatar)
            holder.text.text = group.minGroupName
            // The listener is set on each bind, so a recycled row opens the group it currently
            // shows.
            holder.row.setOnClickListener {
                // The extra carries the group's shortId, not its id.
                startActivity(Intent(this@GroupListActivity, GroupJoinActivity::class.java).putExtra("circle_id", group.shortId))
            }
        }
        override fun getItemCount() = groups.size
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // There is no layout file: the RecyclerView itself is the content view.
        val list = RecyclerView(this)
        setContentView(list)
        fitStatusBar(list)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // Loading here rather than in onCreate refreshes the list each time the screen comes back
        // to the front.
        EasyHttp.post(BaseNetWorkAllApi.GROUP_LIST).accessToken(true).execute(object : SimpleCallBack<String>() {
            override fun onSuccess(t: String) {
                val reply: WrapperBean<List<GroupInfoBean>> = Gson().fromJson(t, object : TypeToken<WrapperBean<List<GroupInfoBean>>>() {}.type)
                if (reply.code != 0) return ToastUtils.show(reply.msg)
                // Clearing before adding keeps repeated resumes from stacking copies of the same
                // groups.
                groups.clear()
                groups.addAll(reply.data)
                adapter.notifyDataSetChanged()
            }

            // On error a toast is shown and the previous rows stay.
            override fun onError(e: ApiException) = ToastUtils.show(e.message)
        })
    }
}
