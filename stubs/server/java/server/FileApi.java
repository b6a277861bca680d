// Part of the app server's stand-in (see StubServer): uploads, kept in memory and served back by URL.
package server;

import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

import javax.imageio.ImageIO;

final class FileApi {
    private FileApi() {
    }

    static void register(StubServer s) {
        // Every uploaded file part is stored; the reply's data is the URL of the first. Files sent as part
        // "files" (the verification screens) are answered as a list of {name: URL}.
        s.route(BaseNetWorkAllApi.APP_UPLOAD, req -> {
            if (req.files.isEmpty()) throw new StubServer.ApiError(1, "no file");
            if (req.files.containsKey("files")) {
                com.google.gson.JsonObject one = new com.google.gson.JsonObject();
                one.addProperty("name", s.storeFile(req.fileNames.get("files"), req.files.get("files")));
                com.google.gson.JsonArray list = new com.google.gson.JsonArray();
                list.add(one);
                return list;
            }
            Map.Entry<String, byte[]> first = req.files.entrySet().iterator().next();
            return s.storeFile(req.fileNames.get(first.getKey()), first.getValue());
        });
    }

    /** /img/RRGGBB.png: a small solid picture of that colour, for seeded avatars and covers. */
    static byte[] placeholderPng(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1).replace(".png", "");
        int rgb;
        try {
            rgb = Integer.parseInt(name, 16);
        } catch (NumberFormatException e) {
            rgb = 0x999999;
        }
        BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 32; x++) for (int y = 0; y < 32; y++) image.setRGB(x, y, new Color(rgb).getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
