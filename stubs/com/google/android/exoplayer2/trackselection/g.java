package com.google.android.exoplayer2.trackselection;

/** Stands in for ExoPlayer 2.11's TrackSelectionArray (minified g). */
public final class g {
}
