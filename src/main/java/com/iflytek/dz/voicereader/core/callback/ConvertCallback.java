/*
 * Reads the response envelope's error, msg, data and result fields. It fails on a nonzero error or
 * empty data, and otherwise parses data into a ConvertBean flagged by whether result equals 1. The
 * raw body reaches onResult through the superclass first, and data reaches onData before the bean
 * is built. Subclasses receive the bean in onConvertSuccess and must supply onFailure.
 */
package com.iflytek.dz.voicereader.core.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.iflytek.dz.voicereader.core.bean.convert.ConvertBean;
import com.iflytek.dz.voicereader.core.net.HttpStringCallback;

public class ConvertCallback extends HttpStringCallback<ConvertBean> {
    @Override
    public void onResponse(String response, int id) {
        super.onResponse(response, id);
        try{
            if(TextUtils.isEmpty(response) || response.equals("null")){
                onFailure(1,new Exception("response data is null"));
                return;
            }

            JSONObject object = JSON.parseObject(response);

            // getIntValue gives 0 when result is missing, so only a result of exactly 1 marks the
            // bean as having a coupon.
            int hascoupon = object.getIntValue("result");
            int error = object.getIntValue("error");
            String msg = object.getString("msg");
            String data = object.getString("data");
            // A nonzero error becomes the failure code, with msg as the exception message.
            if(error != 0){
                onFailure(error,new Exception(msg));
                return;
            }

            if(TextUtils.isEmpty(data) || data.equals("null")){
                onFailure(1,new Exception("data is null"));
                return;
            }

            onData(data);
            ConvertBean bean = JSON.parseObject(data,ConvertBean.class);
            if(bean!=null){
                bean.setHascoupon(hascoupon == 1);
                onConvertSuccess(bean);
            }else {
                onFailure(1,new Exception("bean is null"));
            }
        }catch (Exception e){
            // Code 0 marks thrown exceptions; server errors reach onFailure only with nonzero
            // codes.
            onFailure(0,e);
        }
    }

    @Override
    public void onFailure(int code, Exception e) {
        // 必须由子类重写
        throw null;
    }

    public void onConvertSuccess(ConvertBean bean){

    }

    @Override
    public void onResult(String result) {

    }

    public void onData(String data){

    }

}
