package com.iflytek.dz.voicereader.core.bean.tk;

import com.iflytek.dz.voicereader.core.bean.HdkBean;
import java.util.List;

public class HdkGoodsListDataBean {

    private int code;
    private String msg;
    private List<GoodsData> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<GoodsData> getData() {
        return data;
    }

    public void setData(List<GoodsData> data) {
        this.data = data;
    }

    public static class GoodsData extends HdkBean {
        private String videourl;

        public String getVideourl() {
            return videourl;
        }

        public void setVideourl(String videourl) {
            this.videourl = videourl;
        }
    }
}
