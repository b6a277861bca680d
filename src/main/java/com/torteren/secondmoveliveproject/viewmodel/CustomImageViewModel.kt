/*
 * Lists the user's custom images through GroupViewModel.Callback, which parses the reply with Gson
 * into a WrapperBean of the given type. AddCallBack and DeleteCallBack bind that callback to the
 * save and delete results.
 */
package com.torteren.secondmoveliveproject.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.torteren.secondmoveliveproject.bean.CustomImageBean
import com.torteren.secondmoveliveproject.bean.WrapperBean

/** The user's own chat emoji on the server: list, add, delete. */
class CustomImageViewModel {
    val saveResult = MutableLiveData<WrapperBean<*>>()
    val listResult = MutableLiveData<WrapperBean<List<CustomImageBean>>>()
    val deleteResult = MutableLiveData<WrapperBean<*>>()

    @Suppress("UNCHECKED_CAST")
    fun loadImages(userId: Int) {
        // listResult is cast to the star-projected type Callback takes; the list type passed here
        // makes data an ArrayList of CustomImageBean, which matches the declared List.
        EasyHttp.post(BaseNetWorkAllApi.APP_CUSTOM_IMAGE_LIST).upJson(Gson().toJson(mapOf("userId" to userId)))
            .execute(GroupViewModel.Callback(listResult as MutableLiveData<WrapperBean<*>>, object : TypeToken<ArrayList<CustomImageBean>>() {}.type))
    }

    class AddCallBack(vm: CustomImageViewModel) : GroupViewModel.Callback(vm.saveResult, GroupViewModel.ANY)
    class DeleteCallBack(vm: CustomImageViewModel) : GroupViewModel.Callback(vm.deleteResult, GroupViewModel.ANY)
}
