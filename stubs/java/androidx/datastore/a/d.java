// Stand-in for DataStore's DataMigration (obfuscated `a.d`, not served); only named by a_2.kt.
package androidx.datastore.a;

public interface d<T> {
}
