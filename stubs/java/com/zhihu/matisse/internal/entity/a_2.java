// Stand-in for Matisse's CaptureStrategy (obfuscated `internal.entity.a_2`, not served).
package com.zhihu.matisse.internal.entity;

/** Where a camera shot would be saved: FileProvider authority and folder. The device's picker offers no camera here. */
public class a_2 {
    public final String authority;
    public final String directory;

    public a_2(String authority, String directory) {
        this.authority = authority;
        this.directory = directory;
    }
}
