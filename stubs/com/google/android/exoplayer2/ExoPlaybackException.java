package com.google.android.exoplayer2;

/** Stands in for ExoPlayer 2.11's ExoPlaybackException. */
public final class ExoPlaybackException extends Exception {
}
