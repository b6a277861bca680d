// Stand-in for DataStore's Preferences (obfuscated `preferences.a.d`, not served); only named by a_2.kt.
package androidx.datastore.preferences.a;

public abstract class d {
}
