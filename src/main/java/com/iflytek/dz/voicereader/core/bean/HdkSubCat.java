/*
 * Serializable child of HdkCat carrying a sonName and an imgurl. Its String fields let it
 * serialize along with the parent category's list.
 */
package com.iflytek.dz.voicereader.core.bean;

import java.io.Serializable;

public class HdkSubCat implements Serializable {

    private String sonName;
    private String imgurl;

    public String getSonName() {
        return sonName;
    }

    public void setSonName(String sonName) {
        this.sonName = sonName;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

}
