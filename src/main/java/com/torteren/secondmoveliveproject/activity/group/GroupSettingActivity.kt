/*
 * Lets a user edit a group's name, description, avatar and paid-join fees, and shows the group's
 * statistics when the passed role is 2. The screen is filled from a GroupInfoBean sent in the
 * "data" intent extra. Network replies are handed to GroupViewModel, whose LiveData (modifyResult,
 * unreadCount, statistics) the activity observes and renders. A new avatar goes from the picker to
 * Luban compression, then through uploader init and upload, and finally to showAvatar, which keeps
 * the URL for the next save. EventBus keeps groupInfo current between registration in onCreate and
 * unregistration in onDestroy.
 */
package com.torteren.secondmoveliveproject.activity.group

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.adapter.circle.CircleStatisticsAdapter
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.group.GroupInfoBean
import com.torteren.secondmoveliveproject.bean.group.GroupInfoChangeEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.torteren.secondmoveliveproject.bean.group.GroupStatisticsBean
import com.torteren.secondmoveliveproject.databinding.ActivityGroupSettingBinding
import com.torteren.secondmoveliveproject.dialog.circle.PayModeDialog
import com.torteren.secondmoveliveproject.viewmodel.GroupViewModel
import com.torteren.secondmoveliveproject.utils.ImageLoader
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper
import com.torteren.secondmoveliveproject.utils.picker.ImagePickerConfig
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.upload.sdk.client.core.Uploader
import com.torteren.secondmoveliveproject.utils.upload.InitCallback
import java.io.File
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

class GroupSettingActivity : BaseActivityNew() {
    /**
     * Stays null until the intent extra is read, can be replaced by GroupInfoChangeEvent, and is
     * forwarded to every child screen.
     */
    private var groupInfo: GroupInfoBean? = null // 群组信息
    private lateinit var binding: ActivityGroupSettingBinding
    private lateinit var viewModel: GroupViewModel
    private lateinit var adapter: CircleStatisticsAdapter
    /**
     * Path of the most recently picked image; it is reassigned on each pick and not cleared.
     */
    var selectedImagePath = ""
    /**
     * URL returned by the last successful upload; while blank, saveGroupInfo sends the group's
     * existing groupHeads instead.
     */
    var avatarUrl = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGroupSettingBinding.bind(
            layoutInflater.inflate(R.layout.activity_group_join_setting, null, false)
        )
        setContentView(binding.root)
        setStatusBarPadding(binding.llRoot)
        EventBus.getDefault().register(this)
        viewModel = GroupViewModel()
        // ModifyCallback and StatisticsCallback post their results into viewModel, so these
        // observers are where every server reply reaches the views.
        viewModel.modifyResult.observe(this) { handleModifyResult(it) }
        viewModel.unreadCount.observe(this) { updateUnreadVisibility(it) }
        viewModel.statistics.observe(this) { showStatistics(it) }
        adapter = CircleStatisticsAdapter()
        binding.rvStatistics.adapter = adapter
        // Three columns, so the six statistics items form two rows of three.
        binding.rvStatistics.layoutManager = GridLayoutManager(this, 3)
        initView()
        // A missing extra leaves the form blank and groupInfo null; an extra that is not a
        // GroupInfoBean makes the cast throw.
        intent.getSerializableExtra("data")?.let { extra ->
            (extra as GroupInfoBean).let {
                groupInfo = it
                binding.etTitle.setText(it.minGroupName)
                binding.etContent.setText(it.content)
                binding.etMaleTotal.setText(it.nanMoney)
                binding.etFemaleTotal.setText(it.nvMoney)
                binding.tvJoinModel.text = if (it.isMoney == 1) "" else ""
                // The per-gender fee rows are made visible here only when isMoney is 2, matching
                // the isMoney "2" that saveGroupInfo sends while those rows are shown.
                if (it.isMoney == 2) {
                    binding.llFemalePay.visibility = View.VISIBLE
                    binding.llMalePay.visibility = View.VISIBLE
                }
                ImageLoader.load(it.groupHeads, binding.ivAvatar)
                binding.tvGroupId.text = it.shortId
                // role 为 2 时显示并加载统计数据
                if (extra.role == 2) {
                    binding.llStatistics.visibility = View.VISIBLE
                    val hashMap = HashMap<String,Any>()
                    hashMap.put("userId", UserInfoHelper.getUserInfo(this).data.id)
                    hashMap.put("societyId", it.id)
                    EasyHttp.post(BaseNetWorkAllApi.GROUP_STATISTICS)
                        .upJson(Gson().toJson(hashMap))
                        .execute(GroupViewModel.StatisticsCallback(viewModel))
                    // The count's reply arrives through viewModel.unreadCount and toggles
                    // tvMemberCount.
                    viewModel.loadPendingCount(it.id)
                }
            }
        }
    }

    /**
     * Code 0 shows a toast and closes the screen; on any other code the server message is shown
     * only if it is not blank, and the screen stays open.
     */
    private fun handleModifyResult(response: WrapperBean<*>) {
        if (response.code == 0) {
            ToastUtils.showToast("")
            finish()
        } else if (!response.msg.isNullOrBlank()) {
            ToastUtils.showToast(response.msg)
        }
    }

    private fun updateUnreadVisibility(response: WrapperBean<*>) {
        if (response.code == 0) {
            // Casting to Number accepts either an Int or a Double such as 3.0, which toInt turns
            // into 3; non-numeric data makes the cast throw.
            val count = (response.data as Number).toInt()
            // Any positive count shows the badge; zero or a negative count hides it.
            if (count > 0) {
                binding.tvMemberCount.visibility = View.VISIBLE
            } else {
                binding.tvMemberCount.visibility = View.GONE
            }
        }
    }

    private fun showStatistics(response: WrapperBean<*>) {
        if (response.code == 0) {
            // The cast throws if data is not a GroupStatisticsBean.
            val data = response.data as GroupStatisticsBean
            // Clearing first lets a repeated response replace the six tiles instead of appending
            // more; the tiles keep this fixed order.
            adapter.list.clear()
            adapter.list.add(
                CircleStatisticsAdapter.StatisticsItem(
                    "全部付费用户",
                    data.allPayUser ?: "0"
                )
            )
            adapter.list.add(
                CircleStatisticsAdapter.StatisticsItem(
                    "",
                    data.userNum ?: "0"
                )
            )
            adapter.list.add(
                CircleStatisticsAdapter.StatisticsItem(
                    "",
                    data.directSaleMoney ?: "0"
                )
            )
            adapter.list.add(
                CircleStatisticsAdapter.StatisticsItem(
                    "",
                    data.disMoney ?: "0"
                )
            )
            adapter.list.add(
                CircleStatisticsAdapter.StatisticsItem(
                    "",
                    data.yesterdayMoneyBySociety ?: "0"
                )
            )
            adapter.list.add(
                CircleStatisticsAdapter.StatisticsItem(
                    "过去七日收益",
                    data.sevenDayMoneyBySociety ?: ""
                )
            )
            // The whole list is refreshed, because every item may have changed.
            adapter.notifyDataSetChanged()
        } else {
            ToastUtils.showToast(response.msg.toString())
        }
    }

    private fun initView() {
        // Each handler receives the clicked view but does not use it.
        binding.ivBack.setOnClickListener { onBackClick(it) }
        binding.tvApply.setOnClickListener { saveGroupInfo(it) }
        binding.llJoinModel.setOnClickListener { showPayModeDialog(it) }
        binding.ivAvatar.setOnClickListener { pickImage(it) }
        binding.llCheckJoin.setOnClickListener { openCheckJoin(it) }
        binding.llManage.setOnClickListener { openManage(it) }
        binding.llMember.setOnClickListener { openMembers(it) }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * The group is read at click time, so a child screen gets any version delivered by
     * GroupInfoChangeEvent after onCreate.
     */
    private fun openCheckJoin(view: View) {
        startActivity(
            Intent(this, GroupCheckJoinActivity::class.java)
                .putExtra("data", groupInfo)
        )
    }

    private fun openManage(view: View) {
        startActivity(
            Intent(this, GroupManageActivity::class.java)
                .putExtra("data", groupInfo)
        )
    }

    private fun openMembers(view: View) {
        startActivity(
            Intent(this, GroupMemberActivity::class.java)
                .putExtra("data", groupInfo)
        )
    }

    /**
     * The first onResume follows onCreate, which already made its own requests, so it is skipped.
     * Later resumes, such as returning from a child screen, reload the pending count whenever
     * groupInfo is set, regardless of role.
     */
    private var isFirst = true
    override fun onResume() {
        super.onResume()
        if (isFirst) {
            isFirst = false
        } else if (groupInfo != null) {
            viewModel.loadPendingCount(groupInfo!!.id)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * An event without groupInfo keeps the current value. The edit fields are not refilled from
     * the new value.
     */
    @Subscribe
    fun onGroupInfoChange(event: GroupInfoChangeEvent) {
        groupInfo = event.groupInfo ?: groupInfo
    }

    private fun saveGroupInfo(view: View) {
        val hashMap = HashMap<String,Any>()
        hashMap.put("minGroupName", binding.etTitle.text.toString().trim())
        hashMap.put("userId", UserInfoHelper.getUserInfo(this).data.id)
        // isShown is true only if the row and all its ancestors are visible and attached. A blank
        // fee becomes the number 0 in the JSON, while a typed fee stays a string; for example, a
        // blank male field and "30" female give nanMoney 0 and nvMoney "30".
        if (binding.llFemalePay.isShown) {
            hashMap.put("nanMoney", binding.etMaleTotal.text.toString().trim().ifBlank { 0 })
            hashMap.put("nvMoney", binding.etFemaleTotal.text.toString().trim().ifBlank { 0 })
            hashMap.put("isMoney", "2")
        } else {
            hashMap.put("nanMoney", "0")
            hashMap.put("nvMoney", "0")
            hashMap.put("isMoney", "1")
        }
        // groupId and groupHeads are added only when a group was passed in or received by event.
        groupInfo?.let {
            hashMap.put("groupId", it.id)
            if (avatarUrl.isBlank()){
                hashMap.put("groupHeads", it.groupHeads)
            }else{
                hashMap.put("groupHeads", avatarUrl)
            }
        }
        hashMap.put("content", binding.etContent.text.toString().trim())
        // The reply goes through ModifyCallback into viewModel.modifyResult and then to
        // handleModifyResult.
        EasyHttp.post(BaseNetWorkAllApi.APPLY_GROUP_INFO_MODIFY)
            .upJson(Gson().toJson(hashMap))
            .execute(GroupViewModel.ModifyCallback(viewModel))
    }

    /**
     * The selected option becomes the label. One option hides both fee rows and clears their
     * inputs, and the other shows them, which decides which branch saveGroupInfo takes.
     */
    private fun showPayModeDialog(view: View) {
        ArrayList<String>().apply {
            add("")
            add("")
        }.let {
            PayModeDialog(this).apply {
                setData(it)
                listener = object : PayModeDialog.Listener {
                    override fun onPayModeSelected(bean: String) {
                        binding.tvJoinModel.text = bean
                        if (TextUtils.equals("", bean)) {
                            binding.llFemalePay.visibility = View.GONE
                            binding.llMalePay.visibility = View.GONE
                            binding.etFemaleTotal.setText("")
                            binding.etMaleTotal.setText("")
                        } else {
                            binding.llFemalePay.visibility = View.VISIBLE
                            binding.llMalePay.visibility = View.VISIBLE
                        }
                    }
                }
            }.dialog.show()
        }
    }

    /**
     * Single-selection gallery limited to images and one item.
     */
    private fun pickImage(view: View) {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(ImagePickerConfig.imageEngine)
            .setMaxSelectNum(1)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) { // 结果回调
                    // The loop keeps the last entry's real path; in single mode that is the one
                    // chosen image.
                    for (media in result) {
                        selectedImagePath = media.realPath
                    }
                    compressImage(selectedImagePath)
                }

                override fun onCancel() {
                }
            })
    }

    private fun compressImage(path: String) {
        Luban.with(this)
            .load(File(path))
            .ignoreBy(200)
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {
                    Log.e("", "")
                }

                override fun onSuccess(file: File) {
                    // The size is logged in whole kilobytes by integer division, for example
                    // 350000 bytes gives 341.
                    Log.e(
                        "",
                        ("压缩成功，压缩后图片位置:" + file.path
                                + "压缩后图片大小:" + file.length() / 1024
                                + "")
                    )
                    initUpload(file.path)
                }

                override fun onError(e: Throwable) {
                    // If compression fails, the original file is uploaded instead.
                    Log.e("", "压缩失败,原图上传")
                    initUpload(path)
                }
            }).launch()
    }
    private fun initUpload(path: String) {
        // The uploader must be initialised before upload is called, so the upload starts only from
        // initSucess. An init failure just hides loading, and the avatar stays unchanged.
        Uploader.getUploader().init(
            object : InitCallback() {
                override fun initSucess() {
                    super.initSucess()
                    //初始化成功,调用上传方法上传
                    uploadImage(path)
                }

                override fun initFail() {
                    super.initFail()
                    //初始化失败
                    hideLoading()
                }
            }
        )
    }

    private fun uploadImage(path: String) {
        // Files are uploaded under the "image/" prefix; progress is only printed.
        Uploader.getUploader().upload("image/", path,
            object :Uploader.UploadCallback {
                override fun progress(progress: Int) {
                    println("-----> $progress")

                }

                // The callback may arrive off the main thread, which is why the thread name is
                // printed and the view update is posted with runOnUiThread.
                override fun success(url: String) {
                    println("-----> $url    ${Thread.currentThread().name}")
                    hideLoading()
                    runOnUiThread {
                        showAvatar(url)
                    }
                }

                override fun failure() {
                    // On failure avatarUrl keeps its previous value, so a later save still uses
                    // the earlier avatar.
                    ToastUtils.showToast("")
                    hideLoading()
                }

            }
        )
    }

    private fun showAvatar(url: String) {
        // Only storing the URL here makes the next saveGroupInfo send the new avatar; nothing is
        // saved until Apply is tapped.
        avatarUrl = url
        ImageLoader.load(url, binding.ivAvatar)
    }
}
