/*
 * Lists destiny-pool posts that are fetched once, during initView. initView attaches the inline
 * adapter over posts and then posts the list request. On a zero code the reply's data replaces the
 * list and the adapter refreshes; otherwise the server's msg or the error message is toasted. Each
 * row shows the poster's avatar and "nick: message", and a tap opens the reply dialog for that
 * post.
 */
package com.torteren.secondmoveliveproject.activity.destiny

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.adapter.group.RowHolder
import com.torteren.secondmoveliveproject.base.BaseActivity
import com.torteren.secondmoveliveproject.bean.DestinyPoolBean
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.dialog.DestinyPoolReplyDialog
import com.torteren.secondmoveliveproject.utils.ImageLoader
import com.torteren.secondmoveliveproject.utils.ToastUtils

/** The destiny pool: the server's posts; a tap opens the reply dialog. */
class DestinyPoolActivity : BaseActivity() {
    /**
     * Backing data of the adapter; empty until a successful load replaces its contents.
     */
    private val posts = ArrayList<DestinyPoolBean>()
    private val adapter = object : RecyclerView.Adapter<RowHolder>() {
        override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int) = RowHolder.create(parent)
        override fun onBindViewHolder(holder: RowHolder, position: Int) {
            val bean = posts[position]
            ImageLoader.loadAvatar(bean.pic, holder.avatar)
            holder.text.text = "${bean.nick}: ${bean.message}"
            // The listener is set again on every bind, so a recycled row opens the dialog for the
            // post it currently shows.
            holder.row.setOnClickListener { DestinyPoolReplyDialog(this@DestinyPoolActivity, bean).replyDialog.show() }
        }
        override fun getItemCount() = posts.size
    }

    override fun getLayoutId() = R.layout.activity_destiny_pool

    /**
     * Nothing to prepare here; all setup happens in initView.
     */
    override fun initData() {}

    override fun initView() {
        val list = findViewById<RecyclerView>(R.id.rv_list)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        // Sent with the access token; the callback below fills the list when the answer arrives.
        EasyHttp.post(BaseNetWorkAllApi.APP_DESTINY_POOL_LIST).accessToken(true).execute(object : SimpleCallBack<String>() {
            override fun onSuccess(t: String) {
                // The TypeToken keeps the generic List<DestinyPoolBean> type, so Gson builds post
                // beans instead of maps.
                val reply: WrapperBean<List<DestinyPoolBean>> = Gson().fromJson(t, object : TypeToken<WrapperBean<List<DestinyPoolBean>>>() {}.type)
                if (reply.code != 0) return ToastUtils.show(reply.msg)
                // Clearing before adding makes a load replace the rows instead of appending
                // duplicates.
                posts.clear()
                posts.addAll(reply.data)
                adapter.notifyDataSetChanged()
            }

            // A failure only shows a toast; the list keeps its previous contents.
            override fun onError(e: ApiException) = ToastUtils.show(e.message)
        })
    }
}
