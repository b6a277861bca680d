/*
 * Reads a file from the app's assets into a string, decoding its bytes as UTF-8.
 */
package com.torteren.secondmoveliveproject.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class AssetUtils {
    private AssetUtils() {
    }

    /** The text of an asset file, or "" when it can't be read. */
    public static String getJson(String fileName, Context context) {
        // try-with-resources closes the stream on both the success and the failure path.
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            // Decoded once at the end, so a multi-byte character split across two reads stays
            // whole.
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            // A missing or unreadable file gives an empty string instead of an exception.
            return "";
        }
    }
}
