/*
 * Handles a search response in one of two shapes, chosen by search_type. Type 2 carries a count in
 * result and a single object in data, parsed into SmartSearchBean for onSmartSuccess. Every other
 * type, including a missing one, carries total_results and a result_list array, parsed into
 * SearchBean for onListSuccess. In both shapes the count goes to onTotalResults and the raw data
 * text to onData before parsing. All hooks default to empty.
 */
package com.iflytek.dz.voicereader.core.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.iflytek.dz.voicereader.core.bean.SearchBean;
import com.iflytek.dz.voicereader.core.bean.SmartSearchBean;
import com.iflytek.dz.voicereader.core.net.HttpStringCallback;

import java.util.List;

public class SmartSearchCallback extends HttpStringCallback<SmartSearchBean> {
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
            // Only the value 2 picks this branch; unlike SearchCallback, other types are not
            // rejected but read as the list shape.
            if(type ==2){
                // In this shape the count comes from result, not total_results.
                int count = object.getIntValue("result");
                onTotalResults(count);

                String data = object.getString("data");
                onData(data);
                SmartSearchBean bean = JSON.parseObject(data,SmartSearchBean.class);
                // An object that parses with no fields still counts as success; only a null bean
                // fails, with code 1.
                if(bean!=null){
                    onSmartSuccess(bean);
                }else{
                    onFailure(1,new Exception("bean is null"));
                }
            }else {
                int count = object.getIntValue("total_results");
                onTotalResults(count);
                String data = object.getString("result_list");

                onData(data);

                List<SearchBean> list = JSON.parseArray(data,SearchBean.class);

                // A null or empty array fails with code 1 after onTotalResults and onData have
                // already run.
                if(list==null||list.size()<=0){
                    onFailure(1,new Exception("data is null"));
                    return;
                }

                onListSuccess(list);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Parse errors and exceptions from the hooks above are reported with code 0.
            onFailure(0,e);
        }
    }

    public void onTotalResults(int count){

    }

    @Override
    public void onFailure(int code, Exception e) {

    }

    public void onSmartSuccess(SmartSearchBean bean){

    }

    @Override
    public void onResult(String result) {

    }

    public void onListSuccess(List<SearchBean> list){

    }

    public void onData(String data){

    }

}
