package com.torteren.secondmoveliveproject.bean.circle

/** A circle's settings changed; screens showing it redraw with [bean]. */
class CircleInfoChangeEvent(val bean: CircleBean?)

/** The user left (owner false) or disbanded (owner true) circle [id]. */
class CircleQuitEvent(val id: Int, val owner: Boolean)

/** The joined-circle lists should reload. */
class CircleRefreshListEvent(val from: String? = null)
