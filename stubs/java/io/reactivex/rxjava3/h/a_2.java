// Stand-in for RxJava 3's Schedulers (obfuscated `h.a_2`, not served); only what a_2.kt calls.
package io.reactivex.rxjava3.h;

import io.reactivex.rxjava3.b.n;

public final class a_2 {
    private static final n IO = new n() {
    };

    private a_2() {
    }

    /** Schedulers.io(): the one shared I/O scheduler. */
    public static n auz() {
        return IO;
    }
}
