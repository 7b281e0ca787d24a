package com.iflytek.dz.voicereader.core.view.listener;

public interface DialogListener extends com.iflytek.dz.voicereader.core.view.dialog.DialogListener {
}
