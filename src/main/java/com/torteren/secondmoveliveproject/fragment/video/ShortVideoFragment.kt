/*
 * Plays the first entry of a video wall in a looping, centre-cropped player and lets the user open
 * that entry's video list, chat with them or start a video call. onCreateView builds the VideoView
 * and asks VideoOrAudioViewModel for the wall. The observer hands the result to onVideoDataLoaded,
 * which stores the entry in currentVideo and attaches the player to flVideo. Whether the player
 * runs is decided only in updatePlayback, which lifecycle callbacks, visibility changes and data
 * loading all call after setting their flags. Chat and call are refused when the entry's sex
 * equals the signed-in user's.
 */
package com.torteren.secondmoveliveproject.fragment.video

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation

import androidx.core.view.isVisible

import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity
import com.torteren.secondmoveliveproject.activity.VideoListShortActivity
import com.torteren.secondmoveliveproject.base.BaseFragment2
import com.torteren.secondmoveliveproject.bean.VideoWallBean
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.databinding.ShortVideoBinding
import com.torteren.secondmoveliveproject.viewmodel.VideoOrAudioViewModel
import com.torteren.secondmoveliveproject.utils.ClickUtils
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.view.VideoViewUtils
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper

import xyz.doikki.videoplayer.ijk.IjkPlayerFactory
import xyz.doikki.videoplayer.player.VideoView

/**
 * 短视频
 */
class ShortVideoFragment : BaseFragment2() {
    private var isResumed = false
    lateinit var videoOrAudioVM: VideoOrAudioViewModel
    private var videoView: VideoView? = null
    lateinit var binding: ShortVideoBinding
    override fun initData() {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ShortVideoBinding.inflate(inflater, container, false)
        videoView = VideoView(requireActivity())
        videoView?.setPlayerFactory(IjkPlayerFactory())
        videoView?.setLooping(true)
        videoView?.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP)
        videoOrAudioVM = VideoOrAudioViewModel()
        videoOrAudioVM.videoWallData.observe(viewLifecycleOwner) {
            onVideoDataLoaded(it)
        }
        videoOrAudioVM.loadVideoWall("", 1)
        return binding.root
    }

    override fun initView() {
        // Scales llVideo between 0.8 and 0.9 of its size around its centre. With REVERSE and
        // INFINITE, each 500 ms leg alternates direction, so one grow-and-shrink cycle takes one
        // second.
        val animation = ScaleAnimation(
            0.8f,
            0.9f,
            0.8f,
            0.9f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        ).apply {
            duration = 500L
            fillAfter = true
            repeatMode = Animation.REVERSE
            repeatCount = Animation.INFINITE
        }
        val set = AnimationSet(true).apply {
            addAnimation(animation)
        }
        binding.llVideo?.startAnimation(set)
    }
    /**
     * Third gate for playback. It is public, but a change only takes effect at the next
     * updatePlayback call.
     */
    var autoPlay = true
    private var currentVideo: VideoWallBean? = null
    private  var isVisibleToUser= false
    /**
     * @param allData 获取视频墙成功，添加数据
     */
    private fun onVideoDataLoaded(allData: WrapperBean<ArrayList<VideoWallBean>>) {
        if (allData.code == 0) {
            if (allData.data.isNotEmpty()) {
                // Only the first entry is used; the rest of the list is ignored.
                currentVideo = allData.data[0]
                val video = allData.data[0].video
                binding.llOnline.isVisible = currentVideo?.onlinestatus == 1
                // The same player is reused for each load, so it is released and detached first,
                // because Android's addView throws if the child still has a parent.
                videoView?.release();
                VideoViewUtils.removeViewFromParent(videoView);
                videoView?.setUrl(video);
                videoView?.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP)
                binding.flVideo.addView(videoView)
                println("xy---> changeItem  isResume  true");
                updatePlayback()
            }
        }
    }

    override fun initListener() {
        binding.flVideo.setOnClickListener {
            openUserList()
        }

        binding.ivCover.setOnClickListener {
            openChat()
        }

        binding.llVideo.setOnClickListener {
            startCall()
        }
    }

    /**
     * 打开短视频列表
     */
    private fun openUserList() {
        // Taps are dropped when ClickUtils reports a fast double click, and nothing happens until
        // a video has loaded into currentVideo.
        if (ClickUtils.isFastDoubleClick()) {
            return
        }
        currentVideo?.let {
            startActivity(Intent(activity, VideoListShortActivity::class.java).putExtra("user_id", it.getId().toString()))
        }
    }

    /**
     * 打开聊天界面
     */
    private fun openChat() {
        if (ClickUtils.isFastDoubleClick()) {
            return
        }
        currentVideo?.let {
            if (checkSexAllowed(it.getSex())) {
                ChatActivity.start(requireActivity(), it.getUsercode().toString(), it.getNick())
            }
        }
    }

    /**
     * 发起视频通话
     */
    private fun startCall() {
        if (ClickUtils.isFastDoubleClick()) {
            return
        }
        currentVideo?.let {
            if (checkSexAllowed(it.getSex())) {
                videoOrAudioVM.startVideoCall(it.getUsercode().toString(), it.getId().toString(), requireActivity())
            }
        }
    }

    /**
     * Returns false and shows a toast when the entry's sex equals the current user's sex. Any
     * other value, including an unrecognised code, returns true.
     */
    private fun checkSexAllowed(sex: Int): Boolean {
        return if (sex == UserInfoHelper.getUserInfo(requireActivity()).data.sex) {
            ToastUtils.show("同性之间,禁止交流")
            false
        } else {
            true
        }
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
        updatePlayback()
        println("xy-----> onresume")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // onCreateView builds a new player for the next view.
        videoView?.release()
    }

    override fun onPause() {
        super.onPause()
        // Clearing the flag before updatePlayback makes the pause take effect.
        isResumed = false

        updatePlayback()
        println("xy-----> onpause");
    }

    /**
     * This can arrive before onCreateView, when updatePlayback does nothing because videoView is
     * still null. The stored flag is used once data loading or onResume calls it again.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        println("xy-----> setUserVisibleHint :  $isVisibleToUser")
        this.isVisibleToUser = isVisibleToUser

        updatePlayback()
    }


    fun updatePlayback(){
        val videoView = this.videoView ?: return
        when {
            // Plays only when all three flags are true; any false flag pauses. For example,
            // resumed with autoPlay on but not visible to the user pauses the player.
            isResumed && isVisibleToUser && autoPlay -> videoView.start()
            else -> videoView.pause()
        }
    }
}
