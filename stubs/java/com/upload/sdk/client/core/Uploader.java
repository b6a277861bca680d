// Stand-in for the upload SDK face com.upload.sdk.client.core (not served): hands on to com.file.upload.core.client.Uploader.
package com.upload.sdk.client.core;

import com.file.upload.core.client.Uploader.InitListener;

/**
 * One shared instance passes init and upload on to com.file.upload.core.client.Uploader.
 */
public class Uploader {
    private static final Uploader INSTANCE = new Uploader();

    public interface UploadCallback extends com.file.upload.core.client.Uploader.UploadCallback {
    }

    public static Uploader getUploader() {
        return INSTANCE;
    }

    public void init(InitListener listener) {
        com.file.upload.core.client.Uploader.initialize(listener);
    }

    public void upload(String dir, String localPath, UploadCallback callback) {
        com.file.upload.core.client.Uploader.getInstance().upload(dir, localPath, callback);
    }
}
