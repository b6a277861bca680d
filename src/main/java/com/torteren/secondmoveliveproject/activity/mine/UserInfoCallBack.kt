/*
 * Handles the personal-info response for EditDataActivity. On code 0 it saves the raw JSON and
 * parses it into minePersonalBean. It then copies the fields onto activity.userDataBean, stores a
 * few flags in SharedPreferences and hands the bean to the DAO. Next it pushes avatar, nickname
 * and level to the Tencent IM SDK and updates the activity's views and voice-signature controls.
 * On code 1001 it clears stored user data and the session and opens QuickLoginActivity; other
 * codes only show the server message.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.content.Intent
import android.text.TextUtils
import android.view.View

import com.google.gson.Gson
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataDaoMaster
import com.torteren.secondmoveliveproject.TXKit.TencentImManager
import com.torteren.secondmoveliveproject.activity.login.QuickLoginActivity
import com.torteren.secondmoveliveproject.base.AppSessionManager
import com.torteren.secondmoveliveproject.bean.MinePersonalBean
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMUserFullInfo

import org.json.JSONException
import org.json.JSONObject

class UserInfoCallBack(private val activity: EditDataActivity) : SimpleCallBack<Any?>() {
    override fun onSuccess(result: Any?) {
        // The result is expected to be the raw response body as a String; any other type makes
        // this cast throw.
        val data: String = result as String
        // The loading indicator is hidden before parsing, so it closes even when the code is
        // non-zero or parsing fails.
        activity.hideLoading()
        try {
            val json = JSONObject(data)
            // A body that is not JSON or has no integer code throws JSONException, which the outer
            // catch only prints.
            val code = json.getInt("code")
            if (code == 0) {
                // The raw JSON is saved through UserInfoHelper before it is parsed, so the stored
                // copy is the unmodified server text.
                UserInfoHelper.saveUserInfo(activity, data)
                // minePersonalBean is replaced on the activity, and every later read in this
                // method goes through it.
                activity.minePersonalBean = Gson().fromJson(data, MinePersonalBean::class.java)
                val userdatabeanDao = UserDataDaoMaster.open(activity, "USER_DATA_BEAN").userDataBeanDao
                activity.userDataBean.states = 1
                // Prefixing with "" turns numeric fields into text, e.g. charmvalue 25 becomes
                // "25"; a null value becomes the text "null".
                activity.userDataBean.charmvalue = "" + activity.minePersonalBean.data.charmvalue
                activity.userDataBean.code = activity.minePersonalBean.data.code
                activity.userDataBean.createtime = activity.minePersonalBean.data.createtime
                activity.userDataBean.diamonds = "" + activity.minePersonalBean.data.diamonds
                activity.userDataBean.dongtai = "" + activity.minePersonalBean.data.dongtai
                activity.userDataBean.dongtaiAll = "" + activity.minePersonalBean.data.dongtaiall
                activity.userDataBean.endonlinetime = "" + activity.minePersonalBean.data.endonlinetime
                activity.userDataBean.fansNumAll = "" + activity.minePersonalBean.data.fansnumall
                activity.userDataBean.giftFunction = "" + activity.minePersonalBean.data.giftfunction
                activity.userDataBean.guanzhu = "" + activity.minePersonalBean.data.guanzhu
                activity.userDataBean.invitationcode = "" + activity.minePersonalBean.data.invitationcode
                activity.userDataBean.jinbi = "" + activity.minePersonalBean.data.jinbi
                activity.userDataBean.loginname = "" + activity.minePersonalBean.data.loginname
                activity.userDataBean.messageAlert = "" + activity.minePersonalBean.data.messagealert
                activity.userDataBean.mi = "" + activity.minePersonalBean.data.mi
                activity.userDataBean.nearFunction = "" + activity.minePersonalBean.data.nearfunction
                activity.userDataBean.onlineStatus = "" + activity.minePersonalBean.data.onlinestatus
                activity.userDataBean.status = activity.minePersonalBean.data.status
                activity.userDataBean.pic = "" + activity.minePersonalBean.data.pic
                activity.userDataBean.sex = "" + activity.minePersonalBean.data.sex
                activity.userDataBean.shipinState = "" + activity.minePersonalBean.data.shipinstate
                activity.userDataBean.shipinZb = "" + activity.minePersonalBean.data.shipinzb
                activity.userDataBean.states = activity.minePersonalBean.data.states
                activity.userDataBean.teenagers = "" + activity.minePersonalBean.data.teenagers
                activity.userDataBean.usercode = "" + activity.minePersonalBean.data.usercode
                activity.userDataBean.yinpinZb = "" + activity.minePersonalBean.data.yinpinzb
                // From here on fields are copied as-is, without conversion to text.
                activity.userDataBean.address = activity.minePersonalBean.data.address
                activity.userDataBean.xingxiang = activity.minePersonalBean.data.xingxiang
                activity.userDataBean.birthday = activity.minePersonalBean.data.birthday
                activity.userDataBean.mysign = activity.minePersonalBean.data.mysign
                activity.userDataBean.nick = activity.minePersonalBean.data.nick
                activity.userDataBean.userId = activity.minePersonalBean.data.id
                activity.userDataBean.tengxuncode = activity.minePersonalBean.data.tengxuncode
                activity.userDataBean.fansnum = activity.minePersonalBean.data.fansnum
                activity.userDataBean.lat = activity.minePersonalBean.data.lat
                activity.userDataBean.lon = activity.minePersonalBean.data.lon
                activity.userDataBean.biaoqianname = activity.minePersonalBean.data.biaoqianname
                activity.userDataBean.nianshouru = activity.minePersonalBean.data.nianshouru
                activity.userDataBean.shengao = activity.minePersonalBean.data.shengao
                activity.userDataBean.zhiyename = activity.minePersonalBean.data.zhiyename
                activity.userDataBean.tizhong = activity.minePersonalBean.data.tizhong
                activity.userDataBean.isguizu = activity.minePersonalBean.data.isguizu
                activity.userDataBean.medal = activity.minePersonalBean.data.medal
                activity.userDataBean.guizutime = activity.minePersonalBean.data.guizutime
                activity.userDataBean.nobleid = activity.minePersonalBean.data.nobleid
                activity.userDataBean.headWear = activity.minePersonalBean.data.headWear
                activity.userDataBean.roomcollectnum = activity.minePersonalBean.data.roomcollectnum
                activity.userDataBean.iswanshan = activity.minePersonalBean.data.iswanshan
                activity.userDataBean.issendimg = activity.minePersonalBean.data.issendimg
                activity.userDataBean.minimgmoney = activity.minePersonalBean.data.minimgmoney
                activity.userDataBean.isVip = activity.minePersonalBean.data.vipMap.isVip

                //    是否允许发图
                SharedPreferencesUtils.saveInt(activity, "isSendFile", activity.minePersonalBean.data.issendimg)
                // These SharedPreferences keys are literal strings, so any code reading them back
                // must use the same spelling; status saved here is the value copied from the
                // server above.
                SharedPreferencesUtils.saveString(activity, "isSendFileExplain", activity.minePersonalBean.data.minimgmoney)
                SharedPreferencesUtils.saveInt(activity, "Shimingrenzheng", activity.userDataBean.status)
                SharedPreferencesUtils.saveInt(activity, "UserSex", activity.minePersonalBean.data.sex)

                // insertOrReplace runs only after every field has been copied, so it stores the fully
                // updated bean.
                userdatabeanDao.insertOrReplace(activity.userDataBean)

                // The IM profile object is filled only with values that are present, so an empty
                // pic or nick from the server is never assigned to it.
                val v2TIMUserFullInfo = V2TIMUserFullInfo()
                if (!TextUtils.isEmpty(activity.minePersonalBean.data.pic)) {
                    v2TIMUserFullInfo.faceUrl = activity.minePersonalBean.data.pic
                    // A non-empty avatar is also passed to TencentImManager, alongside the faceUrl
                    // set on the profile object.
                    TencentImManager.getInstance().setAvatar(activity.minePersonalBean.data.pic)
                }
                if (!TextUtils.isEmpty(activity.minePersonalBean.data.nick)) {
                    v2TIMUserFullInfo.nickname = activity.minePersonalBean.data.nick
                }
                // The level conversion sits in its own try, so if it throws, the avatar and
                // nickname update still goes out, just without a level.
                try {
                    v2TIMUserFullInfo.setLevel(activity.minePersonalBean.data.vipMap.isVip.toInt())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // refreshViews runs right after the request is issued, not from SelfInfoCallback,
                // so it does not wait for the IM result.
                V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo, SelfInfoCallback(this))
                activity.refreshViews()

                val userAuthDtoList = activity.minePersonalBean.data.userAuthDtoList
                // Only entries whose authNameEn is "VOICE" affect the UI; if several match, the
                // last one decides the final state.
                for (i in userAuthDtoList.indices) {
                    if (userAuthDtoList[i].authNameEn == "VOICE") {
                        val state = userAuthDtoList[i].status
                        // Status 2 shows the re-record label, hides the tip and shows the voice
                        // signature panel.
                        if (state == 2) {
                            activity.tvRecordVoice.text = "重新录制"
                            activity.tvSignTip.visibility = View.GONE
                            activity.rlVoiceSign.visibility = View.VISIBLE
                        } else if (state == 1) {
                            //审核中
                            activity.tvRecordVoice.text = "审核中"
                            // Status 1 shows the tip, hides the panel and makes the record button
                            // unclickable.
                            activity.tvSignTip.visibility = View.VISIBLE
                            activity.rlVoiceSign.visibility = View.GONE
                            activity.tvRecordVoice.isClickable = false
                        } else {
                            // Any other status hides the panel, shows the tip and offers
                            // recording.
                            activity.rlVoiceSign.visibility = View.GONE
                            activity.tvSignTip.visibility = View.VISIBLE
                            activity.tvRecordVoice.text = "去录制"
                        }
                    }
                }
                // This check runs after the loop, so a null signatureDto hides rlVoiceSign even
                // when status 2 made it visible.
                if (activity.minePersonalBean.data.signatureDto == null) {
                    activity.rlVoiceSign.visibility = View.GONE
                } else {
                    // With a non-empty voiceUrl the URL is kept on the activity and the length
                    // shown in seconds, e.g. seconds 12 displays "12s".
                    if (!TextUtils.isEmpty(activity.minePersonalBean.data.signatureDto.voiceUrl)) {
                        activity.tvVoiceSignTip.visibility = View.GONE
                        activity.voiceUrl = activity.minePersonalBean.data.signatureDto.voiceUrl
                        activity.tvTimeLength.text = "" + activity.minePersonalBean.data.signatureDto.seconds + "s"
                    }
                }
            } else if (code == 1001) {
                // This branch deletes all rows in the user data table, removes the stored
                // preferences and clears AppSessionManager before opening QuickLoginActivity; this
                // activity itself is not finished here.
                val sessionDao = UserDataDaoMaster.open(activity, "USER_DATA_BEAN").userDataBeanDao
                sessionDao.deleteAll()
                SharedPreferencesUtils.SharedPreRemove(activity)
                AppSessionManager.clearSession()
                activity.startActivity(Intent(activity, QuickLoginActivity::class.java))
                ToastUtils.showToast(json.getString("msg"))
            } else {
                // Any other code only shows the server's msg text as a toast.
                ToastUtils.showToast(json.getString("msg"))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onError(e: ApiException) {
        // On a request error only the loading indicator is hidden; nothing on the activity is
        // changed.
        activity.hideLoading()
    }
}
