/*
 * Sends the circle screens' requests as JSON POSTs with accessToken(true) and turns each reply
 * into a WrapperBean on one LiveData per request kind. Most methods build a small map, add the
 * signed-in user's id from the saved profile, and hand it to post with a Callback that fixes the
 * target LiveData and the Gson type of data. Callback reads code (or status), msg and data field
 * by field, so a reply that cannot be read still yields a WrapperBean, with code -1.
 */
package com.torteren.secondmoveliveproject.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import com.torteren.secondmoveliveproject.base.BaseAppLication
import com.torteren.secondmoveliveproject.bean.FindDynamicBean
import com.torteren.secondmoveliveproject.bean.MinePersonalBean
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleCommentBean
import com.torteren.secondmoveliveproject.bean.circle.CircleDynamicBean
import com.torteren.secondmoveliveproject.bean.circle.CircleOrderBean
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper
import java.lang.reflect.Type

/** The circle screens' server calls; each reply (or failure) is posted to its LiveData as {code, msg, data}. */
class CircleViewModel {
    val quitData = MutableLiveData<WrapperBean<Any>>()
    val guardModifyLiveData = MutableLiveData<WrapperBean<Any?>>()
    val joinResult = MutableLiveData<WrapperBean<Any?>>()
    val modifyResult = MutableLiveData<WrapperBean<Any?>>()
    val noticeResult = MutableLiveData<WrapperBean<Any?>>()
    val orderResult = MutableLiveData<WrapperBean<ArrayList<CircleOrderBean>>>()
    val updateResult = MutableLiveData<WrapperBean<Any?>>()
    /**
     * SearchCallback fills this with type CIRCLE, so a reply with null data still carries an empty
     * CircleBean.
     */
    val searchResult = MutableLiveData<WrapperBean<CircleBean>>()
    val dynamicListData = MutableLiveData<WrapperBean<ArrayList<CircleDynamicBean>>>()
    val likeData = MutableLiveData<WrapperBean<Any?>>()
    val cancelLikeData = MutableLiveData<WrapperBean<Any?>>()
    val topData = MutableLiveData<WrapperBean<Any?>>()
    val essenceData = MutableLiveData<WrapperBean<Any?>>()
    val deleteData = MutableLiveData<WrapperBean<Any?>>()
    val joinCircleList = MutableLiveData<WrapperBean<Any?>>()
    val joinCircleData = MutableLiveData<WrapperBean<Any?>>()
    val recommendCircleList = MutableLiveData<WrapperBean<Any?>>()
    val userListLD = MutableLiveData<WrapperBean<Any?>>()
    val dynamicListLD = MutableLiveData<WrapperBean<Any?>>()
    val circleListData = MutableLiveData<WrapperBean<Any?>>()
    val infoCircles = MutableLiveData<WrapperBean<ArrayList<CircleBean>>>()
    val circleInfo = MutableLiveData<WrapperBean<Any?>>()
    val enterResult = MutableLiveData<WrapperBean<Any?>>()
    val createResult = MutableLiveData<WrapperBean<Any?>>()
    val releaseResult = MutableLiveData<WrapperBean<Any?>>()
    val buyResult = MutableLiveData<WrapperBean<Any?>>()
    val commentList = MutableLiveData<WrapperBean<ArrayList<CircleCommentBean>>>()
    val commentResult = MutableLiveData<WrapperBean<Any?>>()
    val commentLikeData = MutableLiveData<WrapperBean<Any?>>()
    val memberList = MutableLiveData<WrapperBean<ArrayList<CircleBean>>>()

    /**
     * Falls back to 0 when no profile, or no profile data, is saved, so requests still go out with
     * userId 0.
     */
    private fun myId(): Int = UserInfoHelper.getUserInfo(BaseAppLication.getAppContext())?.data?.id ?: 0

    private fun <T> post(path: String, body: Map<String, Any?>, cb: Callback<T>) {
        // The body is serialized by Gson as given; with Gson's default settings, null map values
        // such as a null code or replyId are left out of the JSON.
        EasyHttp.post(path).upJson(Gson().toJson(body)).accessToken(true).execute(cb)
    }

    fun quitCircle(groupId: String, userId: String, code: String?) =
        post(BaseNetWorkAllApi.APP_CIRCLE_QUIT, mapOf("groupId" to groupId, "userId" to userId, "code" to code), Callback(quitData, ANY))

    fun submitJoin(bean: CircleBean) =
        post(BaseNetWorkAllApi.APP_CIRCLE_JOIN_MODEL, mapOf("groupId" to bean.id, "userId" to myId(), "isMoney" to bean.isMoney,
            "cycleNum" to bean.cycleNum, "moneyNum" to bean.moneyNum), Callback(joinResult, ANY))

    /** Sends the whole circle; both the management screen (modifyResult) and the permissions screen (updateResult) hear the reply. */
    fun updateCircle(bean: CircleBean) {
        // The whole circle is sent as its Gson tree; groupId and userId are added afterwards and
        // replace any fields of the bean that have the same names.
        val json = Gson().toJsonTree(bean).asJsonObject
        json.addProperty("groupId", bean.id)
        json.addProperty("userId", myId())
        // Posts the same WrapperBean to updateResult and then to modifyResult; because the type is
        // CIRCLE, null data becomes an empty CircleBean on both.
        EasyHttp.post(BaseNetWorkAllApi.APP_CIRCLE_UPDATE).upJson(json.toString()).accessToken(true)
            .execute(Callback(updateResult, CIRCLE, modifyResult))
    }

    fun loadDynamicList(map: HashMap<String, Any>) =
        post(BaseNetWorkAllApi.APP_CIRCLE_DYNAMIC_LIST, map, Callback(dynamicListData, object : TypeToken<ArrayList<CircleDynamicBean>>() {}.type))

    /**
     * The two overloads use different paths: the map form reads a circle's posts as
     * CircleDynamicBean, and this one reads the user's discover feed as FindDynamicBean into
     * dynamicListLD.
     */
    fun loadDynamicList(page: Int, pageSize: Int) =
        post(BaseNetWorkAllApi.APP_CIRCLE_FIND_DYNAMIC_LIST, mapOf("userId" to myId(), "page" to page, "pageSize" to pageSize),
            Callback(dynamicListLD, object : TypeToken<ArrayList<FindDynamicBean>>() {}.type))

    /**
     * The reply's data arrives as text (TEXT), so a count of 12 comes through as "12".
     */
    fun like(dynamicId: String, userId: String) =
        post(BaseNetWorkAllApi.APP_CIRCLE_DYNAMIC_LIKE, mapOf("dynamicId" to dynamicId, "userId" to userId), Callback(likeData, TEXT))

    fun cancelLike(dynamicId: String, userId: String) =
        post(BaseNetWorkAllApi.APP_CIRCLE_DYNAMIC_CANCEL_LIKE, mapOf("dynamicId" to dynamicId, "userId" to userId), Callback(cancelLikeData, TEXT))

    fun setTop(dynamicId: String, userId: String, isTop: Int) =
        post(BaseNetWorkAllApi.APP_CIRCLE_DYNAMIC_TOP, mapOf("dynamicId" to dynamicId, "userId" to userId, "isTop" to isTop), Callback(topData, ANY))

    fun setEssence(dynamicId: String, userId: String, isEssence: Int) =
        post(BaseNetWorkAllApi.APP_CIRCLE_DYNAMIC_ESSENCE, mapOf("dynamicId" to dynamicId, "userId" to userId, "isEssence" to isEssence), Callback(essenceData, ANY))

    fun deleteDynamic(dynamicId: String, userId: String) =
        post(BaseNetWorkAllApi.APP_CIRCLE_DYNAMIC_DELETE, mapOf("dynamicId" to dynamicId, "userId" to userId), Callback(deleteData, ANY))

    /**
     * Four methods share APP_CIRCLE_LIST but post to different LiveData: the two joined-circle
     * lists, circleListData and infoCircles; the page form fixes type at 1.
     */
    fun getJoinCircleList(map: HashMap<String, Any>) = post(BaseNetWorkAllApi.APP_CIRCLE_LIST, map, Callback(joinCircleList, CIRCLES))

    fun getJoinCircleList(page: Int, pageSize: Int) =
        post(BaseNetWorkAllApi.APP_CIRCLE_LIST, mapOf("userId" to myId(), "page" to page, "pageSize" to pageSize, "type" to 1), Callback(joinCircleData, CIRCLES))

    fun getRecommendCircleList() =
        post(BaseNetWorkAllApi.APP_CIRCLE_LIST_RECOMMEND, mapOf("userId" to myId()), Callback(recommendCircleList, CIRCLES))

    /**
     * The page size is fixed at 2; data is a list of user profile beans, kept untyped in
     * userListLD.
     */
    fun loadUserList(page: Int) =
        post(BaseNetWorkAllApi.APP_CIRCLE_USER_LIST, mapOf("userId" to myId(), "page" to page, "pageSize" to 2), Callback(userListLD, object : TypeToken<ArrayList<MinePersonalBean.DataBean>>() {}.type))

    fun getCircleList(map: HashMap<String, Any?>) = post(BaseNetWorkAllApi.APP_CIRCLE_LIST, map, Callback(circleListData, CIRCLES))

    fun loadCircleList(map: HashMap<String, Any>) = post(BaseNetWorkAllApi.APP_CIRCLE_LIST, map, Callback(infoCircles, CIRCLES))

    fun loadCircleInfo(circleId: String) =
        post(BaseNetWorkAllApi.APP_CIRCLE_INFO, mapOf("groupId" to circleId, "userId" to myId()), Callback(circleInfo, CIRCLE))

    /** Joins a free circle at once; a paid one is joined by its payment. */
    fun joinCircle(circleId: Int, cycleNum: Int = 0) =
        post(BaseNetWorkAllApi.APP_CIRCLE_JOIN, mapOf("groupId" to circleId, "userId" to myId(), "cycleNum" to cycleNum), Callback(enterResult, ANY))

    /**
     * map + pair returns a new map whose userId is the signed-in id, even when the caller's map
     * already has one.
     */
    fun createCircle(map: Map<String, Any?>) = post(BaseNetWorkAllApi.APP_CIRCLE_CREATE, map + ("userId" to myId()), Callback(createResult, ANY))

    /**
     * Shares createResult with createCircle, so an observer of it cannot tell which of the two
     * replied.
     */
    fun masterAuth(map: Map<String, Any?>) = post(BaseNetWorkAllApi.APP_CIRCLE_MASTER_AUTH, map + ("userId" to myId()), Callback(createResult, ANY))

    fun releaseDynamic(body: Any) {
        // The body can be any object and is serialized whole by Gson; no user id is added here.
        EasyHttp.post(BaseNetWorkAllApi.APP_CIRCLE_DYNAMIC_RELEASE).upJson(Gson().toJson(body)).accessToken(true)
            .execute(Callback(releaseResult, ANY))
    }

    /** Orders a paid post; the reply is the payment order, the post stays locked until it is paid. */
    fun buyDynamic(dynamicId: Int) =
        post(BaseNetWorkAllApi.APP_CIRCLE_DYNAMIC_BUY, mapOf("dynamicId" to dynamicId, "userId" to myId()), Callback(buyResult, ANY))

    fun loadComments(dynamicId: Int) =
        post(BaseNetWorkAllApi.APP_CIRCLE_COMMENT_LIST, mapOf("dynamicId" to dynamicId, "userId" to myId()),
            Callback(commentList, object : TypeToken<ArrayList<CircleCommentBean>>() {}.type))

    fun addComment(dynamicId: Int, content: String, replyId: Int?) =
        post(BaseNetWorkAllApi.APP_CIRCLE_COMMENT_ADD, mapOf("dynamicId" to dynamicId, "userId" to myId(), "content" to content, "replyId" to replyId),
            Callback(commentResult, ANY))

    fun likeComment(commentId: Int) =
        post(BaseNetWorkAllApi.APP_CIRCLE_COMMENT_LIKE, mapOf("commentId" to commentId, "userId" to myId()), Callback(commentLikeData, TEXT))

    fun loadMembers(groupId: Int) =
        post(BaseNetWorkAllApi.APP_CIRCLE_MEMBER_LIST, mapOf("groupId" to groupId, "userId" to myId()), Callback(memberList, CIRCLES))

    /** Parses a reply into {code, msg, data} of [type] and posts it to [target] (and [also]); a failure posts its message. */
    open class Callback<T>(private val target: MutableLiveData<WrapperBean<T>>, private val type: Type,
                           private val also: MutableLiveData<WrapperBean<T>>? = null) : SimpleCallBack<String>() {
        override fun onSuccess(t: String) {
            // Everything that can throw while reading the reply is inside this try. A reply that
            // is not a JSON object, has neither code nor status, or has data of the wrong shape
            // yields code -1 with the exception's message.
            val result: WrapperBean<T> = try {
                val json = JsonParser.parseString(t).asJsonObject
                // code takes precedence over status when both exist; {"status":200} gives code
                // 200.
                val code = if (json.has("code")) json.get("code").asInt else json.get("status").asInt
                val msg = if (json.has("msg") && !json.get("msg").isJsonNull) json.get("msg").asString else null
                val el = json.get("data")
                val data: Any? = when {
                    // Missing or null data becomes a new empty CircleBean only for type CIRCLE,
                    // and null for every other type.
                    el == null || el.isJsonNull -> if (type == CIRCLE) CircleBean() else null
                    // For TEXT a number keeps only its integer part (12.0 and 12.7 both give
                    // "12"), a string passes through as it is, and an object or array is handed on
                    // as its JSON text.
                    type == TEXT -> if (el.isJsonPrimitive) el.asJsonPrimitive.let { if (it.isNumber) it.asNumber.toInt().toString() else it.asString } else el.toString()
                    else -> Gson().fromJson<Any>(el, type)
                }
                // The cast to T is not checked at runtime, so a type that does not match T shows
                // up only when an observer reads data.
                @Suppress("UNCHECKED_CAST")
                WrapperBean(code, msg, data as T)
            } catch (e: RuntimeException) {
                WrapperBean(-1, e.message, null)
            }
            target.value = result
            also?.value = result
        }

        override fun onError(e: ApiException) {
            // A request failure carries the exception's code and message with null data, even for
            // CIRCLE.
            val result = WrapperBean<T>(e.code, e.message, null)
            target.value = result
            also?.value = result
        }
    }

    /**
     * Each subclass fixes one target LiveData and one type, so only the view model is needed to
     * build the callback.
     */
    class GuardModifyCallBack(vm: CircleViewModel) : Callback<Any?>(vm.guardModifyLiveData, ANY)
    class CircleNoticeCallback(vm: CircleViewModel) : Callback<Any?>(vm.noticeResult, ANY)
    class CircleOrderCallback(vm: CircleViewModel) : Callback<ArrayList<CircleOrderBean>>(vm.orderResult, object : TypeToken<ArrayList<CircleOrderBean>>() {}.type)
    class SearchCallback(vm: CircleViewModel) : Callback<CircleBean>(vm.searchResult, CIRCLE)
    class RecommendListCallback(vm: CircleViewModel) : Callback<Any?>(vm.recommendCircleList, CIRCLES)

    companion object {
        // With plain Any, Gson builds data from maps, lists, strings, doubles and booleans rather
        // than beans.
        val ANY: Type = Any::class.java
        /** Data handed on as text: a number as its integer digits. */
        val TEXT: Type = String::class.java
        // Callback compares type with CIRCLE and TEXT by equality, so only these exact values get
        // their special handling.
        val CIRCLE: Type = CircleBean::class.java
        val CIRCLES: Type = object : TypeToken<ArrayList<CircleBean>>() {}.type
    }
}
