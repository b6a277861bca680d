/*
 * Edits the user's profile. initData binds the views, flattens every province's cities from
 * city.json into cityList, and starts the profile and occupation-list requests, whose answers go
 * to UserInfoCallBack and WorkListCallBack. Tapping address or occupation opens a bottom popup
 * with two lists, either city and area or category and occupation. showPopup builds that popup
 * fresh on every tap. The adapters and confirm listeners share this activity's fields (selected
 * indexes, areaList, workTitleList, pickerType). refreshEditInfo sends only the field that
 * pickerType names, read from its text view.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.base.BaseActivity
import com.torteren.secondmoveliveproject.bean.CityJsonBean
import com.torteren.secondmoveliveproject.bean.EditDataWorkBean
import com.torteren.secondmoveliveproject.bean.MinePersonalBean
import com.torteren.secondmoveliveproject.utils.AssetUtils
import com.torteren.secondmoveliveproject.utils.ToastUtils
import org.json.JSONObject

/**
 * 编辑资料: the profile loaded from the server (UserInfoCallBack), the address picked from
 * assets/city.json (city, then area) and the occupation from the server's list (category, then
 * occupation), each saved as soon as it is confirmed; and the voice signature's state.
 */
class EditDataActivity : BaseActivity() {
    /**
     * Index into cityList of the chosen city; showCityPicker loads its areas, so the value must
     * stay within cityList's range.
     */
    var selectedCityIndex = 0
    /**
     * Index into areaList of the chosen area.
     */
    var selectedAreaIndex = 0
    /**
     * Every city of every province in file order, typed Any? for the generic adapter;
     * showCityPicker reads each entry as a CitiesListBean.
     */
    val cityList: MutableList<Any?> = ArrayList()
    /**
     * Refilled from the selected city each time the address picker opens.
     */
    val areaList: MutableList<Any?> = ArrayList()
    lateinit var cityAdapter: CityAdapter
    lateinit var areaAdapter: AreaAdapter
    /**
     * Occupation categories; starts empty, and the left list of the occupation picker is built
     * over it.
     */
    var workList: MutableList<EditDataWorkBean.DataBean> = ArrayList()
    /**
     * Occupations shown in the right list; cleared each time the occupation picker opens.
     */
    val workTitleList: MutableList<Any?> = ArrayList()
    /**
     * Index into workList of the chosen category.
     */
    var selectedWorkIndex = 0
    /**
     * Index into workTitleList of the chosen occupation.
     */
    var selectedWorkTitleIndex = 0
    /**
     * Nullable because it exists only after the occupation picker has opened once.
     */
    var workTitleAdapter: WorkTitleAdapter? = null
    /** The field a confirmed picker changed: 4 address, 8 occupation. */
    var pickerType = 0
    /**
     * lateinit: reading it before it is assigned throws.
     */
    lateinit var minePersonalBean: MinePersonalBean
    var voiceUrl: String? = null
    /**
     * Set to each popup that showPopup opens, replacing the previous one.
     */
    var popup: PopupWindow? = null

    lateinit var tv_nick: TextView
    lateinit var tv_birthday: TextView
    lateinit var tv_address: TextView
    lateinit var tv_work: TextView
    lateinit var tvRecordVoice: TextView
    lateinit var tvSignTip: TextView
    lateinit var rlVoiceSign: RelativeLayout
    lateinit var tvVoiceSignTip: TextView
    lateinit var tvTimeLength: TextView

    override fun getLayoutId() = R.layout.activity_edit_data

    override fun initData() {
        tv_nick = findViewById(R.id.tv_nick)
        tv_birthday = findViewById(R.id.tv_birthday)
        tv_address = findViewById(R.id.tv_address)
        tv_work = findViewById(R.id.tv_work)
        tvRecordVoice = findViewById(R.id.tvRecordVoice)
        tvSignTip = findViewById(R.id.tvSignTip)
        rlVoiceSign = findViewById(R.id.rlVoiceSign)
        tvVoiceSignTip = findViewById(R.id.tvVoiceSignTip)
        tvTimeLength = findViewById(R.id.tvTimeLength)
        initTitle("编辑资料", "", true)
        // city.json holds a list of provinces; the TypeToken gives Gson the element type.
        val provinces: List<CityJsonBean.DataBean.ListBean> = Gson().fromJson(AssetUtils.getJson("city.json", this),
            object : com.google.gson.reflect.TypeToken<List<CityJsonBean.DataBean.ListBean>>() {}.type)
        // For example, two provinces with 3 and 2 cities give cityList five entries, the first
        // province's cities first.
        for (province in provinces) cityList.addAll(province.citiesList)
        // The loading indicator is shown before both requests start.
        showLoading()
        // The two requests run at the same time, so their answers can arrive in either order.
        EasyHttp.post(BaseNetWorkAllApi.MINE_PROFILE).accessToken(true).execute(UserInfoCallBack(this))
        EasyHttp.post(BaseNetWorkAllApi.MINE_WORK_LIST).accessToken(true).execute(WorkListCallBack(this))
    }

    override fun initView() {
        // Each tap builds a new popup with new adapters.
        findViewById<View>(R.id.ll_address).setOnClickListener { showCityPicker() }
        findViewById<View>(R.id.ll_work).setOnClickListener { showWorkPicker() }
    }

    /**
     * Copies nick, birthday, address and occupation name from userDataBean to the four text views.
     */
    fun refreshViews() {
        tv_nick.text = userDataBean.nick
        tv_birthday.text = userDataBean.birthday
        tv_address.text = userDataBean.address
        tv_work.text = userDataBean.zhiyename
    }

    private fun showCityPicker() {
        // Cleared and refilled so the area list matches the selected city each time the picker
        // opens.
        areaList.clear()
        // Guards the index read below when city.json gave no cities; areaList then stays empty.
        if (cityList.isNotEmpty()) {
            // With selectedCityIndex 0, this loads the areas of the first city in cityList.
            areaList.addAll((cityList[selectedCityIndex] as CityJsonBean.DataBean.ListBean.CitiesListBean).areaList)
        }
        cityAdapter = CityAdapter(this, this, cityList)
        areaAdapter = AreaAdapter(this, this, areaList)
        val popup = showPopup(cityAdapter, areaAdapter)
        // Confirm and cancel are wired after the popup is shown, and both listeners receive that
        // popup.
        popup.contentView.findViewById<View>(R.id.tv_confirm).setOnClickListener(CityConfirmListener(this, popup))
        popup.contentView.findViewById<View>(R.id.tv_cancel).setOnClickListener(PopupDismissListener(popup))
    }

    private fun showWorkPicker() {
        // Emptied so the right-hand list starts blank each time this picker opens.
        workTitleList.clear()
        val categories = WorkCategoryAdapter(this, this, workList)
        workTitleAdapter = WorkTitleAdapter(this, this, workTitleList)
        // workTitleAdapter was assigned on the line above, so !! cannot throw here.
        val popup = showPopup(categories, workTitleAdapter!!)
        popup.contentView.findViewById<View>(R.id.tv_confirm).setOnClickListener(WorkConfirmListener(this, popup))
        popup.contentView.findViewById<View>(R.id.tv_cancel).setOnClickListener(PopupDismissListener(popup))
    }

    private fun showPopup(left: RecyclerView.Adapter<*>, right: RecyclerView.Adapter<*>): PopupWindow {
        // Inflated without a parent; the PopupWindow sets the size.
        val view = layoutInflater.inflate(R.layout.popup_two_lists, null, false)
        // Both lists get the same setup: rv_left shows the first adapter and rv_right the second.
        for ((id, adapter) in listOf(R.id.rv_left to left, R.id.rv_right to right)) {
            val list = view.findViewById<RecyclerView>(id)
            list.layoutManager = LinearLayoutManager(this)
            list.adapter = adapter
        }
        // Full width and content height. The last argument makes the popup focusable, so it takes
        // key input such as back.
        val popup = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        // Anchored to the bottom edge of the window.
        popup.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
        this.popup = popup
        return popup
    }

    /** Saves the field the last confirmed picker changed. */
    fun refreshEditInfo() {
        // Each call sends one request carrying a single field; no other profile fields are sent.
        val request = EasyHttp.post(BaseNetWorkAllApi.MINE_PROFILE_EDIT).accessToken(true)
        // For example, pickerType 4 sends the address text as shown and 8 sends the occupation
        // name; any other value returns without a request.
        when (pickerType) {
            4 -> request.params("address", tv_address.text.toString())
            8 -> request.params("zhiyename", tv_work.text.toString())
            else -> return
        }
        request.execute(object : SimpleCallBack<String>() {
            override fun onSuccess(s: String) {
                val json = JSONObject(s)
                // Code 0 toasts a success message; any other code toasts the server's msg.
                ToastUtils.showToast(if (json.optInt("code") == 0) "保存成功" else json.optString("msg"))
            }

            // On a request error nothing is shown.
            override fun onError(e: ApiException) {}
        })
    }
}
