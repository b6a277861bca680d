/*
 * Shows a list of image URLs, one per item, with an optional paywall. When unlockCount is -1 every
 * image loads normally; otherwise only positions below unlockCount do, and the rest load blurred
 * with a pay button and a tip counting the locked images. Tapping the pay button calls
 * OnUnlockListener.onUnlock.
 */
package com.torteren.secondmoveliveproject.adapter.circle

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.databinding.ImageItemBinding
import com.torteren.secondmoveliveproject.utils.ImageLoader

/**
 * 单个显示适配器
 */
class ImagePreviewAdapter private constructor(
    var unlockCount: Int,
    var list: ArrayList<String>
) : RecyclerView.Adapter<ImagePreviewAdapter.ViewHolder>() {

    /**
     * Starts with no lock and an empty list; both are plain vars, so changing them needs a notify
     * call to redraw.
     */
    constructor() : this(-1, ArrayList())  // 默认构造

    var listener: OnUnlockListener? = null

    interface OnUnlockListener {
        fun onUnlock()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.item_circle_dynamic_detail_img, parent, false)
        return ViewHolder(ImageItemBinding.bind(v))
    }

    override fun onBindViewHolder(holder: ViewHolder, index: Int) {
        // Both pay views are hidden first so that a recycled holder that was locked does not keep
        // them.
        holder.binding.tvPay.visibility = View.GONE
        holder.binding.tvPayShowTip.visibility = View.GONE

        // With 5 URLs and unlockCount 2, items 0 and 1 load clear and items 2 to 4 blur, each tip
        // counting 3 images.
        if (unlockCount != -1) {
            if (index < unlockCount) {
                ImageLoader.loadImage(list[index],holder.binding.ivImage)
            } else {
                ImageLoader.loadBlur(list[index],holder.binding.ivImage,25)
                holder.binding.tvPay.visibility = View.VISIBLE
                holder.binding.tvPayShowTip.visibility = View.VISIBLE
                holder.binding.tvPayShowTip.text = "付费查看${list.size - unlockCount}张图片"
            }
        } else {
            ImageLoader.loadImage(list[index],holder.binding.ivImage)
        }

        // The listener is attached on every item, but tvPay is visible only on locked ones.
        holder.binding.tvPay.setOnClickListener {
            listener?.onUnlock()
        }
    }

    override fun getItemCount(): Int = list.size

    inner class ViewHolder(val binding: ImageItemBinding) : RecyclerView.ViewHolder(binding.root)
}
