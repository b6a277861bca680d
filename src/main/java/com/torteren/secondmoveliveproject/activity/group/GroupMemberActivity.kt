/*
 * Shows a group's members in a RecyclerView built in code. The group bean comes from the "data"
 * extra, and its id is passed to the view model's loadMembers. The answer arrives through
 * memberList: on code 0 it replaces the adapter's list, otherwise its msg is toasted. The observer
 * is registered before the load starts. If the extra is missing, the safe call skips the load and
 * the list stays empty.
 */
package com.torteren.secondmoveliveproject.activity.group

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.adapter.group.GroupUserAdapter
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.group.GroupInfoBean
import com.torteren.secondmoveliveproject.bean.group.GroupPreviewBean
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.viewmodel.GroupViewModel

/** The members of the group given as "data". */
class GroupMemberActivity : BaseActivityNew() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = RecyclerView(this)
        setContentView(list)
        fitStatusBar(list)
        val adapter = GroupUserAdapter()
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        val vm = GroupViewModel()
        vm.memberList.observe(this) {
            if (it.code == 0) {
                adapter.list.clear()
                @Suppress("UNCHECKED_CAST")
                adapter.list.addAll(it.data as List<GroupPreviewBean.Member>)
                adapter.notifyDataSetChanged()
            } else {
                ToastUtils.show(it.msg)
            }
        }
        (intent.getSerializableExtra("data") as GroupInfoBean?)?.let { vm.loadMembers(it.id) }
    }
}
