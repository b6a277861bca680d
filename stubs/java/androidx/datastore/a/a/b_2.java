// Stand-in for DataStore's ReplaceFileCorruptionHandler (obfuscated `a.a.b_2`, not served); only named by a_2.kt.
package androidx.datastore.a.a;

public final class b_2<T> {
}
