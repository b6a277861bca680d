/*
 * Shows a user's zone as a check-in button above a list of posts, built in code. targetId is fixed
 * in onCreate and used both by the sign dialog and by the post request. load() runs on every
 * onResume, so the list refreshes each time the screen returns to the foreground.
 */
package com.torteren.secondmoveliveproject.activity.zone

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.by.im.SignDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import com.torteren.secondmoveliveproject.adapter.group.RowHolder
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.utils.ImageLoader
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper

/** A user's zone ("targetId", default the signed-in user): its check-in posts, and the check-in dialog. */
class ZbSMZoneActivity : BaseActivityNew() {
    /**
     * Gson fills these by name from each post. image goes into the row's avatar, and nick and
     * message form its text.
     */
    class Post {
        var nick: String? = null
        var message: String? = null
        var image: String? = null
    }

    /**
     * Shared by the adapter and load(). It changes only when a reply arrives, and
     * notifyDataSetChanged follows each change.
     */
    private val posts = ArrayList<Post>()
    private lateinit var targetId: String
    private val adapter = object : RecyclerView.Adapter<RowHolder>() {
        override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int) = RowHolder.create(parent)
        override fun onBindViewHolder(holder: RowHolder, position: Int) {
            ImageLoader.load(posts[position].image, holder.avatar)
            // For example, nick "Ann" and message "hi" show as "Ann: hi".
            holder.text.text = "${posts[position].nick}: ${posts[position].message}"
        }
        override fun getItemCount() = posts.size
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a "targetId" extra, the zone is the signed-in user's own, with that user's id
        // used as text.
        targetId = intent.getStringExtra("targetId") ?: UserInfoHelper.getUserInfo(this).data.id.toString()
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val sign = TextView(this).apply {
            text = "打卡签到"
            setPadding(36, 36, 36, 36)
            setOnClickListener { SignDialog(this@ZbSMZoneActivity, targetId).dialog.show() }
        }
        val list = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@ZbSMZoneActivity)
            adapter = this@ZbSMZoneActivity.adapter
        }
        root.addView(sign)
        // A height of 0 with weight 1 lets the list take all the height left below the button.
        root.addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(root)
        fitStatusBar(root)
    }

    override fun onResume() {
        super.onResume()
        load()
    }

    fun load() {
        EasyHttp.post(BaseNetWorkAllApi.APP_ZONE_DYNAMIC_LIST).params("otherId", targetId).execute(object : SimpleCallBack<String>() {
            override fun onSuccess(t: String) {
                val reply: WrapperBean<List<Post>> = Gson().fromJson(t, object : TypeToken<WrapperBean<List<Post>>>() {}.type)
                if (reply.code != 0) return ToastUtils.show(reply.msg)
                // Clears before adding, so each reply replaces the posts instead of appending. A
                // non-zero code returns earlier and keeps the old posts.
                posts.clear()
                posts.addAll(reply.data)
                adapter.notifyDataSetChanged()
            }

            override fun onError(e: ApiException) = ToastUtils.show(e.message)
        })
    }
}
