package com.torteren.secondmoveliveproject.utils.upload

/** Told by the uploader whether it is ready: initSucess (then upload), or initFail. */
open class InitCallback {
    open fun initSucess() {}

    open fun initFail() {}
}
