/*
 * Request that build sends as GET, with every parameter in the query string.
 */
package com.tencent.RxRetrofitHttp.request;

public class GetRequest extends BaseRequest<GetRequest> {
    public GetRequest(String url) {
        super(url, "GET");
    }
}
