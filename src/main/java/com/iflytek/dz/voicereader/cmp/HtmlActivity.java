package com.iflytek.dz.voicereader.cmp;

/**
 * The same page as H5Activity, opened with "title" and "link".
 */
public class HtmlActivity extends H5Activity {
}
