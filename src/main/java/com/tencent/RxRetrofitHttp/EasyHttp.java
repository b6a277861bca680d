/*
 * Static entry point of the HTTP layer. post and get hand out a fresh request builder. Those
 * requests call back here for the base URL, the shared OkHttpClient and the main-thread handler
 * that delivers results.
 */
package com.tencent.RxRetrofitHttp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.RxRetrofitHttp.request.GetRequest;
import com.tencent.RxRetrofitHttp.request.PostRequest;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseAppLication;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/** Entry of the app's HTTP client: builds GET and POST requests against the app server. */
public final class EasyHttp {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static OkHttpClient client;

    private EasyHttp() {
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    /** The server's address: the system property api.base.url, else the string resource base_url. */
    public static String getBaseUrl() {
        String url = System.getProperty("api.base.url");
        if (url == null || url.isEmpty()) {
            Context context = BaseAppLication.getAppContext();
            url = context.getString(R.string.base_url);
        }
        // The property is read again on each call. Only one trailing slash is cut, so "base/"
        // becomes "base" and BaseRequest can append a path starting with "/".
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    /**
     * Created lazily once under the class lock, then shared by every request: 15 s to connect, 30
     * s to read.
     */
    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS).build();
        }
        return client;
    }

    /**
     * Always posts, even from the main thread, so the runnable runs after the current work.
     */
    public static void runOnMain(Runnable runnable) {
        MAIN.post(runnable);
    }
}
