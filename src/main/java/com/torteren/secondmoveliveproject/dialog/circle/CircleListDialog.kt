/*
 * Shows a list of circles in an alert dialog built over a vertical RecyclerView. The init block
 * inflates the layout, wraps the checked list view in the binding, builds the dialog and attaches
 * an adapter over the given list. Item clicks reach the caller only after setItemClickListener
 * stores its listener on that adapter.
 */
package com.torteren.secondmoveliveproject.dialog.circle

import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.app.AlertDialog

import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.adapter.circle.CircleListAdapter2
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.databinding.CircleListBinding
import com.torteren.secondmoveliveproject.dialog.DialogHelper

class CircleListDialog constructor(private val context: AppCompatActivity, arrayList: ArrayList<CircleBean>) {
    private val binding: CircleListBinding
    val dialog: AlertDialog

    private val adapter: CircleListAdapter2

    init{
        val root = context.layoutInflater.inflate(R.layout.dialog_circle_list,
            null, false)
        val rvCircle = root.findViewById<RecyclerView>(R.id.rv_circle)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.rv_circle)}")
        binding = CircleListBinding(root as LinearLayout, rvCircle)
        dialog = DialogHelper.createAlertDialog(context, binding.rootView, 20, true)
        adapter = CircleListAdapter2(context, arrayList)

        binding.rvCircle.layoutManager = LinearLayoutManager(context)
        binding.rvCircle.adapter = adapter
    }

    /**
     * The adapter is created in init, so this can be called right after construction. Each call
     * assigns over the previous listener.
     */
    fun setItemClickListener(onclick : CircleListAdapter2.OnItemClickListener){
        adapter.onItemClickListener = onclick
    }
}
