/*
 * Serializable category holding an int cid, a mainName and a list of HdkSubCat children.
 */
package com.iflytek.dz.voicereader.core.bean;

import java.io.Serializable;
import java.util.List;

public class HdkCat implements Serializable {

    private int cid;
    private String mainName;
    /**
     * Serializing a whole category also needs the list implementation to be serializable;
     * HdkSubCat itself implements Serializable. The list stays null until set.
     */
    private List<HdkSubCat> list;

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getMainName() {
        return mainName;
    }

    public void setMainName(String mainName) {
        this.mainName = mainName;
    }

    public List<HdkSubCat> getList() {
        return list;
    }

    public void setList(List<HdkSubCat> list) {
        this.list = list;
    }

}
