package com.google.android.exoplayer2;

/** Stands in for ExoPlayer 2.11's ExoPlaybackException (minified b0). */
public final class b0 extends Exception {
}
