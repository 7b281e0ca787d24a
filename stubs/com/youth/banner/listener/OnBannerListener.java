package com.youth.banner.listener;

/** Stands in for Banner 1.4's OnBannerListener. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
