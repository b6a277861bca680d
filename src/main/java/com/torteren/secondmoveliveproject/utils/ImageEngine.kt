package com.torteren.secondmoveliveproject.utils

/** The image engine handed to Matisse: the picker draws its own thumbnails, so it needs nothing more. */
class ImageEngine : com.zhihu.matisse.engine.ImageEngine
