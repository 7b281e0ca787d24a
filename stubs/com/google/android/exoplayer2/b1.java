package com.google.android.exoplayer2;

/** Stands in for ExoPlayer 2.11's Timeline (minified b1); c_2 is Timeline.Window, b its manifest. */
public abstract class b1 {
    /** getWindowCount */
    public abstract int b();

    /** getWindow: fills and returns the given window */
    public abstract c_2 a(int windowIndex, c_2 window);

    public static final class c_2 {
        public Object b;
    }
}
