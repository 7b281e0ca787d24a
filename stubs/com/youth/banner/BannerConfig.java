package com.youth.banner;

/** Stands in for Banner 1.4's BannerConfig (indicator styles). */
public class BannerConfig {
    public static final int NOT_INDICATOR = 0;
}
