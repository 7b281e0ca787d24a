/*
 * Parses a detail response: a nonzero error or empty data fails. Otherwise data becomes a
 * DtkDetailBean whose detailPics field is replaced by the img values of the detailPics array,
 * joined with commas. onData sees the data text first, and onDetailSuccess gets the finished bean.
 * Empty input fails with code 1 and any exception with code 0.
 */
package com.iflytek.dz.voicereader.core.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.iflytek.dz.voicereader.core.bean.DetailPics;
import com.iflytek.dz.voicereader.core.bean.convert.DtkDetailBean;
import com.iflytek.dz.voicereader.core.net.HttpStringCallback;

import java.util.List;

public class DtkDetailCallback extends HttpStringCallback<DtkDetailBean> {
    @Override
    public void onResponse(String response, int id) {
        super.onResponse(response, id);
        try{
            if(TextUtils.isEmpty(response) || response.equals("null")){
                onFailure(1,new Exception("response data is null"));
                return;
            }

            JSONObject object = JSON.parseObject(response);

            int error = object.getIntValue("error");
            String msg = object.getString("msg");
            if(error != 0){
                onFailure(error,new Exception(msg));
                return;
            }

            // data is read only after the error check, so an error response never reaches onData.
            String data = object.getString("data");

            if(TextUtils.isEmpty(data) || data.equals("null")){
                onFailure(1,new Exception("data is null"));
                return;
            }

            onData(data);
            DtkDetailBean bean = JSON.parseObject(data,DtkDetailBean.class);

            // data is parsed a second time as a plain object so that the detailPics array of
            // objects can be read on its own.
            JSONObject dataObject = JSON.parseObject(data);
            String detailPicsJson = dataObject.getString("detailPics");
            List<DetailPics> pics = JSON.parseArray(detailPicsJson,DetailPics.class);

            // When parsing yields no list, the bean keeps whatever value its own parse gave
            // detailPics.
            if(pics!=null){
                // Each img is followed by a comma, so the result ends with one: images a and b
                // give "a,b,".
                String joinedPics = "";
                for(DetailPics pic:pics){
                    joinedPics+=pic.getImg()+",";
                }
                bean.setDetailPics(joinedPics);
            }


            if(bean!=null){
                onDetailSuccess(bean);
            }else {
                onFailure(1,new Exception("bean is null"));
            }
        }catch (Exception e){
            onFailure(0,e);
        }
    }

    @Override
    public void onFailure(int code, Exception e) {

    }

    public void onDetailSuccess(DtkDetailBean bean){

    }

    @Override
    public void onResult(String result) {

    }

    public void onData(String data){

    }

}
