// Stand-in for the file-upload SDK (com.file.upload.core.client, not served): the one uploader behind all its faces.
package com.file.upload.core.client;

import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Uploads a local file to the app server (POST multipart to base URL + APP_UPLOAD: part "file" and
 * field "dir") and hands the URL from the reply {"code":0,"data":"<url>"} to the callback. Callbacks
 * run on the main thread.
 */
public class Uploader {
    private static final Uploader INSTANCE = new Uploader();

    /** What the SDK calls when it is ready (success) or can't be used (failure). */
    public interface InitListener {
        void success();

        void failure();
    }

    public interface UploadCallback {
        void progress(int progress);

        void success(String url);

        void failure();
    }

    public static Uploader getInstance() {
        return INSTANCE;
    }

    /** Nothing to set up against the app server: always ready. */
    public static void initialize(InitListener listener) {
        if (listener != null) listener.success();
    }

    /** dir: the folder prefix on the server, e.g. "image/". */
    public void upload(String dir, String localPath, UploadCallback callback) {
        File file = localPath == null ? null : new File(localPath);
        if (file == null || !file.isFile()) {
            EasyHttp.runOnMain(callback::failure);
            return;
        }
        String type = URLConnection.guessContentTypeFromName(file.getName());
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("dir", dir == null ? "" : dir)
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(file, MediaType.parse(type == null ? "application/octet-stream" : type)))
                .build();
        Request request = new Request.Builder().url(EasyHttp.getBaseUrl() + BaseNetWorkAllApi.APP_UPLOAD)
                .post(body).build();
        EasyHttp.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                EasyHttp.runOnMain(callback::failure);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String url = null;
                try (ResponseBody reply = response.body()) {
                    JSONObject json = new JSONObject(reply.string());
                    if (response.isSuccessful() && json.optInt("code", -1) == 0) url = json.optString("data", "");
                } catch (IOException | JSONException | RuntimeException e) {
                    url = null;
                }
                String result = url;
                EasyHttp.runOnMain(() -> {
                    if (result == null || result.isEmpty()) {
                        callback.failure();
                    } else {
                        callback.progress(100);
                        callback.success(result);
                    }
                });
            }
        });
    }
}
