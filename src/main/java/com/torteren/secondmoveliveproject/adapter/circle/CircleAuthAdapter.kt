/*
 * Shows authentication image URLs in which a blank string stands for an add slot, and forwards add
 * and delete taps to an outside listener. The adapter only reads its list, so every change to the
 * images comes from whoever holds that list, followed by a refresh.
 */
package com.torteren.secondmoveliveproject.adapter.circle

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.databinding.ItemCircleAuthBinding
import com.torteren.secondmoveliveproject.utils.ImageLoader

import java.util.ArrayList

/**
 * 俱乐部认证图片列表
 */
class CircleAuthAdapter(
    private val activity: Activity,
    private val list: ArrayList<String>
) : RecyclerView.Adapter<CircleAuthAdapter.ViewHolder>() {

    /**
     * Receives onAdd for taps on a blank slot and onDelete with the tapped position; with no
     * listener set, taps do nothing.
     */
    var listener: CircleImageAdapter.AuthListener? = null

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding
        //判断当前列表的地址是否为空
        if (list[position].isNullOrBlank()) {
            binding.ivCover.visibility = View.GONE
            binding.imgAdd.visibility = View.VISIBLE
            binding.ivDel.visibility = View.GONE
        } else {
            binding.ivDel.visibility = View.VISIBLE
            binding.ivCover.visibility = View.VISIBLE
            binding.imgAdd.visibility = View.GONE
            ImageLoader.loadImageWithTag(list[position], binding.ivCover, "")
        }
        // The position is captured when the row is bound, so a delete tap reports the index the
        // row had at its last bind.
        binding.ivDel.setOnClickListener { onDeleteClick(position, it) }
        binding.root.setOnClickListener { onRootClick(position, it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemCircleAuthBinding.bind(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_circle_authetication, parent, false)
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * 删除的点击事件
     */
    private fun onDeleteClick(position: Int, v: View?) {
        listener?.onDelete(position)
    }

    /**
     * item 的点击事件
     */
    private fun onRootClick(position: Int, v: View?) {
        // Taps on a filled image do nothing here; only blank slots ask the listener for a new
        // image.
        if (list[position].isNullOrBlank()) {
            //添加认证图片
            listener?.onAdd()
        }
    }

    /**
     * 俱乐部认证图片的 viewHolder
     */
    inner class ViewHolder(val binding: ItemCircleAuthBinding) :
        RecyclerView.ViewHolder(binding.root)
}
