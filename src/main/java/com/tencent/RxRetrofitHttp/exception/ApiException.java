/*
 * Exception with a numeric code: BaseRequest uses -1 for client-side failures, otherwise the HTTP
 * status. A cause's message becomes its message, or "error <code>" when the cause is null.
 */
package com.tencent.RxRetrofitHttp.exception;

public class ApiException extends Exception {
    private final int code;

    public ApiException(Throwable cause, int code) {
        super(cause != null ? cause.getMessage() : "error " + code, cause);
        this.code = code;
    }

    public ApiException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
