// Stand-in for the Tencent (GDT) ad SDK's com.qq.e.ads.nativ.NativeExpressADView (the stand-in
// loader never hands one out).
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;

public abstract class NativeExpressADView extends FrameLayout {

    protected NativeExpressADView(Context context) {
        super(context);
    }

    public abstract AdData getBoundData();

    public abstract void preloadVideo();

    public abstract void render();
}
