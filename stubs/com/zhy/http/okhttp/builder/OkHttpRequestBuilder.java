package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

/** Stands in for okhttputils 2.6.2's OkHttpRequestBuilder: url and params. */
@SuppressWarnings("unchecked")
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {
    protected String url;
    protected final Map<String, String> params = new LinkedHashMap<>();

    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    protected abstract Request.Builder request();

    public RequestCall build() {
        // The id is always 0, unlike the library's settable id.
        return new RequestCall(request().build(), 0);
    }
}
