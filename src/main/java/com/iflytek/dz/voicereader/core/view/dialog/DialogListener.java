/*
 * Callbacks for a dialog being shown, closed and having a view clicked.
 */
package com.iflytek.dz.voicereader.core.view.dialog;

import android.view.View;

public interface DialogListener {
    void onShow();

    void onClose();

    void onClick(View view);
}
