// Stand-in for the Tencent (GDT) ad SDK's com.qq.e.comm.pi.AdData.
package com.qq.e.comm.pi;

public interface AdData {
    int getAdPatternType();
}
