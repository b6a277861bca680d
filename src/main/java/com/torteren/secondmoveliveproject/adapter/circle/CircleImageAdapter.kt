package com.torteren.secondmoveliveproject.adapter.circle

/** Holds the listener of the circle image slots (CircleAuthAdapter). */
class CircleImageAdapter {
    interface AuthListener {
        fun onAdd()
        fun onDelete(position: Int)
    }
}
