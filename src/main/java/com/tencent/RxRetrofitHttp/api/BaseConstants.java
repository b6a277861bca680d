/*
 * Holds the FileProvider authority as a constant; no instances.
 */
package com.tencent.RxRetrofitHttp.api;

public final class BaseConstants {
    public static final String APP_FileProvider = "com.torteren.secondmoveliveproject.fileprovider";

    private BaseConstants() {
    }
}
