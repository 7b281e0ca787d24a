/*
 * Fixed set of service entries, each with a title and an icon resource, plus a mutable checked
 * flag that MyServAdapter reads to show or hide a dot.
 */
package com.iflytek.dz.voicereader.center;

import java.util.Arrays;
import java.util.List;

public enum MyServItem {
    BROWSE_HISTORY(0,"\u6d4f\u89c8\u8bb0\u5f55",R.mipmap.ic_szuji),
    COLLECT(1,"\u6536\u85cf",R.mipmap.ic_scollect),
    MESSAGE(2,"\u6d88\u606f",R.mipmap.ic_smessage),
    PRIVACY_POLICY(3,"\u9690\u79c1\u653f\u7b56",R.mipmap.ic_sargument),
    ABOUT_US(4,"\u5173\u4e8e\u6211\u4eec",R.mipmap.ic_sabout),
    SETTINGS(5,"\u8bbe\u7f6e",R.mipmap.ic_ssetting),
    SHARE_SOFTWARE(6,"\u8f6f\u4ef6\u5206\u4eab",R.mipmap.ic_vshare),
    NEWBIE_SCHOOL(7,"\u65b0\u624b\u5b66\u5802",R.mipmap.ic_vschool),;

    private int iconRes;
    private String title;
    /**
     * checked lives on the enum constant, so every list showing the same item sees the same flag
     * for the life of the process.
     */
    private boolean checked = false;
    MyServItem(int code,String title,int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }

    /**
     * Returns a fixed-size list over a fresh values() array in declaration order. Calling add or
     * remove on it throws.
     */
    public static List<MyServItem> getItems(){
        return Arrays.asList(MyServItem.values());
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
