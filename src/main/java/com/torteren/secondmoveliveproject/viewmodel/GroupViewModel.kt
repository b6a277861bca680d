/*
 * Sends group requests as JSON POSTs and parses each whole reply with Gson into a WrapperBean
 * whose data has the given type, then posts it to one LiveData per request kind. Every request
 * body carries the signed-in user's id from the saved profile. Unlike CircleViewModel, replies are
 * not read field by field, so their names must match WrapperBean's fields, and there is no status
 * fallback and no default data.
 */
package com.torteren.secondmoveliveproject.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import com.torteren.secondmoveliveproject.base.BaseAppLication
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.group.GroupInfoBean
import com.torteren.secondmoveliveproject.bean.group.GroupPreviewBean
import com.torteren.secondmoveliveproject.bean.group.GroupStatisticsBean
import com.torteren.secondmoveliveproject.bean.group.JoinGroupCheckBean
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper
import java.lang.reflect.Type

/** A group's server calls; every reply (or failure) is posted to its LiveData as {code, msg, data}. */
class GroupViewModel {
    /**
     * These LiveData are star-typed, so observers cast data to the type their Callback was given.
     */
    val modifyResult = MutableLiveData<WrapperBean<*>>()
    val unreadCount = MutableLiveData<WrapperBean<*>>()
    val statistics = MutableLiveData<WrapperBean<*>>()
    val previewData = MutableLiveData<WrapperBean<*>>()
    val infoData = MutableLiveData<WrapperBean<*>>()
    val payData = MutableLiveData<WrapperBean<*>>()
    val applyFreeData = MutableLiveData<WrapperBean<*>>()
    val quitData = MutableLiveData<WrapperBean<*>>()
    val noticeResult = MutableLiveData<WrapperBean<*>>()
    val joinApplyList = MutableLiveData<WrapperBean<*>>()
    val rejectJoinResult = MutableLiveData<WrapperBean<*>>()
    val agreeJoinResult = MutableLiveData<WrapperBean<*>>()
    val memberList = MutableLiveData<WrapperBean<*>>()

    /**
     * Expects a saved profile with data; the id is read again on every request.
     */
    private fun userId(): Int = UserInfoHelper.getUserInfo(BaseAppLication.getAppContext()).data.id

    private fun post(path: String, body: Map<String, Any>, callback: Callback) {
        // There is no accessToken call here, unlike the circle requests.
        EasyHttp.post(path).upJson(Gson().toJson(body)).execute(callback)
    }

    /** The number of applications waiting for review. */
    fun loadPendingCount(id: Int) = post(BaseNetWorkAllApi.GROUP_PENDING_COUNT, mapOf("userId" to userId(), "societyId" to id), Callback(unreadCount, Int::class.javaObjectType))

    fun getGroupInfo(shortId: String) = post(BaseNetWorkAllApi.GROUP_INFO, mapOf("userId" to userId(), "shortId" to shortId), Callback(infoData, GroupInfoBean::class.java))

    fun quitGroup(id: String) = post(BaseNetWorkAllApi.GROUP_QUIT, mapOf("userId" to userId(), "groupId" to id), Callback(quitData, ANY))

    /**
     * The page size is fixed at 10, and list elements may be null.
     */
    fun loadJoinApplyList(id: Int, page: Int) = post(BaseNetWorkAllApi.GROUP_JOIN_APPLY_LIST, mapOf("userId" to userId(), "groupId" to id, "page" to page, "pageSize" to 10),
        Callback(joinApplyList, object : TypeToken<ArrayList<JoinGroupCheckBean?>>() {}.type))

    fun loadMembers(id: Int) = post(BaseNetWorkAllApi.GROUP_MEMBER_LIST, mapOf("userId" to userId(), "groupId" to id), Callback(memberList, object : TypeToken<ArrayList<GroupPreviewBean.Member>>() {}.type))

    open class Callback(private val target: MutableLiveData<WrapperBean<*>>, private val type: Type) : SimpleCallBack<String>() {
        override fun onSuccess(t: String) {
            // Any parse error, such as text that is not JSON or data of the wrong shape, becomes
            // code -1 with the exception's message; Gson leaves absent fields at their defaults
            // rather than failing.
            target.value = try {
                // TypeToken.getParameterized builds WrapperBean of type. A type argument must be a
                // class such as Integer rather than the primitive int, so the pending count passes
                // Int::class.javaObjectType.
                Gson().fromJson<WrapperBean<*>>(t, TypeToken.getParameterized(WrapperBean::class.java, type).type)
            } catch (e: RuntimeException) {
                WrapperBean<Any?>(-1, e.message, null)
            }
        }

        override fun onError(e: ApiException) {
            // A request failure keeps the exception's code and message, with null data.
            target.value = WrapperBean<Any?>(e.code, e.message, null)
        }
    }

    /**
     * Each subclass fixes one target and one type; ANY leaves data as Gson's maps, lists, strings
     * and numbers.
     */
    class StatisticsCallback(vm: GroupViewModel) : Callback(vm.statistics, GroupStatisticsBean::class.java)
    class ModifyCallback(vm: GroupViewModel) : Callback(vm.modifyResult, ANY)
    class ApplyFreeJoinCallback(vm: GroupViewModel) : Callback(vm.applyFreeData, ANY)
    class ApplyPayJoinCallback(vm: GroupViewModel) : Callback(vm.payData, ANY)
    class GroupPreviewCallback(vm: GroupViewModel) : Callback(vm.previewData, GroupPreviewBean::class.java)
    class GroupNoticeCallback(vm: GroupViewModel) : Callback(vm.noticeResult, ANY)
    class RejectJoinCallback(vm: GroupViewModel) : Callback(vm.rejectJoinResult, ANY)
    class AgreeJoinCallback(vm: GroupViewModel) : Callback(vm.agreeJoinResult, ANY)

    companion object {
        val ANY: Type = Any::class.java
    }
}
