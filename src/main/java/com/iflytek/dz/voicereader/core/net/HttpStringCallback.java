/*
 * Base for the string callbacks: the body is read as text and forwarded unchanged to onResult, and
 * transport or status failures go to onFailure.
 */
package com.iflytek.dz.voicereader.core.net;

import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class HttpStringCallback<T> extends Callback<String> implements TextHandler<T> {
    /**
     * 返回网络请求的字符串
     */
    @Override
    public void onResponse(String response, int id) {
        onResult(response);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // The request id is passed as the code, so subclasses' onFailure gets an id here, not an
        // HTTP status or a server code.
        onFailure(id, e);
    }

    public abstract void onFailure(int code,Exception e);

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        // A non-2xx status throws with the status and body in the message: a 404 with body "x"
        // becomes "code=404,response=x".
        if (response.code() < 200 || response.code() >= 300) {
            throw new Exception("code="+response.code()+",response="+response.body().string());
        }
        return response.body().string();
    }

    @Override
    public boolean validateReponse(Response response, int id) {
        // Every response passes this check, which leaves the status test to parseNetworkResponse.
        return true;
    }
}
