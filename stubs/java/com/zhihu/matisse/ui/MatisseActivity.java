// Stand-in for Matisse's MatisseActivity (not served): no screen of its own; asks the device's image picker.
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import com.zhihu.matisse.Matisse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Opens ACTION_GET_CONTENT for the requested types. Each picked item is copied into the cache folder
 * "matisse" (a file: URI is used as it is), and the caller gets RESULT_OK with Matisse's extras: the
 * URIs and the local paths. A cancelled pick returns RESULT_CANCELED with no data.
 */
public class MatisseActivity extends Activity {
    public static final String EXTRA_MIME_TYPES = "matisse.mime_types";
    public static final String EXTRA_MAX_SELECTABLE = "matisse.max_selectable";
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        ArrayList<String> types = getIntent().getStringArrayListExtra(EXTRA_MIME_TYPES);
        boolean images = types != null && !types.isEmpty();
        if (types != null) for (String t : types) images &= t.startsWith("image/");
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
                .setType(images ? "image/*" : "*/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EXTRA_MAX_SELECTABLE, 1) > 1);
        if (types != null) pick.putExtra(Intent.EXTRA_MIME_TYPES, types.toArray(new String[0]));
        startActivityForResult(pick, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) return;
        ArrayList<Uri> uris = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int k = 0; k < clip.getItemCount(); k++) uris.add(clip.getItemAt(k).getUri());
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        // Extra picks are dropped from the end, because the system picker can return more than
        // maxSelectable; Matisse's own grid stops the user at the limit.
        int max = Math.max(1, getIntent().getIntExtra(EXTRA_MAX_SELECTABLE, 1));
        while (uris.size() > max) uris.remove(uris.size() - 1);
        ArrayList<String> paths = new ArrayList<>();
        try {
            // Content URIs are copied into the cache, so these paths name the copies, not the
            // media files that Matisse itself reports. One failed copy turns the whole pick into
            // RESULT_CANCELED.
            for (Uri uri : uris) paths.add(localPath(uri));
        } catch (IOException e) {
            uris.clear();
        }
        if (uris.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent()
                    .putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, uris)
                    .putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, paths));
        }
        finish();
    }

    private String localPath(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        String type = getContentResolver().getType(uri);
        String ext = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        File dir = new File(getCacheDir(), "matisse");
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        File out = new File(dir, System.currentTimeMillis() + "_" + Math.abs(uri.toString().hashCode())
                + "." + (ext == null ? "jpg" : ext));
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) throw new IOException("cannot read " + uri);
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
        }
        return out.getAbsolutePath();
    }
}
