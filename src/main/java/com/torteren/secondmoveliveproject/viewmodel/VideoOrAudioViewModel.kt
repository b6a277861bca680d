package com.torteren.secondmoveliveproject.viewmodel

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import com.torteren.secondmoveliveproject.bean.VideoWallBean
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.utils.ToastUtils

/** The video wall (every video, or one user's), likes of a video's owner and paid video calls. */
class VideoOrAudioViewModel {
    val videoWallData = MutableLiveData<WrapperBean<ArrayList<VideoWallBean>>>()

    /** Page [page] (from 1) of the wall; [userId] empty for everyone's videos. */
    fun loadVideoWall(userId: String, page: Int) {
        EasyHttp.post(BaseNetWorkAllApi.APP_VIDEO_WALL).params("userId", userId).params("page", page.toString())
            .accessToken(true).execute(WallCallBack(videoWallData))
    }

    fun like(usercode: String, id: String, activity: Activity) {
        EasyHttp.post(BaseNetWorkAllApi.APP_VIDEO_LIKE).params("usercode", usercode).params("id", id)
            .accessToken(true).execute(AnswerCallBack())
    }

    /** Asks the server to start a paid video call with the video's owner; its answer is shown. */
    fun startVideoCall(usercode: String, id: String, activity: FragmentActivity) {
        EasyHttp.post(BaseNetWorkAllApi.APP_VIDEO_CALL).params("usercode", usercode).params("id", id)
            .accessToken(true).execute(AnswerCallBack())
    }

    class WallCallBack(private val data: MutableLiveData<WrapperBean<ArrayList<VideoWallBean>>>) : SimpleCallBack<String>() {
        override fun onError(e: ApiException) {
            data.value = WrapperBean(-1, e.message, ArrayList())
        }

        override fun onSuccess(t: String) {
            data.value = Gson().fromJson(t, object : TypeToken<WrapperBean<ArrayList<VideoWallBean>>>() {}.type)
        }
    }

    /** Shows the server's message. */
    class AnswerCallBack : SimpleCallBack<String>() {
        override fun onError(e: ApiException) {
            ToastUtils.show(e.message)
        }

        override fun onSuccess(t: String) {
            ToastUtils.show(Gson().fromJson(t, WrapperBean::class.java).msg)
        }
    }
}
