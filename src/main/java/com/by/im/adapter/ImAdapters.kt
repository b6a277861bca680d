/*
 * Two RecyclerView adapters. Each draws rows from a public mutable list that the caller fills and
 * then announces with a notify call. CustomImageAdapter builds its cells in code and treats
 * position 0 as an add button. Every other position shows a picture loaded through ImageLoader.
 * While editMode is on, each tap toggles that position in selected, redraws the cell and tells the
 * listener. RedPackDetailAdapter binds one RowHolder per detail: an avatar and a line of text.
 */
package com.by.im.adapter

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.adapter.group.RowHolder
import com.torteren.secondmoveliveproject.bean.CustomImageBean
import com.torteren.secondmoveliveproject.bean.RedPackInfoBean
import com.torteren.secondmoveliveproject.utils.ImageLoader

/** The user's emoji grid: cell 0 adds one; in edit mode a tap selects or unselects a cell. */
class CustomImageAdapter(private val context: Context) : RecyclerView.Adapter<CustomImageAdapter.Cell>() {
    /**
     * Position 0 needs an entry too, because onBindViewHolder reads list[position] before it
     * checks for the add cell.
     */
    val list: MutableList<CustomImageBean> = ArrayList()
    /**
     * Keyed by adapter position, not by item, and kept in tap order, so inserting or removing
     * items leaves keys pointing at old positions.
     */
    val selected: MutableMap<Int, CustomImageBean> = LinkedHashMap()
    var editMode = false
    var listener: Listener? = null

    interface Listener {
        fun onAddImage()
        fun updateSelectionState()
    }

    class Cell(val frame: FrameLayout) : RecyclerView.ViewHolder(frame) {
        val image = ImageView(frame.context)
        val mark = TextView(frame.context)

        init {
            // 80 dp in pixels, e.g. 160 px at density 2.0, used for the cell height and the square
            // image.
            val size = (80 * frame.resources.displayMetrics.density).toInt()
            frame.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size)
            frame.addView(image, FrameLayout.LayoutParams(size, size, Gravity.CENTER))
            frame.addView(mark, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END))
            mark.setTextColor(Color.RED)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Cell(FrameLayout(parent.context))

    override fun onBindViewHolder(holder: Cell, position: Int) {
        val item = list[position]
        if (position == 0) {
            holder.image.setImageDrawable(null)
            holder.mark.text = "+"
            holder.frame.setOnClickListener { if (!editMode) listener?.onAddImage() }
            return
        }
        ImageLoader.load(item.url, holder.image)
        holder.mark.text = if (selected.containsKey(position)) "✓" else ""
        holder.frame.setOnClickListener {
            if (!editMode) return@setOnClickListener
            // remove returns null when the position was not selected, so it is added; a second tap
            // removes it again.
            if (selected.remove(position) == null) selected[position] = item
            notifyItemChanged(position)
            listener?.updateSelectionState()
        }
    }

    override fun getItemCount() = list.size
}

/** Who took how much of a red packet. */
class RedPackDetailAdapter : RecyclerView.Adapter<RowHolder>() {
    val list: MutableList<RedPackInfoBean.Detail> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RowHolder.create(parent)

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        ImageLoader.loadAvatar(list[position].userheads, holder.avatar)
        holder.text.text = "${list[position].nick}  ${list[position].price}钻"
    }

    override fun getItemCount() = list.size
}
