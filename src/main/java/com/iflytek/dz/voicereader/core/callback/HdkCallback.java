/*
 * Checks that the envelope's code is 1, then parses the data text as a list of HdkBean and hands a
 * non-empty list to onListSuccess. A code other than 1 fails with that code and msg, an empty body
 * or empty list fails with code 1, and any exception fails with code 0.
 */
package com.iflytek.dz.voicereader.core.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.iflytek.dz.voicereader.core.bean.HdkBean;
import com.iflytek.dz.voicereader.core.net.HttpStringCallback;

import java.util.List;

public class HdkCallback extends HttpStringCallback<HdkBean>{
    @Override
    public void onResponse(String response, int id) {
        super.onResponse(response, id);
        try {
            if(TextUtils.isEmpty(response) || response.equals("null")){
                onFailure(1,new Exception("response data is null"));
                return;
            }

            JSONObject object = JSON.parseObject(response);
            // Success here means code equal to 1, not error equal to 0; a missing code reads as 0
            // and fails.
            int code = object.getIntValue("code");
            String msg = object.getString("msg");
            if(code != 1){
                onFailure(code,new Exception(msg));
                return;
            }

            String data = object.getString("data");

            List<HdkBean> list = JSON.parseArray(data,HdkBean.class);

            if(list==null||list.size()<=0){
                onFailure(1,new Exception("data is null"));
                return;
            }

            onListSuccess(list);
        }catch (Exception e){
            e.printStackTrace();
            onFailure(0,e);
        }
    }

    @Override
    public void onFailure(int code, Exception e) {

    }

    @Override
    public void onResult(String result) {

    }

    public void onListSuccess(List<HdkBean> list){

    }
}
