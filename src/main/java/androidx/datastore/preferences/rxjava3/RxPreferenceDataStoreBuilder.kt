package androidx.datastore.preferences.b

import android.content.Context
import androidx.datastore.a.a.b_2
import androidx.datastore.preferences.a.d
import io.reactivex.rxjava3.b.n
import java.io.File
import java.util.concurrent.Callable

/** @suppress */
class a_2(var context: Context, var name: String) {

    /** @suppress */
    var aDk: b_2<d>? = null

    /** @suppress */
    val aDl: MutableList<androidx.datastore.a.d<d>> = mutableListOf()

    /** @suppress */
    var aDj: n = io.reactivex.rxjava3.h.a_2.auz()

    /** @suppress */
    var aDi: Callable<File>? = null
}
