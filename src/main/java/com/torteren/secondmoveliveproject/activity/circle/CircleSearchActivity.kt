/*
 * Searches circles by the typed text and lists the matches. Tapping a match opens
 * CircleDetailActivity with that circle's id. The search button posts the user id and trimmed text
 * as JSON through EasyHttp. CircleViewModel.SearchCallback passes the response into
 * viewModel.searchResult, which this activity observes to fill the adapter. Each successful
 * response carries one CircleBean.
 */
package com.torteren.secondmoveliveproject.activity.circle

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.torteren.secondmoveliveproject.adapter.circle.CircleListAdapter
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.databinding.CircleSearchBinding
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import java.util.HashMap

class CircleSearchActivity : BaseActivityNew() {

    private lateinit var viewModel: CircleViewModel

    private lateinit var binding: CircleSearchBinding

    private lateinit var adapter: CircleListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CircleSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initRootLayout(binding.container)
        viewModel = CircleViewModel()
        viewModel.searchResult.observe(this) {
            if (it.code == 0) {
                val bean = it.data
                // A returned id of 0 counts as no match: the list is emptied and the empty state
                // is shown.
                if (bean.id == 0) {
                    adapter.list.clear()
                    adapter.notifyDataSetChanged()
                    binding.emptyState.stateLayout.visibility = View.VISIBLE
                    return@observe
                }
                // A match replaces the list, so earlier search results do not stay in it.
                adapter.list.clear()
                adapter.list.add(it.data)
                adapter.notifyDataSetChanged()
                binding.emptyState.stateLayout.visibility = View.GONE
            } else {
                ToastUtils.show(it.msg)
            }
        }
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.tvSearch.setOnClickListener {
            // Blank or whitespace-only input sends no request. It empties the list and shows the
            // empty state instead.
            if (binding.etContent.text.toString().trim().isBlank()) {
                adapter.list.clear()
                adapter.notifyDataSetChanged()
                binding.emptyState.stateLayout.visibility = View.VISIBLE
                return@setOnClickListener
            }
            val map = HashMap<String, Any>()
            map["userId"] = UserInfoHelper.getUserInfo(this).data.id
            map["content"] = binding.etContent.text.toString().trim()
            val json = Gson().toJson(map)
            EasyHttp.post(BaseNetWorkAllApi.APP_SEARCH_CIRCLE_BY_ID).upJson(json)
                .execute(CircleViewModel.SearchCallback(viewModel))
        }
        // The adapter is created after the listeners are attached. Those listeners only touch it
        // when events fire, which happens after onCreate has assigned it.
        adapter = CircleListAdapter(this)
        binding.rv.adapter = adapter
        binding.rv.layoutManager = LinearLayoutManager(this)
        adapter.itemListener = SearchResultListener()
        // Until the first search, the screen starts in its empty state.
        binding.emptyState.stateLayout.showEmpty()
    }

    private inner class SearchResultListener : CircleListAdapter.AdapterItemListener {

        override fun onClick(view: View, type: Int, position: Int) {
            // The tapped position indexes the adapter's list.
            val bean = adapter.list[position]
            startActivity(
                Intent(this@CircleSearchActivity, CircleDetailActivity::class.java).putExtra(
                    "id",
                    bean.id
                )
            )
        }

    }

}
