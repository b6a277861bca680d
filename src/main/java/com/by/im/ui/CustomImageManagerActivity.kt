/*
 * Shows the user's saved custom images in a four-column grid whose first cell is an empty
 * placeholder entry, lets the user add one picked image, and deletes a batch of selected images in
 * edit mode. Adding runs as a chain of callbacks: the picker result stores the image size on the
 * activity, then the uploader is initialised, then Luban compresses, then the file is uploaded and
 * the returned URL is posted to the add endpoint. Add, delete and list responses all arrive
 * through CustomImageViewModel live data observed in onCreate. A successful add or delete triggers
 * a fresh list load, which rebuilds the adapter contents.
 */
package com.by.im.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.by.im.adapter.CustomImageAdapter
import com.cloud.storage.upload.api.Uploader
import com.fuxn.xfkj.R
import com.google.gson.Gson
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.CustomImageBean
import com.torteren.secondmoveliveproject.databinding.CustomImageBinding
import com.torteren.secondmoveliveproject.dialog.ConfirmDialog
import com.torteren.secondmoveliveproject.viewmodel.CustomImageViewModel
import com.torteren.secondmoveliveproject.viewmodel.CustomImageViewModel.AddCallBack
import com.torteren.secondmoveliveproject.viewmodel.CustomImageViewModel.DeleteCallBack
import com.torteren.secondmoveliveproject.utils.picker.ImagePickerConfig
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.upload.InitCallback
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import java.io.File

class CustomImageManagerActivity : BaseActivityNew() {
    /**
     * Toggled by the settings text and copied into adapter.editMode, so the grid and the delete
     * bar switch together.
     */
    private var editMode = false
    private lateinit var viewModel: CustomImageViewModel
    private lateinit var binding: CustomImageBinding
    /**
     * Width and height of the most recently picked image, written in openPicker and read later by
     * UploadCallback for the add request; both are 0 until an image is picked.
     */
    var height = 0
    var width = 0
    lateinit var adapter: CustomImageAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CustomImageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setRootLayout(binding.llRoot)
        // Observers are registered before any request is sent, and the first list load is issued
        // only at the end of onCreate, so no result arrives unobserved.
        viewModel = CustomImageViewModel()
        viewModel.saveResult.observe(this){
            // Code 0 means the add succeeded; the list is fetched again rather than patched
            // locally, so the grid follows the server state.
            if(it.code==0){

                viewModel.loadImages(UserInfoHelper.getUserInfo(this).getData().getId())
            }else{
                ToastUtils.show(it.msg)
            }
        }
        viewModel.listResult.observe(this){
            if(it.code==0){
                // The list is rebuilt from scratch: an empty CustomImageBean goes back at index 0
                // before the server items, matching the one added at setup, so every reload keeps
                // that leading cell.
                adapter.list.clear()
                adapter.list.add(CustomImageBean())
                adapter.list.addAll(it.`data`)
                adapter.notifyDataSetChanged()
            }else{
                ToastUtils.show(it.msg)
            }
        }
        viewModel.deleteResult.observe(this) {
            if(it.code==0){
                // Selections are dropped before reloading because the deleted items no longer
                // exist in the list.
                adapter.selected.clear()
                adapter.listener?.updateSelectionState()
                viewModel.loadImages(UserInfoHelper.getUserInfo(this).getData().getId())
            }else{
                ToastUtils.show(it.msg)
            }
        }

        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.tvSetting.setOnClickListener {
            editMode = !editMode

            if (editMode) {
                binding.llDel.visibility = View.VISIBLE
                binding.tvSetting.text = "取消"
            } else {
                binding.llDel.visibility = View.GONE
                binding.tvSetting.text = "整理"
                binding.tvTitle.text = "添加的单个表情"
                // Leaving edit mode clears the selection and restores the title that
                // updateSelectionState overwrote with a count.
                adapter.selected.clear()
            }
            adapter.editMode = editMode

            adapter.notifyDataSetChanged()
        }
        binding.tvDel.setOnClickListener {
            val confirmDialog = ConfirmDialog(this)
            confirmDialog.dialog.show()
            confirmDialog.binding.tvContent.text = "确定删除当前选中图片？"
            confirmDialog.binding.tvConfirm.setOnClickListener {
                // Each selected id is prefixed with a comma and substring(1) then strips the first
                // one; for ids 5 and 9 the string grows to ",5,9" and becomes "5,9".
                var joinedIds = ""
                for (entry in adapter.selected) {
                    joinedIds = joinedIds + "," + entry.value.id

                }
                val userId = UserInfoHelper.getUserInfo(this).getData().getId()
                val ids = joinedIds.substring(1)
                val map = HashMap<String, Any>()
                map["userId"] = userId
                map["ids"] = ids
                // The response goes to DeleteCallBack, which feeds viewModel.deleteResult observed
                // above; the dialog closes as soon as the request is sent, without waiting for it.
                EasyHttp.post(BaseNetWorkAllApi.APP_CUSTOM_IMAGE_DEL_BATCH)
                    .upJson(Gson().toJson(map))
                    .execute(DeleteCallBack(viewModel))
                confirmDialog.dialog.dismiss()
            }
        }


        // The adapter starts with only the placeholder entry so the grid has its first cell before
        // the first list response arrives.
        adapter = CustomImageAdapter(this)
        adapter.list.add(CustomImageBean())
        binding.rvImage.adapter = adapter
        binding.rvImage.layoutManager = GridLayoutManager(this, 4)

        adapter.listener = object : CustomImageAdapter.Listener {
            override fun onAddImage() {
                openPicker(this@CustomImageManagerActivity)
            }

            // Called by the adapter when the selection changes; delete is enabled and red only
            // while at least one image is selected, and both the title and the button show the
            // count.
            override fun updateSelectionState() {
                if (adapter.selected.isEmpty()) {
                    binding.tvDel.setTextColor(resources.getColor(R.color.gray_400))
                    binding.tvDel.isEnabled = false
                } else {
                    binding.tvDel.setTextColor(resources.getColor(R.color.red))
                    binding.tvDel.isEnabled = true
                }
                binding.tvTitle.text="已选择${adapter.selected.size}个表情"
                binding.tvDel.text="删除（${adapter.selected.size}）"
            }

        }
        // Initial load for the current user; its result fills the grid through the listResult
        // observer.
        viewModel.loadImages(UserInfoHelper.getUserInfo(this).getData().getId())

    }


    /**
     * 打开图片选择器
     */
    fun openPicker(activity: CustomImageManagerActivity) {

        // 调用打开相册选择
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(ImagePickerConfig.imageEngine)
            .setMaxSelectNum(1)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
                    if (result != null && result.size >= 1) {
                        // 只取第一张图片
                        val selectedImage: LocalMedia = result[0]
                        // The size is kept on the activity because UploadCallback, a separate
                        // class, reads it only after upload finishes.
                        activity.width = selectedImage.width
                        activity.height = selectedImage.height
                        val originalPath: String = selectedImage.realPath

                        uploadImage(activity,originalPath)
                    } else {
                        System.err.println("No image selected.")
                    }
                }

                override fun onCancel() {
                }

            })
    }

    /**
     * Luban compresses the file, leaving files below the 200 threshold as they are; the compressed
     * file is uploaded, or the original one if compression fails.
     */
    fun compressImage(activity: CustomImageManagerActivity,imagePathStr: String){
        val file:File=File(imagePathStr)
        Luban.with(activity)
            .load(file)
            .ignoreBy(200)
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {
                }

                override fun onSuccess(file: File) {

                    uploadImageFile(activity,file.path)
                }

                override fun onError(e: Throwable) {
                    uploadImageFile(activity,imagePathStr)
                }
            })
            .launch()

    }

    // 先初始化上传组件，成功后再压缩并上传
    fun uploadImage(activity: CustomImageManagerActivity,path:String){


        // UploadInitCallback carries the path so the chain can carry on to compression once
        // initialisation succeeds.
        val uploader = Uploader.getInstance()
        uploader.init(UploadInitCallback(activity,path))
    }
    fun uploadImageFile(activity: CustomImageManagerActivity,path:String){
        val uploader = Uploader.getInstance()
        // Files go under the "image/" prefix; progress and the resulting URL are reported to
        // UploadCallback.
        uploader.uploadSingleFile("image/",path, UploadCallback(activity))

    }



    /**
     * Links uploader initialisation to compression; on failure it shows the upload-failed toast
     * and the chain stops there.
     */
    class UploadInitCallback(private val activity: CustomImageManagerActivity,private val path:String) : InitCallback() {
        override fun initSucess() {
            System.out.println("-----> success")
            activity.compressImage(activity,path)
        }

        override fun initFail() {
            System.out.println("-----> failure")
            ToastUtils.show("上传失败");
        }
    }


    /**
     * Receives the upload outcome and, on success, registers the returned URL with the server
     * together with the stored size.
     */
    class UploadCallback(private val activity: CustomImageManagerActivity) : Uploader.UploadCallback {
        override fun progress(progress: Int) {
            System.out.println("-----> $progress")
        }
        override fun success(url: String) {
            System.out.println("-----> $url")

            // The file type is the URL text after its last dot (all of it when there is none); only
            // an exact "gif" gives type 2, so "img.gif" yields 2 and "img.png" yields 1.
            val fileType = url.substringAfterLast(".")

            val viewModel = activity.viewModel
            val userId = UserInfoHelper.getUserInfo(activity).getData().getId()
            val type = if(fileType.equals("gif")){2}else{1}
            val width = activity.width
            val height = activity.height
            val map = HashMap<String, Any>()
            map["userId"] = userId
            map["url"] = url
            map["type"] = type
            map["width"] = width
            map["height"] = height
            // AddCallBack delivers the response to viewModel.saveResult, whose observer reloads
            // the list when the code is 0.
            EasyHttp.post(BaseNetWorkAllApi.APP_CUSTOM_IMAGE_ADD)
                .upJson(Gson().toJson(map))
                .execute(AddCallBack(viewModel))
        }
        override fun failure() {
            System.out.println("-----> failure")
            ToastUtils.show("上传失败");
        }
    }
}
