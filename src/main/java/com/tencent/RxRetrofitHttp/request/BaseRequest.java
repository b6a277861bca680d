/*
 * Fluent request builder shared by GetRequest and PostRequest. The setters fill parameters,
 * headers, a JSON body and two flags, and execute turns them into an OkHttp Request queued on
 * EasyHttp's shared client. GET puts all parameters in the query string. Other methods send a JSON
 * body (parameters then go in the query), a multipart form when files were added, or else a
 * URL-encoded form. OkHttp answers off the main thread, so the outcome is posted through
 * EasyHttp.runOnMain before CallBack hears of it.
 */
package com.tencent.RxRetrofitHttp.request;

import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.callback.CallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpParams;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.torteren.secondmoveliveproject.base.BaseAppLication;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** A request to the app server: form or JSON parameters, optional token and time stamp, answered on the main thread. */
@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest<R>> {
    /**
     * Either an absolute address starting with "http", used unchanged, or a path that build joins
     * to EasyHttp.getBaseUrl().
     */
    private final String url;
    private final String method;
    private final HttpParams params = new HttpParams();
    private final Map<String, String> headers = new LinkedHashMap<>();
    /**
     * When set, takes precedence over files and form fields for non-GET requests.
     */
    private String json;
    private boolean accessToken;
    private boolean timeStamp;

    protected BaseRequest(String url, String method) {
        this.url = url;
        this.method = method;
    }

    public R params(String key, String value) {
        params.put(key, value);
        // The self type R lets each setter return GetRequest or PostRequest, so chains keep the
        // subclass. The cast holds while every subclass passes itself as R.
        return (R) this;
    }

    public R params(Map<String, String> map) {
        params.put(map);
        return (R) this;
    }

    public R params(HttpParams httpParams) {
        params.put(httpParams);
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R upJson(String json) {
        this.json = json;
        return (R) this;
    }

    public R accessToken(boolean accessToken) {
        this.accessToken = accessToken;
        return (R) this;
    }

    public R timeStamp(boolean timeStamp) {
        this.timeStamp = timeStamp;
        return (R) this;
    }

    /**
     * Returns the queued Call so the caller can cancel it, or null when building failed.
     */
    public <T> Call execute(CallBack<T> callBack) {
        Request request;
        try {
            request = build();
        } catch (RuntimeException e) {
            callBack.onError(new ApiException(e, -1));
            return null;
        }
        callBack.onStart();
        Call call = EasyHttp.getOkHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                EasyHttp.runOnMain(() -> {
                    callBack.onError(new ApiException(e, -1));
                    callBack.onCompleted();
                });
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                // The body is read here on OkHttp's thread, so the main thread does no network
                // reading. string() also consumes and closes the body.
                String body = response.body() != null ? response.body().string() : "";
                int status = response.code();
                EasyHttp.runOnMain(() -> {
                    // Only 2xx counts as success and hands the raw text to onSuccess. For example,
                    // status 404 gives onError with "HTTP 404" and code 404. onCompleted follows
                    // in both cases.
                    if (status >= 200 && status < 300) {
                        callBack.onSuccess((T) body);
                    } else {
                        callBack.onError(new ApiException("HTTP " + status, status));
                    }
                    callBack.onCompleted();
                });
            }
        });
        return call;
    }

    private Request build() {
        // A copy, so adding token and timestamp leaves params unchanged, and a second execute
        // starts again from the caller's values.
        Map<String, String> all = new LinkedHashMap<>(params.urlParamsMap);
        Request.Builder builder = new Request.Builder();
        // The saved token goes both into a "token" header and into the parameters.
        if (accessToken) {
            String token = SharedPreferencesUtils.getString(BaseAppLication.getAppContext(), "token", "");
            builder.header("token", token);
            all.put("token", token);
        }
        if (timeStamp) all.put("timestamp", String.valueOf(System.currentTimeMillis()));
        // Custom headers are applied after the token header, so headers("token", …) replaces it;
        // the token parameter stays.
        for (Map.Entry<String, String> h : headers.entrySet()) builder.header(h.getKey(), h.getValue());
        // For example, "/api/GROUP_INFO" is appended as is, while "api/X" gets a "/" inserted
        // first.
        String full = url.startsWith("http") ? url : EasyHttp.getBaseUrl() + (url.startsWith("/") ? "" : "/") + url;
        if ("GET".equals(method)) {
            HttpUrl.Builder u = HttpUrl.get(full).newBuilder();
            for (Map.Entry<String, String> e : all.entrySet()) u.addQueryParameter(e.getKey(), e.getValue());
            return builder.url(u.build()).get().build();
        }
        RequestBody body;
        if (json != null) {
            HttpUrl.Builder u = HttpUrl.get(full).newBuilder();
            for (Map.Entry<String, String> e : all.entrySet()) u.addQueryParameter(e.getKey(), e.getValue());
            builder.url(u.build());
            body = RequestBody.create(json, MediaType.get("application/json; charset=utf-8"));
        } else if (!params.fileParamsMap.isEmpty()) {
            builder.url(full);
            MultipartBody.Builder m = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : all.entrySet()) {
                // Null values are skipped in form and multipart bodies, while the query-string
                // branches still pass them to addQueryParameter.
                if (e.getValue() != null) m.addFormDataPart(e.getKey(), e.getValue());
            }
            for (Map.Entry<String, HttpParams.FileWrapper> e : params.fileParamsMap.entrySet()) {
                HttpParams.FileWrapper f = e.getValue();
                m.addFormDataPart(e.getKey(), f.fileName, RequestBody.create(f.file, MediaType.parse("application/octet-stream")));
                if (f.callBack != null) {
                    long length = f.file.length();
                    EasyHttp.runOnMain(() -> f.callBack.onUIProgress(length, length, true));
                }
            }
            body = m.build();
        } else {
            builder.url(full);
            FormBody.Builder f = new FormBody.Builder();
            for (Map.Entry<String, String> e : all.entrySet()) {
                if (e.getValue() != null) f.add(e.getKey(), e.getValue());
            }
            body = f.build();
        }
        return builder.post(body).build();
    }
}
