package com.google.android.exoplayer2;

/** Stands in for ExoPlayer 2.11's Player and its EventListener. */
public interface Player {
    interface EventListener {
        void onTimelineChanged(Timeline timeline, Object manifest, int reason);
    }
}
