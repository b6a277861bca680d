package com.torteren.secondmoveliveproject.utils.upload

import com.file.upload.core.client.Uploader

/** Told by the uploader whether it is ready: initSucess (then upload), or initFail. */
open class InitCallback : Uploader.InitListener {
    open fun initSucess() {}

    open fun initFail() {}

    override fun success() = initSucess()

    override fun failure() = initFail()
}
