package com.google.android.exoplayer2;

/** Stands in for ExoPlayer 2.11's PlaybackParameters (minified o0). */
public final class o0 {
}
