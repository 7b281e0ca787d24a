package com.google.android.exoplayer2;

/** Stands in for ExoPlayer 2.11's Timeline and its Window. */
public abstract class Timeline {
    public abstract int getWindowCount();

    /** Fills and returns the given window. */
    public abstract Window getWindow(int windowIndex, Window window);

    public static final class Window {
        public Object manifest;
    }
}
