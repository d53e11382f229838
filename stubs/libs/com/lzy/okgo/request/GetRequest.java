// Stand-in for OkGo 2.x (com.lzy.okgo): a GET request.
package com.lzy.okgo.request;

import okhttp3.Request;

public class GetRequest extends BaseRequest<GetRequest> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request.Builder newBuilder() {
        return new Request.Builder().get();
    }
}
