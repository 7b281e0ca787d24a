// Stand-in for the Tencent (GDT) ad SDK's com.qq.e.ads.cfg.BrowserType.
package com.qq.e.ads.cfg;

public enum BrowserType {
    Default
}
