/*
 * Shows the order list of a circle passed in the "data" extra. onCreate binds the views and
 * attaches a CircleOrderAdapter with a vertical LinearLayoutManager. It then posts groupId,
 * userId, page and pageSize as JSON, and CircleOrderCallback passes the response to the view
 * model. The view model's orderResult observer fills the adapter on code 0, replacing the list
 * when page is 1 and appending otherwise, and shows the server message for any other code.
 */
package com.torteren.secondmoveliveproject.activity.circle

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.adapter.circle.CircleOrderAdapter
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.databinding.CircleOrderBinding
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi

class CircleOrderActivity : BaseActivityNew() {

    private lateinit var binding: CircleOrderBinding;
    private lateinit var vm: CircleViewModel;
    private var circleBean: CircleBean? = null;
    private lateinit var adapter: CircleOrderAdapter;

    /**
     * Paging values sent with the request; page also decides in the observer whether results
     * replace or extend the list.
     */
    private var page = 1;
    private var pageSize = 20;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bind the layout's views; every one of them is required
        val view = layoutInflater.inflate(R.layout.activity_circle_order, null, false)
        val ivBack = view.findViewById<ImageView>(R.id.iv_back)
            ?: throw missingView(view, R.id.iv_back)
        val llRoot = view.findViewById<RelativeLayout>(R.id.ll_root)
            ?: throw missingView(view, R.id.ll_root)
        val rv = view.findViewById<RecyclerView>(R.id.rv)
            ?: throw missingView(view, R.id.rv)
        binding = CircleOrderBinding(view as LinearLayout, ivBack, llRoot, rv);
        setContentView(binding.root);

        setupRootView(binding.llRoot);

        vm = CircleViewModel();

        // Registered before the request that ends onCreate, so a response has an observer to
        // reach.
        vm.orderResult.observe(this, Observer {
            if (it.code == 0) {
                if (page == 1) {
                    // On page 1 the adapter takes the response list itself; on later pages rows
                    // are added, so 20 rows from page 1 plus 20 from page 2 give 40.
                    adapter.list = it.data
                } else {
                    adapter.list.addAll(it.data)
                }

                // Redraws the whole list, which covers both the replace case and the append case.
                adapter.notifyDataSetChanged();
            } else {
                ToastUtils.showToast(it.msg)
            }
        })

        binding.ivBack.setOnClickListener {
            finish()
        }
        // Created before the request is issued, so the lateinit adapter is set by the time the
        // observer uses it.
        adapter = CircleOrderAdapter();
        binding.rv.adapter = adapter;
        binding.rv.layoutManager = LinearLayoutManager(this);


        val serializableExtra = intent.getSerializableExtra("data");
        if (serializableExtra != null) {
            circleBean = serializableExtra as CircleBean
        }

        val userId = UserInfoHelper.getUserInfo(this).data.id.toString()
        val groupId = circleBean!!.id.toString()
        // Values are typed Any so that page and pageSize serialize as JSON numbers while the ids
        // are sent as strings.
        val params = HashMap<String, Any>()
        params["groupId"] = groupId
        params["userId"] = userId
        params["page"] = page
        params["pageSize"] = pageSize
        EasyHttp.post(BaseNetWorkAllApi.APP_CIRCLE_ORDER).upJson(Gson().toJson(params))
            .execute(CircleViewModel.CircleOrderCallback(vm))

    }

    /**
     * Builds the exception for a required view that is absent, naming it by its full resource
     * name.
     */
    private fun missingView(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
}
