/*
 * Inherits GuessLikeBean's fields and converts through GuessLikeBean.parse unchanged.
 */
package com.iflytek.dz.voicereader.core.bean;

public class ZtkBean extends GuessLikeBean {


    public static WareBean parse(ZtkBean bean) {
        return GuessLikeBean.parse(bean);
    }
}
