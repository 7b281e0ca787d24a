package com.google.android.exoplayer2.source;

/** Stands in for ExoPlayer 2.11's TrackGroupArray. */
public final class TrackGroupArray {
}
