/*
 * Rows are square ImageViews built in code. Assigning list rebinds everything through its setter,
 * while unlockCount is fixed at construction.
 */
package com.torteren.secondmoveliveproject.adapter.circle

import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.utils.ImageLoader

/** A post's pictures in a grid; with [unlockCount] >= 0 only the first ones are clear, a tap on a blurred one reports [dynamicId]. */
class PhotoGridAdapter(private val activity: AppCompatActivity, private val unlockCount: Int) :
    RecyclerView.Adapter<PhotoGridAdapter.ViewHolder>() {
    var dynamicId: Int = 0
    var onPhotoClickListener: OnPhotoClickListener? = null
    var list: ArrayList<String> = ArrayList()
        set(value) {
            field = value
            // Only a new assignment notifies; editing the current list in place needs a separate
            // notify call.
            notifyDataSetChanged()
        }

    interface OnPhotoClickListener {
        fun onPhotoSelected(photoId: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val iv = ImageView(activity)
        // Each square is a quarter of the screen width, e.g. a 1080 px wide screen gives 270 px
        // squares.
        val size = parent.resources.displayMetrics.widthPixels / 4
        iv.layoutParams = ViewGroup.LayoutParams(size, size)
        iv.scaleType = ImageView.ScaleType.CENTER_CROP
        return ViewHolder(iv)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val iv = holder.itemView as ImageView
        // With unlockCount 2 and five pictures, positions 2 to 4 are locked; a negative count
        // locks none, and 0 locks all of them.
        val locked = unlockCount >= 0 && position >= unlockCount
        iv.isActivated = locked
        if (locked) ImageLoader.loadBlur(list[position], iv, 25) else ImageLoader.loadImage(list[position], iv)
        // Taps on clear photos are ignored. A locked photo reports dynamicId, not its own index,
        // so dynamicId must be set before the rows are tapped.
        iv.setOnClickListener { if (locked) onPhotoClickListener?.onPhotoSelected(dynamicId) }
    }

    override fun getItemCount(): Int = list.size

    class ViewHolder(view: ImageView) : RecyclerView.ViewHolder(view)
}
