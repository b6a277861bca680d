/*
 * Shows a circle's sign-in posts as a paged, refreshable list, above a pager that holds a sign-in
 * summary fragment. onCreate registers LiveData observers on two view models, wires the refresh,
 * back and pager listeners, builds the list adapter, then reads the CircleBean extra, requests
 * sign-in info and loads the first page. The page counter decides whether a list response replaces
 * or extends the rows. selectedPosition ties a like or unlike tap to the later response that edits
 * that row. loadList reads circleBean with !!, so the extra must be read before any list request.
 */
package com.torteren.secondmoveliveproject.activity.circle

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.adapter.circle.CircleDynamicAdapter
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleDynamicBean
import com.torteren.secondmoveliveproject.bean.circle.CircleSignInInfoBean
import com.torteren.secondmoveliveproject.databinding.CircleSignInListBinding
import com.torteren.secondmoveliveproject.dialog.SelectionDialog
import com.torteren.secondmoveliveproject.fragment.circle.SignInNormalFragment
import com.torteren.secondmoveliveproject.fragment.circle.SignInVipFragment
import com.torteren.secondmoveliveproject.viewmodel.Circle2ViewModel
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper
import java.util.ArrayList
import java.util.HashMap

class CircleSignInListActivity : BaseActivityNew() {

    private lateinit var viewModel: CircleViewModel

    private lateinit var signInVM: Circle2ViewModel

    private lateinit var adapter: CircleDynamicAdapter
    private lateinit var binding: CircleSignInListBinding

    private var signInNormalFragment: SignInNormalFragment? = null
    private var signInVipFragment: SignInVipFragment? = null

    /**
     * Refresh and post deletion reset this to 1, and load-more increments it before the request is
     * sent.
     */
    private var page = 1
    private var pageSize = 10

    /**
     * Stays -1 until the first like or unlike tap; the like observers index the adapter list with
     * it.
     */
    private var selectedPosition = -1

    /**
     * Backing list for SignInPagerAdapter; fragments are appended here before the pager adapter is
     * created.
     */
    private val fragments: ArrayList<Fragment> = ArrayList()

    private var circleBean: CircleBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CircleSignInListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setRootView(binding.llRoot)

        viewModel = CircleViewModel()
        signInVM = Circle2ViewModel()

        viewModel.dynamicListData.observe(this){
            hideLoading()
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            if (it.code == 0){
                // Page 1 replaces the rows; later pages are appended, so rows keep server order
                // across pages.
                if (page == 1){
                    adapter.list = it.data
                }else{
                    adapter.list.addAll(it.data)
                }
                adapter.notifyDataSetChanged()
                // Load-more stays on only when a full page came back: 10 items with pageSize 10
                // enables it, 7 disables it, and null data also disables it because null is not
                // equal to 10.
                binding.refreshLayout.setEnableLoadMore(it.data?.size == pageSize)
            }else{
                binding.refreshLayout.setEnableLoadMore(false)
                ToastUtils.showToast(it.msg)
            }
        }

        //点赞
        viewModel.likeData.observe(this){
            if (it.code == 0){
                // The new action value is parsed from the response data's string form, and the
                // row's like count goes up by one.
                adapter.list[selectedPosition].action = it.data.toString().toInt()
                adapter.list[selectedPosition].laudCount++
                adapter.notifyItemChanged(selectedPosition)
            }else{
                ToastUtils.showToast(it.msg)
            }
        }
        //取消点赞
        viewModel.cancelLikeData.observe(this){
            if (it.code == 0){
                // Unliking resets action to 0 and lowers the count by one, mirroring the like
                // observer above.
                adapter.list[selectedPosition].action = 0
                adapter.list[selectedPosition].laudCount--
                adapter.notifyItemChanged(selectedPosition)
            }else{
                ToastUtils.showToast(it.msg)
            }
        }

        //帖子删除
        viewModel.deleteData.observe(this){
            if (it.code == 0){
                // The row is not removed locally; the list is reloaded from page 1 so the rows
                // match the server.
                page = 1
                loadList()
            }else{
                ToastUtils.showToast(it.msg)
            }
        }

        signInVM.signInInfoData.observe(this){
            if (it.code==0){
                val data = it.data as CircleSignInInfoBean
                // The summary is pushed into existing fragments only when both are non-null.
                // Otherwise one fragment is built from the data: the VIP one when circleBean's
                // role is 2, the normal one for any other role or a null circleBean.
                if (signInNormalFragment!=null&&signInVipFragment!=null){
                    signInNormalFragment!!.setSignInInfo(data)
                    signInVipFragment!!.setSignInInfo(data)
                }else{
                    val bundle = Bundle()
                    bundle.putSerializable("data",data)
                    if (circleBean?.role == 2) {
                        signInVipFragment =  SignInVipFragment()
                        signInVipFragment!!.arguments = bundle
                        fragments.add(signInVipFragment!!)
                    }else{
                        signInNormalFragment = SignInNormalFragment()
                        signInNormalFragment!!.arguments = bundle
                        fragments.add(signInNormalFragment!!)
                    }
                    // The adapter is set only after the fragment is added, so getCount sees it.
                    // The offscreen limit equals the fragment count, so every page stays loaded.
                    binding.viewPager.adapter = SignInPagerAdapter(supportFragmentManager)
                    binding.viewPager.offscreenPageLimit = fragments.size
                }
            }
        }



        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.refreshLayout.setOnRefreshListener {
            page = 1
            loadList()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            page++
            loadList()
        }
        binding.viewPager.addOnPageChangeListener(PageChangeListener())

        adapter = CircleDynamicAdapter(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter.listener = AdapterCallback()


        // Sign-in info is requested only when a CircleBean extra is present, using the current
        // user's id and the circle's id.
        val data = intent.getSerializableExtra("data")
        if (data!=null){
            circleBean = data as CircleBean
            val map = HashMap<String, Any>()
            map["userId"] = UserInfoHelper.getUserInfo(this).data.id
            map["groupId"] = circleBean!!.id
            signInVM.loadSignInInfo(map)
        }

        loadList()

    }

    /**
     * Sends one page request filtered by the "签到" label, using the current page and pageSize; the
     * result arrives through the dynamicListData observer.
     */
    private fun loadList() {
        val map = HashMap<String, Any>()
        map["userId"] = UserInfoHelper.getUserInfo(this).data.id
        map["groupId"] = circleBean!!.id
        map["trendsLabel"] = "签到"
        map["page"] = page
        map["pageSize"] = pageSize
        viewModel.loadDynamicList(map)
    }

    /**
     * Records the tapped position before calling like or cancelLike, because the response
     * observers use selectedPosition to find the row.
     */
    private inner class AdapterCallback : CircleDynamicAdapter.OnActionListener{
        override fun onLikeChanged(position: Int, isLiked: Boolean) {
            selectedPosition = position
            if (!isLiked) {//点赞
                viewModel.like(adapter.list[position].id.toString(), UserInfoHelper.getUserInfo(this@CircleSignInListActivity).data.id.toString())
            }else{//取消点赞
                viewModel.cancelLike(adapter.list[position].id.toString(), UserInfoHelper.getUserInfo(this@CircleSignInListActivity).data.id.toString())
            }
        }

        override fun onPaidContentClick(position: Int, bean: CircleDynamicBean) {

        }

        /**
         * Offers "删除" (and, to the owner, top and essence); the chosen text is routed to a MoreMenuListener bound to
         * this post.
         */
        override fun onMoreSelected(bean: CircleDynamicBean) {
            val dialog = SelectionDialog(this@CircleSignInListActivity)
            dialog.binding.tvTitle.text = "更多"
            val datas = ArrayList<String>()
            if (circleBean?.role == 2) {
                datas.add(if (bean.isTop == 2) "取消置顶" else "置顶")
                datas.add(if (bean.isEssence == 2) "取消精华" else "精华")
            }
            datas.add("删除")
            dialog.setData(datas)
            dialog.selectionListener = MoreMenuListener(bean)
            dialog.dialog.show()
        }
    }

    /**
     * Top and essence act as toggles: any value other than 2 sends 2, and 2 sends 1, so isTop 1
     * becomes 2 and isTop 2 becomes 1.
     */
    private inner class MoreMenuListener(private var bean: CircleDynamicBean): SelectionDialog.SelectionListener{
        override fun onSelected(content: String) {
            when(content){
                "置顶","取消置顶"->{
                    viewModel.setTop(bean.id.toString(), UserInfoHelper.getUserInfo(this@CircleSignInListActivity).data.id.toString(),if (bean.isTop != 2) 2 else 1)
                }
                "精华","取消精华"->{
                    viewModel.setEssence(bean.id.toString(), UserInfoHelper.getUserInfo(this@CircleSignInListActivity).data.id.toString(),if (bean.isEssence != 2) 2 else 1)
                }
                "删除"->{
                    viewModel.deleteDynamic(bean.id.toString(), UserInfoHelper.getUserInfo(this@CircleSignInListActivity).data.id.toString())
                }
            }
        }
    }


    private inner class PageChangeListener : ViewPager.OnPageChangeListener{
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        /**
         * Page 0 highlights the left indicator and every other page highlights the right one, so
         * only two indicator states exist.
         */
        override fun onPageSelected(position: Int) {
            if (position == 0) {
                binding.pointerLeft.setImageResource(R.drawable.circle_shape_indicator_select)
                binding.pointerRight.setImageResource(R.drawable.circle_shape_indicator)
            }else{
                binding.pointerLeft.setImageResource(R.drawable.circle_shape_indicator)
                binding.pointerRight.setImageResource(R.drawable.circle_shape_indicator_select)
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
        }

    }

    /**
     * Reads the activity's shared fragments list, so getCount and getItem follow whatever
     * onCreate's observer has added. The FragmentManager argument is forced non-null with !!.
     */
    inner class SignInPagerAdapter(fm: FragmentManager?) :
        FragmentPagerAdapter(fm!!,) {

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }
    }

}
