/*
 * Lets the user edit a circle's notice title and content and save them to the server. The circle
 * arrives in the "data" extra, and its notice fields prefill the two inputs. Tapping save posts
 * the trimmed inputs, the circle id and the current user id as JSON. The callback hands the
 * response to the view model, whose noticeResult observer copies the inputs into the circle, posts
 * a CircleInfoChangeEvent on EventBus and finishes on code 0, or otherwise shows the server
 * message.
 */
package com.torteren.secondmoveliveproject.activity.circle

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.Observer

import com.google.gson.Gson
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleInfoChangeEvent
import com.torteren.secondmoveliveproject.databinding.CircleNoticeBinding
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi

import org.greenrobot.eventbus.EventBus

class CircleNoticeActivity : BaseActivityNew() {

    private lateinit var binding: CircleNoticeBinding;


    private lateinit var vm: CircleViewModel;

    /**
     * Set only from the "data" extra at the end of onCreate; both the save listener and the result
     * observer dereference it with !!.
     */
    private var circleBean: CircleBean? = null;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bind the layout's views; every one of them is required
        val view = layoutInflater.inflate(R.layout.activity_circle_notice, null, false)
        val etContent = view.findViewById<EditText>(R.id.et_content)
            ?: throw missingView(view, R.id.et_content)
        val etTitle = view.findViewById<EditText>(R.id.et_title)
            ?: throw missingView(view, R.id.et_title)
        val ivBack = view.findViewById<ImageView>(R.id.iv_back)
            ?: throw missingView(view, R.id.iv_back)
        val llRoot = view.findViewById<RelativeLayout>(R.id.ll_root)
            ?: throw missingView(view, R.id.ll_root)
        val tvSave = view.findViewById<TextView>(R.id.tv_save)
            ?: throw missingView(view, R.id.tv_save)
        // The inflated root is cast to LinearLayout, so the layout's top-level element must be
        // one.
        binding = CircleNoticeBinding(view as LinearLayout, etContent, etTitle, ivBack, llRoot, tvSave);
        setContentView(binding.root);
        setupRootView(binding.llRoot);

        vm = CircleViewModel();
        vm.noticeResult.observe(this, Observer {
            // Clears the loading state that the save listener sets, for every response, successful
            // or not.
            hideLoading();
            if (it.code == 0) {
                // The saved values are read again from the inputs and trimmed the same way as in
                // the request, rather than taken from the response.
                circleBean!!.noticeTitle = binding.etTitle.text.toString().trim();
                circleBean!!.noticeContent = binding.etContent.text.toString().trim();
                EventBus.getDefault().post(CircleInfoChangeEvent(circleBean))
                ToastUtils.showToast("公告更新成功");
                finish();
            } else {
                ToastUtils.showToast(it.msg)
            }
        })

        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.tvSave.setOnClickListener {
            val title = binding.etTitle.text.toString().trim();
            val noticeContent = binding.etContent.text.toString().trim();
            showLoading();
            val groupId = circleBean!!.id.toString()
            val userId = UserInfoHelper.getUserInfo(this).data.id.toString()
            val params = HashMap<String, String>()
            params["groupId"] = groupId
            params["userId"] = userId
            params["noticeTitle"] = title
            params["noticeContent"] = noticeContent
            // CircleNoticeCallback passes the parsed response to vm, which triggers the
            // noticeResult observer above.
            EasyHttp.post(BaseNetWorkAllApi.APP_CIRCLE_NOTICE).upJson(Gson().toJson(params))
                .execute(CircleViewModel.CircleNoticeCallback(vm))
        }


        // Without a "data" extra onCreate returns here and the inputs stay empty, but the
        // listeners above are already attached.
        val serializableExtra = intent.getSerializableExtra("data") ?: return;
        circleBean = serializableExtra as CircleBean


        binding.etTitle.setText(circleBean?.noticeTitle ?: "")
        binding.etContent.setText(circleBean?.noticeContent ?: "")

    }

    /**
     * Builds the exception for a required view that is absent, naming it by its full resource
     * name.
     */
    private fun missingView(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
}
