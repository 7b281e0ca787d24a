package com.google.android.exoplayer2;

/** Stands in for ExoPlayer 2.11's Player (minified q0); b_2 is Player.EventListener. */
public interface q0 {
    interface b_2 {
        void onTimelineChanged(b1 timeline, Object manifest, int reason);
    }
}
