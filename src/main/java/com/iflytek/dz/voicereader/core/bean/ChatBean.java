/*
 * Pairs an image URL with a text content string; both start null and have plain getters and
 * setters.
 */
package com.iflytek.dz.voicereader.core.bean;

public class ChatBean {

    private String imgUrl;
    private String content;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
