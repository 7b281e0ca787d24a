/*
 * Builds a list of HdkCat from the general_classify array of a code 1 response. Each entry gives a
 * numeric cid, a main name and a data array whose info arrays are parsed into HdkSubCat and
 * merged, keeping at most eight per category. onData gets the raw general_classify text before the
 * build, and onListSuccess gets the finished list. Failures use the server code, 1 for empty input
 * or an empty result, and 0 for any exception.
 */
package com.iflytek.dz.voicereader.core.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.iflytek.dz.voicereader.core.bean.HdkCat;
import com.iflytek.dz.voicereader.core.bean.HdkSubCat;
import com.iflytek.dz.voicereader.core.net.HttpStringCallback;

import java.util.ArrayList;
import java.util.List;

public class HdkCatCallback extends HttpStringCallback<HdkCat> {
    @Override
    public void onResponse(String response, int id) {
        super.onResponse(response, id);

        try{
            if(TextUtils.isEmpty(response) || response.equals("null")){
                onFailure(1,new Exception("response data is null"));
                return;
            }

            JSONObject object = JSON.parseObject(response);
            int code = object.getIntValue("code");
            String msg = object.getString("msg");
            if(code != 1){
                onFailure(code,new Exception(msg));
                return;
            }

            // onData runs before the build, so it fires even when a later step throws and
            // onFailure follows.
            onData(object.getString("general_classify"));

            List<HdkCat> list = new ArrayList<>();
            // A missing general_classify gives a null array; the size call then throws, and the
            // response ends in onFailure with code 0.
            JSONArray array = object.getJSONArray("general_classify");
            for (int i=0;i<array.size();i++){
                JSONObject catObject = array.getJSONObject(i);
                HdkCat cat = new HdkCat();
                // cid arrives as a string and must parse as an int; a non-numeric cid throws and
                // fails the whole response, not just this entry.
                int cid = Integer.parseInt(catObject.getString("cid"));
                cat.setCid(cid);
                String mainName = catObject.getString("main_name");
                cat.setMainName(mainName);
                // A category without a data array also throws at data.size() and fails the whole
                // response.
                JSONArray data = catObject.getJSONArray("data");
                List<HdkSubCat> subCats = new ArrayList<>();
                for (int m=0;m<data.size();m++){
                    JSONObject dataItem = data.getJSONObject(m);
                    String infos = dataItem.getString("info");
                    List<HdkSubCat> itemSubCats = JSON.parseArray(infos,HdkSubCat.class);
                    // Each element of data adds its sub-categories; one without info adds none.
                    if (itemSubCats != null) {
                        subCats.addAll(itemSubCats);
                    }
                }
                // Removing from the end keeps the first eight in arrival order: eleven
                // sub-categories lose indices 10, 9 and 8.
                if(subCats.size()>8){
                    for(int j = subCats.size()-1;j>7;j--){
                        subCats.remove(j);
                    }
                }
                cat.setList(subCats);
                list.add(cat);
            }

            // Only an empty general_classify array reaches this point with an empty list.
            if(list.size()<=0){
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

    public void onListSuccess(List<HdkCat> list){

    }

    public void onData(String data){

    }
}
