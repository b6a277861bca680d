package androidx.datastore.preferences.rxjava3

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.util.concurrent.Callable

/** @suppress */
class RxPreferenceDataStoreBuilder(var context: Context, var name: String) {

    /** @suppress */
    var corruptionHandler: ReplaceFileCorruptionHandler<Preferences>? = null

    /** @suppress */
    val dataMigrations: MutableList<DataMigration<Preferences>> = mutableListOf()

    /** @suppress */
    var ioScheduler: Scheduler = Schedulers.io()

    /** @suppress */
    var produceFile: Callable<File>? = null
}
