package com.iflytek.dz.voicereader.core.callback;

import com.iflytek.dz.voicereader.core.net.LoadCallback;

/**
 * No-op LoadCallback, so callers override only the stages they need.
 */
public class SimpleLoadCallback<T> extends LoadCallback<T> {
    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(T response) {

    }

    @Override
    public void onEnd() {

    }
}
