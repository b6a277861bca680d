/*
 * Shows a vertically swiping feed of short videos for a user id, moving one shared VideoView into
 * whichever page is current. onCreate builds the player, asks VideoOrAudioViewModel for the first
 * page and wires the ViewPager2 and refresh layout. Every response comes back through the observed
 * wallData and lands in onDataLoaded, which replaces or appends the adapter list depending on
 * page. changeItem detaches the player, points it at the new item's address and re-attaches it,
 * while isResume, set by onResume and onPause, decides whether playback starts. Chat and like taps
 * pass through isSexAllowed first.
 */
package com.torteren.secondmoveliveproject.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.doOnLayout
import androidx.viewpager2.widget.ViewPager2
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity
import com.torteren.secondmoveliveproject.adapter.VideoWallAdapter
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.VideoWallBean
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.databinding.ActivityVideoListBinding
import com.torteren.secondmoveliveproject.utils.ClickUtils
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.preload.PreloadManager
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper
import com.torteren.secondmoveliveproject.utils.view.VideoViewUtils
import com.torteren.secondmoveliveproject.viewmodel.VideoOrAudioViewModel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import xyz.doikki.videoplayer.ijk.IjkPlayerFactory
import xyz.doikki.videoplayer.player.VideoView

/**
 * Des:视频列表页-抖音下滑规则
 */
class VideoListShortActivity : BaseActivityNew() {

    private lateinit var binding: ActivityVideoListBinding
    private lateinit var adapter: VideoWallAdapter

    lateinit var videoOrAudioVM: VideoOrAudioViewModel

    //预加载
    private var preloadManager: PreloadManager? = null
    /**
     * Created once in onCreate and reused for every page; onDestroy releases it.
     */
    private var videoView: VideoView? = null

    /**
     * -1 means no page has been bound yet; changeItem compares against this to skip repeated calls
     * for the same position.
     */
    private var currentPosition = -1
    private var isResume = true

    private var userId = ""
    /**
     * 1-based number of the most recent request; onDataLoaded reads it to choose between replacing
     * and appending.
     */
    private var page = 1


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflate: View = layoutInflater.inflate(R.layout.activity_video_list, null, false)
        binding = ActivityVideoListBinding.bind(inflate)
        setContentView(binding.root)

        //接收跳转参数
        val user_id = intent.getStringExtra("user_id")
        if (user_id != null) userId = user_id

        //预加载
        preloadManager = PreloadManager.getInstance(this)
        videoView = VideoView(this)
        videoView?.apply {
            setPlayerFactory(IjkPlayerFactory())
            setLooping(true)
            setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP)
            // The listener and the page callback both receive the activity, so getVideoView,
            // isResumeState and changeItem are the state they can reach.
            setOnStateChangeListener(VideoStateChangeListener(this@VideoListShortActivity))
        }
        binding.srView.setEnableAutoLoadMore(true)

        //流程 视频列表
        videoOrAudioVM = VideoOrAudioViewModel()
        // Responses to the first load, refresh and load-more all arrive here.
        videoOrAudioVM.videoWallData.observe(this) { onDataLoaded(it) }
        videoOrAudioVM.loadVideoWall(userId, page)

        //适配器 点赞等操作
        adapter = VideoWallAdapter(this).apply {
            itemListener = VideoWallItemClickListener()
        }
        binding.vp2.orientation = ViewPager2.ORIENTATION_VERTICAL
        binding.vp2.adapter = adapter
        binding.vp2.registerOnPageChangeCallback(VideoPageChangeCallback(this))

        binding.srView.setOnLoadMoreListener { layout -> loadMore(layout) }
        binding.srView.setOnRefreshListener { layout -> refresh(layout) }
    }

    override fun onResume() {
        super.onResume()
        isResume = true
        videoView!!.start()
    }

    override fun onPause() {
        super.onPause()
        isResume = false
        videoView?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        videoView?.release()
    }

    private fun onDataLoaded(data: WrapperBean<*>) {
        // These run before the code check, so they happen for failed responses too.
        binding.srView.finishLoadMore()
        binding.srView.finishRefresh()
        // Any non-zero code leaves the list unchanged, and a failed later page is asked for again next time.
        if (data.code != 0) {
            if (page > 1) page--
            return
        }
        if (page == 1) {
            binding.srView.setEnableLoadMore(true)
            currentPosition = -1
            // Page 1 replaces the whole list; for example, after a refresh, 10 new items replace
            // the 30 already shown.
            adapter.list = data.data as ArrayList<VideoWallBean>
            adapter.notifyDataSetChanged()
            // The player moves to the shown page once the new pages are laid out.
            binding.vp2.doOnLayout { changeItem(binding.vp2.currentItem) }
        } else {
            // An empty later page is taken as the end of the data.
            if ((data.data as ArrayList<VideoWallBean>).isEmpty()) binding.srView.setEnableLoadMore(false)
            val temp = data.data as ArrayList<VideoWallBean>
            adapter.list.addAll(temp)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * 加载更多。
     */
    private fun loadMore(it: RefreshLayout) {
        // For example, page 2 becomes 3, and onDataLoaded appends the result.
        page++
        videoOrAudioVM.loadVideoWall(userId, page)

    }
    private fun refresh(it: RefreshLayout) {
        page=1
        videoOrAudioVM.loadVideoWall(userId, page)
    }

  fun getVideoView(): VideoView? {
        return videoView
    }
  fun isResumeState(): Boolean {
        return isResume
    }

    /**
     * 根据视频在数据源中的位置取出相应的播放地址
     */
    fun changeItem(position: Int) {
        if (currentPosition == position) return
        // Pages are found by a view tag equal to their adapter position; if that page is not laid
        // out yet, nothing changes and a later call for it binds the player.
        val view = binding.vp2.findViewWithTag<View>(position) ?: return
        currentPosition = position

        // The player is released and taken from its old page first, because a view can have only
        // one parent.
        videoView?.release()
        VideoViewUtils.removeViewFromParent(videoView)
        if (!TextUtils.isEmpty(adapter.list[position].video)) {
            // The item's raw address goes through PreloadManager, which returns the address to
            // play.
            val playUrl = preloadManager!!.getPlayUrl(adapter.list[position].video)
            videoView?.setUrl(playUrl)
            videoView?.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP)
            val controller = view.findViewById<FrameLayout>(R.id.fl_video)
            // Index 0 places the video beneath the frame's other children.
            controller?.addView(videoView, 0) //添加到控制器的第一个索引
            //开始播放
            if (isResume) {
                System.out.println("xy---> changeItem  isResume  true")
                videoView?.start()
            }
        }
    }
    /**
     * ViewPager2 item 点击回调
     */
    inner class VideoWallItemClickListener : VideoWallAdapter.OnVideoWallItemListener {
        override fun onChatClick(wallBean: VideoWallBean) {
            if (ClickUtils.isFastDoubleClick()) return
            if (isSexAllowed(this@VideoListShortActivity, wallBean.sex))
                ChatActivity.startChat(
                    this@VideoListShortActivity,
                    wallBean.usercode,
                    wallBean.nick
                )
        }

        override fun onLikeClick(wallBean: VideoWallBean) {
            if (ClickUtils.isFastDoubleClick()) return
            if (isSexAllowed(this@VideoListShortActivity, wallBean.sex))
                videoOrAudioVM.like(
                    wallBean.usercode.toString(),
                    wallBean.id.toString(),
                    this@VideoListShortActivity
                )
        }
    }

    companion object {
        /**
         * 与当前用户同性时提示并返回 false。
         */
        fun isSexAllowed(activity: VideoListShortActivity, sex: Int): Boolean {
            if (sex == UserInfoHelper.getUserInfo(activity).data.sex) {
                ToastUtils.showToast("\u540c\u6027\u4e4b\u95f4,\u7981\u6b62\u4ea4\u6d41")
                return false
            }
            return true
        }
    }
}
