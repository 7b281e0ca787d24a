/*
 * Returns a fixed-size list of eight category titles, built anew on each call.
 */
package com.iflytek.dz.voicereader.core.config;

import java.util.Arrays;
import java.util.List;

public class CategoryConfig {

    public static List<String> getNineTitles() {
        return Arrays.asList("精选", "居家", "美食", "女装", "美妆", "母婴", "数码", "男装");
    }
}
