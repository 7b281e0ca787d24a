/*
 * Inherits SearchBean's fields and converts through SearchBean.parse unchanged.
 */
package com.iflytek.dz.voicereader.core.bean;

public class SmartSearchBean extends SearchBean {


    public static WareBean parse(SmartSearchBean bean) {
        return SearchBean.parse(bean);
    }
}
