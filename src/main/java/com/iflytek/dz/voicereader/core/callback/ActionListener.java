/*
 * Declares start, success and failure notifications for an action, with no arguments.
 */
package com.iflytek.dz.voicereader.core.callback;

public interface ActionListener {
    void onStart();
    void onSuccess();
    void onFailure();
}
