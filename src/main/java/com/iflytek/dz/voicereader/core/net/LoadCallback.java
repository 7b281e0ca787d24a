/*
 * Three abstract hooks around a load: start, success with its result, and end.
 */
package com.iflytek.dz.voicereader.core.net;

public abstract class LoadCallback<T> {
    public abstract void onStart();

    public abstract void onSuccess(T response);

    public abstract void onEnd();
}
