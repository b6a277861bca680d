// Stand-in for the upload SDK face com.cloud.storage.upload.client (not served): hands on to com.file.upload.core.client.Uploader.
package com.cloud.storage.upload.client;

import com.file.upload.core.client.Uploader.InitListener;

public class Uploader {
    /** The instance holder: Uploader.holder.uploader. */
    public static final class holder {
        public static final Uploader uploader = new Uploader();

        private holder() {
        }
    }

    public interface UploadCallback extends com.file.upload.core.client.Uploader.UploadCallback {
    }

    public void initialize(InitListener listener) {
        com.file.upload.core.client.Uploader.initialize(listener);
    }

    public void upload(String dir, String localPath, UploadCallback callback) {
        com.file.upload.core.client.Uploader.getInstance().upload(dir, localPath, callback);
    }
}
