/*
 * Defines a fixed set of ten product categories, each pairing a remote category code with a
 * display label and an icon resource. getAll returns them in declaration order as a fixed-size
 * list.
 */
package com.iflytek.dz.voicereader.other;

import java.util.Arrays;
import java.util.List;

public enum TypeCategory {

    WOMEN_CLOTHING(0, "13367", "女装",  R.mipmap.ic_type_nz),
    SHOES_BAGS(1, "13370", "鞋包配饰", R.mipmap.ic_type_xb),
    MOTHER_BABY(2, "13374", "母婴", R.mipmap.ic_type_my),
    BEAUTY_CARE(3, "13371", "美妆个护", R.mipmap.ic_type_mz),
    FOOD(4, "13375", "食品", R.mipmap.ic_type_sp),
    MEN_CLOTHING(5, "13372", "男装", R.mipmap.ic_type_man),
    SPORTS_OUTDOOR(6, "13376", "运动户外", R.mipmap.ic_type_hw),
    HOME_FURNISHING(7, "13368", "家居家装", R.mipmap.ic_type_jd),
    DIGITAL_APPLIANCES(8, "13369", "数码家电", R.mipmap.ic_type_sm),
    UNDERWEAR(9, "13373", "内衣", R.mipmap.ic_type_ny);

    private String name;
    private String code;
    private int iconRes;
    /**
     * Enum constants are single shared instances, so this flag is global state: selecting a
     * category in one place changes what every other holder of the same constant sees.
     */
    private boolean selected = false;

    TypeCategory(int index, String code, String name, int iconRes) {
        this.code = code;
        this.name = name;
        this.iconRes = iconRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Each call wraps a new values() array, so the list cannot be resized and add or remove
     * throws.
     */
    public static List<TypeCategory> getAll() {
        return Arrays.asList(TypeCategory.values());
    }
}
