package com.torteren.secondmoveliveproject.utils.callback

/** The same uploader-ready callback as utils.upload.InitCallback, under the name some callers use. */
open class InitCallback : com.torteren.secondmoveliveproject.utils.upload.InitCallback()
