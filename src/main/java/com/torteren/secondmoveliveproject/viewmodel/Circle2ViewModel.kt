package com.torteren.secondmoveliveproject.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.circle.CircleSignInInfoBean
import com.torteren.secondmoveliveproject.bean.circle.CircleStatisticsBean

/** A circle's income statistics and sign-in state. */
class Circle2ViewModel {
    val statisticsData = MutableLiveData<WrapperBean<Any>>()
    val signInInfoData = MutableLiveData<WrapperBean<Any?>>()
    val signInResult = MutableLiveData<WrapperBean<Any?>>()

    fun loadSignInInfo(map: HashMap<String, Any>) {
        EasyHttp.post(BaseNetWorkAllApi.APP_CIRCLE_SIGN_INFO).upJson(Gson().toJson(map)).accessToken(true)
            .execute(CircleViewModel.Callback(signInInfoData, CircleSignInInfoBean::class.java))
    }

    /** Signs the user in to the circle named by the map's groupId; the reply's data is the number of diamonds given. */
    fun signIn(map: HashMap<String, Any>) {
        EasyHttp.post(BaseNetWorkAllApi.APP_CIRCLE_SIGN_IN).upJson(Gson().toJson(map)).accessToken(true)
            .execute(CircleViewModel.Callback(signInResult, CircleViewModel.TEXT))
    }

    class CircleStatisticsCallback(vm: Circle2ViewModel) : CircleViewModel.Callback<Any>(vm.statisticsData, CircleStatisticsBean::class.java)
}
