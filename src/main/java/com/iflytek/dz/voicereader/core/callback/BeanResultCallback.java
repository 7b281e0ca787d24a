/*
 * Parses each HTTP response body with fastjson into a ResultBean and routes it by code. Code 1
 * sends the data string to onData, while any other code, an empty body or a parse failure goes to
 * onFailure. Transport errors reach onFailure first and then also onTimeout when their message
 * looks like a timeout or a host lookup failure. All four hooks are empty for subclasses to
 * override.
 */
package com.iflytek.dz.voicereader.core.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.iflytek.dz.voicereader.core.bean.ResultBean;
import com.iflytek.dz.voicereader.core.net.Taggable;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class BeanResultCallback extends Callback<String> implements Taggable {

    @Override
    public void onError(Call call, Exception e, int id) {
        // The request id is passed as the failure code, so codes from this path are ids, not
        // server codes.
        onFailure(id, e);

        // Matching is on message text: a message containing "timeout" or the
        // SocketTimeoutException class name, or containing both host resolution phrases, triggers
        // onTimeout after onFailure.
        if (e != null && e.getMessage() != null && (e.getMessage().contains("java.net.SocketTimeoutException")
                || e.getMessage().contains("timeout") ||
                (e.getMessage().contains("Unable to resolve host") && e.getMessage().contains("No address associated with hostname")))) {
            onTimeout();
        }
    }

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        // The body is read into one string; the HTTP status is not checked here.
        return response.body().string();
    }

    @Override
    public void onResponse(String response, int id) {
        ResultBean bean;

        try {
            // Subclasses see the raw text before any check, including empty or "null" bodies.
            onRawResponse(response);

            if (TextUtils.isEmpty(response) || response.equals("null")) {
                onFailure(-1, new Exception("response is null."));
                return;
            }
            // InitStringFieldAsEmpty makes absent string fields parse as empty strings instead of
            // null.
            bean = JSON.parseObject(response, ResultBean.class, Feature.InitStringFieldAsEmpty);

            if (bean != null) {
                int code = bean.getCode();

                //成功
                if (code == 1) {
                    onData(bean.getData());
                    return;
                }

                String message = bean.getMessage();
                // A blank message falls back to msg, so either field name can carry the server's
                // text.
                message = TextUtils.isEmpty(message) ? bean.getMsg() : message;

                onFailure(code, new Exception(message));
                return;
            }
            onFailure(-1, new Exception("response is null."));
        } catch (Exception e) {
            // Exceptions from parsing, and any thrown by onRawResponse or onData, are reported
            // with code -1.
            onFailure(-1, e);
            e.printStackTrace();
        }
    }

    public void onData(String data) {

    }

    public void onRawResponse(String res) {

    }

    public void onFailure(int code, Exception e) {

    }

    public void onTimeout() {

    }
}
