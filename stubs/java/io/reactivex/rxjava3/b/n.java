// Stand-in for RxJava 3's Scheduler (obfuscated `b.n`, not served); only named by a_2.kt.
package io.reactivex.rxjava3.b;

public abstract class n {
}
