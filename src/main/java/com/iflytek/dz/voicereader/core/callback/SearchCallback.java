/*
 * Parses a search response into a list of SearchBean, accepting only search_type 1. After the
 * error check it reports total_results, passes the result_list text to onData, and hands a
 * non-empty parsed list to onListSuccess. Subclasses must supply onListSuccess and onFailure.
 */
package com.iflytek.dz.voicereader.core.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.iflytek.dz.voicereader.core.bean.SearchBean;
import com.iflytek.dz.voicereader.core.net.HttpStringCallback;

import java.util.List;

public class SearchCallback extends HttpStringCallback<SearchBean> {
    @Override
    public void onResponse(String response, int id) {
        super.onResponse(response, id);
        try {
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

            int type = object.getIntValue("search_type");

            // Any other type, including a missing one read as 0, fails with code 1; the message
            // names type 2 whatever the actual value is.
            if(type !=1){
                onFailure(1,new Exception("searchType=2."));
                return;
            }

            int count = object.getIntValue("total_results");
            // The total is reported before the list is parsed, so it arrives even when the list
            // then fails as empty.
            onTotalResults(count);
            String data = object.getString("result_list");

            onData(data);

            List<SearchBean> list = JSON.parseArray(data,SearchBean.class);

            if(list==null||list.size()<=0){
                onFailure(1,new Exception("data is null"));
                return;
            }

            onListSuccess(list);
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions from parsing or from the hooks called above end in onFailure with code 0.
            onFailure(0,e);
        }
    }

    public void onTotalResults(int count){

    }

    @Override
    public void onFailure(int code, Exception e) {
        // 必须由子类重写
        throw null;
    }

    @Override
    public void onResult(String result) {

    }

    public void onListSuccess(List<SearchBean> list){
        // 必须由子类重写
        throw null;
    }

    public void onData(String data){

    }
}
