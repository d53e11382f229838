// Stand-in for OkGo 2.x (com.lzy.okgo): a POST request; upJson sets a JSON body.
package com.lzy.okgo.request;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest extends BaseRequest<PostRequest> {
    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");

    private RequestBody body;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest upJson(String json) {
        body = RequestBody.create(JSON, json);
        return this;
    }

    @Override
    protected Request.Builder newBuilder() {
        // Without upJson this posts an empty body, because the stub has no params; OkGo would
        // build a form from them.
        return new Request.Builder().post(body != null ? body : RequestBody.create((MediaType) null, new byte[0]));
    }
}
