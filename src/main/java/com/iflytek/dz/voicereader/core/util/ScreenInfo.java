/*
 * Process-wide holder of a screen width and height; both start at 0 and are set by callers, not
 * measured here.
 */
package com.iflytek.dz.voicereader.core.util;

public class ScreenInfo {

    private static final ScreenInfo INSTANCE = new ScreenInfo();

    public int width;
    public int height;

    public static ScreenInfo getInstance() {
        return INSTANCE;
    }
}
