// Stand-in for Luban 1.1.x (top.zibin.luban, not served): compresses a picture to JPEG off the main thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A file not larger than ignoreBy KB is handed back as it is. A larger one is decoded (sampled down so
 * that its long side stays near 1280 px) and written as JPEG quality 60 into the cache folder
 * "luban_disk_cache" (external cache if there is one, else internal).
 */
public final class Luban {
    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private static final Handler MAIN = new Handler(Looper.getMainLooper());
        private final Context context;
        private File file;
        private int ignoreByKb = 100;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder load(File file) {
            this.file = file;
            return this;
        }

        public Builder ignoreBy(int kb) {
            ignoreByKb = kb;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        /** Compresses on a worker thread; onStart, then onSuccess or onError, run on the main thread. */
        public void launch() {
            MAIN.post(() -> {
                if (listener != null) listener.onStart();
            });
            new Thread(() -> {
                try {
                    File out = compress();
                    MAIN.post(() -> {
                        if (listener != null) listener.onSuccess(out);
                    });
                } catch (IOException | RuntimeException e) {
                    MAIN.post(() -> {
                        if (listener != null) listener.onError(e);
                    });
                }
            }, "luban").start();
        }

        private File compress() throws IOException {
            if (file == null || !file.isFile()) throw new IOException("no such file: " + file);
            if (file.length() <= ignoreByKb * 1024L) return file;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            if (options.outWidth <= 0 || options.outHeight <= 0) throw new IOException("not a picture: " + file);
            int longSide = Math.max(options.outWidth, options.outHeight);
            int sample = 1;
            while (longSide / (sample * 2) >= 1280) sample *= 2;
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            if (bitmap == null) throw new IOException("cannot decode: " + file);
            File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
            File dir = new File(base, "luban_disk_cache");
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
            File out = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
            try (OutputStream os = new FileOutputStream(out)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 60, os)) throw new IOException("cannot write " + out);
            } finally {
                bitmap.recycle();
            }
            return out;
        }
    }
}
