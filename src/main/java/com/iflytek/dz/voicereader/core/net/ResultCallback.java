/*
 * Optional hooks for start, single or list success, and failure; all of them do nothing by
 * default.
 */
package com.iflytek.dz.voicereader.core.net;

import java.util.List;

public abstract class ResultCallback<T> {
    public void onStart(){

    }

    public void onSuccess(T t){

    }

    public void onListSuccess(List<T> list){

    }

    public void onFailure(Throwable e){

    }
}
