/*
 * Collects a request's parameters in insertion order: string values in urlParamsMap and upload
 * files in fileParamsMap, both read by BaseRequest.build. A repeated key replaces the earlier
 * value but keeps its original place.
 */
package com.tencent.RxRetrofitHttp.model;

import com.tencent.RxRetrofitHttp.body.UIProgressResponseCallBack;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class HttpParams {
    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();
    public final LinkedHashMap<String, FileWrapper> fileParamsMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        urlParamsMap.put(key, value);
    }

    public void put(Map<String, String> params) {
        if (params != null) urlParamsMap.putAll(params);
    }

    /**
     * A null argument is ignored. Merging copies both maps, and the incoming entries win on shared
     * keys.
     */
    public void put(HttpParams params) {
        if (params != null) {
            urlParamsMap.putAll(params.urlParamsMap);
            fileParamsMap.putAll(params.fileParamsMap);
        }
    }

    public void put(String key, File file, String fileName, UIProgressResponseCallBack callBack) {
        fileParamsMap.put(key, new FileWrapper(file, fileName, callBack));
    }

    public static class FileWrapper {
        public final File file;
        public final String fileName;
        public final UIProgressResponseCallBack callBack;

        FileWrapper(File file, String fileName, UIProgressResponseCallBack callBack) {
            this.file = file;
            this.fileName = fileName;
            this.callBack = callBack;
        }
    }
}
