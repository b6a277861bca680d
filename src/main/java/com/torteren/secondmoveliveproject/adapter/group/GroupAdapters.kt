/*
 * RowHolder builds a horizontal row in code: the avatar, then a text view that takes the remaining
 * width, then any buttons appended after it. The three adapters all reuse it. GroupUserAdapter
 * turns the row vertical, GroupSignAdapter shows the nick and sign-in time, and JoinCheckAdapter
 * adds reject and agree buttons once per holder and reports taps to actionListener. Each adapter
 * reads a list that the caller fills and notifies about.
 */
package com.torteren.secondmoveliveproject.adapter.group

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.bean.group.GroupPreviewBean
import com.torteren.secondmoveliveproject.bean.group.JoinGroupCheckBean
import com.torteren.secondmoveliveproject.utils.ImageLoader

/** A row holder: an avatar, texts and (optionally) buttons, built in code. */
class RowHolder(val row: LinearLayout) : RecyclerView.ViewHolder(row) {
    val avatar = ImageView(row.context)
    val text = TextView(row.context)
    val buttons = ArrayList<TextView>()

    init {
        // 40 dp in pixels, e.g. 120 px at density 3.
        val size = (40 * row.resources.displayMetrics.density).toInt()
        row.orientation = LinearLayout.HORIZONTAL
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        row.addView(avatar, LinearLayout.LayoutParams(size, size))
        // Width 0 with weight 1 gives the text whatever space the avatar and any buttons leave.
        row.addView(text, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
    }

    /**
     * Each call appends a new button to the end of the row and to buttons, so an index in buttons
     * follows the order of the calls.
     */
    fun button(label: String): TextView = TextView(row.context).also {
        it.text = label
        it.setPadding(24, 12, 24, 12)
        row.addView(it)
        buttons.add(it)
    }

    companion object {
        fun create(parent: ViewGroup) = RowHolder(LinearLayout(parent.context))
    }
}

/** The online members of a group preview (avatar and nick). */
class GroupUserAdapter : RecyclerView.Adapter<RowHolder>() {
    val list: MutableList<GroupPreviewBean.Member> = ArrayList()

    /**
     * Changing the orientation after RowHolder's init stacks the avatar above the text.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RowHolder.create(parent).also { it.row.orientation = LinearLayout.VERTICAL }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        ImageLoader.loadAvatar(list[position].pic, holder.avatar)
        holder.text.text = list[position].nick
    }

    override fun getItemCount() = list.size
}

/** The latest sign-ins of a group. */
class GroupSignAdapter(private val context: Context) : RecyclerView.Adapter<RowHolder>() {
    val list: MutableList<GroupPreviewBean.SignItem> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RowHolder.create(parent)

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        ImageLoader.loadAvatar(list[position].pic, holder.avatar)
        // A null createtime prints nothing, which leaves the nick with two trailing spaces.
        holder.text.text = "${list[position].nick}  ${list[position].createtime ?: ""}"
    }

    override fun getItemCount() = list.size
}

/** Pending applications to join a group, each with agree and reject. */
class JoinCheckAdapter(private val context: Context) : RecyclerView.Adapter<RowHolder>() {
    var list: ArrayList<JoinGroupCheckBean?> = ArrayList()
    var actionListener: ActionListener? = null

    interface ActionListener {
        fun onItemClick(item: JoinGroupCheckBean)
        fun onRejectClick(item: JoinGroupCheckBean)
        fun onAgreeClick(item: JoinGroupCheckBean)
    }

    /**
     * The buttons are added here, once per holder, so rebinding never adds more; index 0 is reject
     * (拒绝) and index 1 is agree (同意).
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RowHolder.create(parent).also {
        it.button("拒绝")
        it.button("同意")
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        // A null entry is skipped before any view or listener is set.
        val item = list[position] ?: return
        ImageLoader.loadAvatar(item.pic, holder.avatar)
        holder.text.text = item.nick
        holder.row.setOnClickListener { actionListener?.onItemClick(item) }
        holder.buttons[0].setOnClickListener { actionListener?.onRejectClick(item) }
        holder.buttons[1].setOnClickListener { actionListener?.onAgreeClick(item) }
    }

    override fun getItemCount() = list.size
}
