/*
 * Wraps a list of GoodsData entries, each an HdkBean with an added videourl string.
 */
package com.iflytek.dz.voicereader.core.bean.tk;

import com.iflytek.dz.voicereader.core.bean.HdkBean;
import java.util.List;

public class HdkGoodsListDataBean {

    private List<GoodsData> data;

    public List<GoodsData> getData() {
        return data;
    }

    public void setData(List<GoodsData> data) {
        this.data = data;
    }

    /**
     * Static, so instances exist without an enclosing HdkGoodsListDataBean; it inherits every
     * HdkBean field.
     */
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
