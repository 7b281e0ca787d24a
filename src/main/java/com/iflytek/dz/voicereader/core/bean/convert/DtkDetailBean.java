/*
 * Extends RankBean with a detailPics string, kept as one raw string with no parsing into
 * DetailPics objects.
 */
package com.iflytek.dz.voicereader.core.bean.convert;

import com.iflytek.dz.voicereader.core.bean.RankBean;

public class DtkDetailBean extends RankBean {

    private String detailPics;

    public String getDetailPics() {
        return detailPics;
    }

    public void setDetailPics(String detailPics) {
        this.detailPics = detailPics;
    }

}
