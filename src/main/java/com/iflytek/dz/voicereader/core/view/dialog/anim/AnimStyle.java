/*
 * Show animations CustomDialog plays: a fade-in, or a slide up from below.
 */
package com.iflytek.dz.voicereader.core.view.dialog.anim;

public enum AnimStyle {
    FadeIn, SlideBottom
}
