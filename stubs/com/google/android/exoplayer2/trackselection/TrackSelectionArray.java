package com.google.android.exoplayer2.trackselection;

/** Stands in for ExoPlayer 2.11's TrackSelectionArray. */
public final class TrackSelectionArray {
}
