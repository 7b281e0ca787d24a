/*
 * Wraps a single img string with a plain getter and setter.
 */
package com.iflytek.dz.voicereader.core.bean;

public class DetailPics {

    private String img;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

}
