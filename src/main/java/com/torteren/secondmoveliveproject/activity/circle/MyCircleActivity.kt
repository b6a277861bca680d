/*
 * Hosts three tab pages in one container. Each fragment is created the first time its tab is
 * picked; after that it is only hidden and shown, so every page keeps its state. pages holds the
 * created fragments by tab index, and current holds the visible index, which is -1 before the
 * first page appears. The start page comes from the "page" extra and defaults to 0.
 */
package com.torteren.secondmoveliveproject.activity.circle

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.databinding.ActivityMyCircleBinding
import com.torteren.secondmoveliveproject.fragment.circle.JoinCircleFragment
import com.torteren.secondmoveliveproject.fragment.circle.MyCreateCircleFragment
import com.torteren.secondmoveliveproject.fragment.circle.MyJoinCircleFragment

/** "My circles" (from the mine page): joined circles as a grid, created circles, joined circles as a list. */
class MyCircleActivity : BaseActivityNew() {
    lateinit var binding: ActivityMyCircleBinding
    /**
     * Filled lazily by showPage; a null slot means that tab's fragment has not been added yet.
     */
    private val pages = arrayOfNulls<Fragment>(3)
    private var current = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyCircleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ivBack.setOnClickListener { finish() }
        // The order of this list fixes each tab's page index: first tab 0, second tab 1, third tab
        // 2.
        listOf(binding.tvJoined, binding.tvCreated, binding.tvMine).forEachIndexed { i, tab -> tab.setOnClickListener { showPage(i) } }
        showPage(intent.getIntExtra("page", 0))
    }

    fun showPage(index: Int) {
        // Tapping the visible tab again does nothing. Because current starts at -1, the first call
        // goes ahead for any other index.
        if (index == current) return
        val t = supportFragmentManager.beginTransaction()
        // current is set only after its page was added, so this slot is filled whenever current is
        // 0 or more.
        if (current >= 0) t.hide(pages[current]!!)
        val page = pages[index]
        if (page == null) {
            // Any index other than 0 or 1 creates the third page.
            pages[index] = when (index) {
                0 -> JoinCircleFragment()
                1 -> MyCreateCircleFragment()
                else -> MyJoinCircleFragment()
            }
            // Added to fl_content only once; later visits take the show branch.
            t.add(R.id.fl_content, pages[index]!!)
        } else {
            t.show(page)
        }
        // commitNow applies the hide, add and show at once, before current records the new index.
        t.commitNow()
        current = index
    }
}
