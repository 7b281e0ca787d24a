/*
 * Hooks for an ad's render, click, close and error events; each does nothing unless overridden.
 */
package com.iflytek.dz.voicereader.core.ad;

import android.view.View;

public abstract class AdCallback {
    public void onRendered(View adView){

    }
    public void onClick(){

    }
    public void onClose(){

    }
    public void onError(int code,String msg){

    }
}
