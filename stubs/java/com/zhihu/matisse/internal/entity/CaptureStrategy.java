// Stand-in for Matisse's CaptureStrategy (not served).
package com.zhihu.matisse.internal.entity;

/** Where a camera shot would be saved: public or private storage, FileProvider authority and folder. The device's picker offers no camera here. */
public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;
    public final String directory;

    public CaptureStrategy(boolean isPublic, String authority, String directory) {
        this.isPublic = isPublic;
        this.authority = authority;
        this.directory = directory;
    }
}
