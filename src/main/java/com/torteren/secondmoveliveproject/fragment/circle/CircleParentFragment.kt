/*
 * Switches three child pages under a row of three tab views. Each page is created the first time
 * its tab is picked and is afterwards only hidden and shown. pages holds the created children by
 * tab index, and current is the visible one, -1 before the first switch. onViewCreated opens index
 * 0, and each tab click calls showPage with its own index.
 */
package com.torteren.secondmoveliveproject.fragment.circle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.databinding.FragmentCircleParentBinding

/** The circle square (main page 0): discover, recommended and joined circles under one app bar. */
class CircleParentFragment : Fragment() {
    lateinit var binding: FragmentCircleParentBinding
    /**
     * Indexes match the tabs list: 0 find, 1 recommend, 2 joined.
     */
    private val pages = arrayOfNulls<Fragment>(3)
    private var current = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCircleParentBinding.inflate(inflater, container, false)
        val tabs = listOf(binding.tvFind, binding.tvRecommend, binding.tvJoined)
        tabs.forEachIndexed { i, tab -> tab.setOnClickListener { showPage(i) } }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showPage(0)
    }

    fun showPage(index: Int) {
        // Tapping the tab that is already showing does nothing.
        if (index == current) return
        val t = childFragmentManager.beginTransaction()
        // current is -1 only before the first page, so nothing is hidden then. Otherwise
        // pages[current] was filled when that page was shown.
        if (current >= 0) t.hide(pages[current]!!)
        val page = pages[index]
        if (page == null) {
            pages[index] = when (index) {
                0 -> FindCircleFragment()
                1 -> CircleRecommendFragment()
                else -> CircleJoinFragment()
            }
            // Tagged circle0, circle1 or circle2 in the child manager.
            t.add(R.id.fl_circle_content, pages[index]!!, "circle$index")
        } else {
            t.show(page)
        }
        // commitNow applies the change immediately, so the page is in place before the tab states
        // and current are updated.
        t.commitNow()
        listOf(binding.tvFind, binding.tvRecommend, binding.tvJoined).forEachIndexed { i, tab -> tab.isSelected = i == index }
        current = index
    }
}
