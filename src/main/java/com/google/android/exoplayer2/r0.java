package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/**
 * Static helpers taking a Player.EventListener. Only the first overload calls the listener; the rest
 * have empty bodies.
 */
public final class r0 {
    public static void onTimelineChanged(Player.EventListener listener, Timeline timeline, int reason) {
        // Passes the manifest of window 0 only when the timeline has exactly 1 window; any other
        // count passes null.
        listener.onTimelineChanged(timeline, timeline.getWindowCount()==1 ?timeline.getWindow(0,new Timeline.Window()).manifest : null, reason);
    }

    public static void onSeekProcessed(Player.EventListener listener) {

    }

    public static void a(Player.EventListener listener, int repeatMode) {

    }

    public static void onPlayerError(Player.EventListener listener, ExoPlaybackException error) {

    }

    @Deprecated
    public static void onTimelineChanged(Player.EventListener listener,  Timeline timeline, Object manifest, int reason) {

    }

    public static void onPlaybackParametersChanged(Player.EventListener listener,  PlaybackParameters params) {

    }

    public static void onTracksChanged(Player.EventListener listener, TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    public static void onLoadingChanged(Player.EventListener listener, boolean isLoading) {

    }

    public static void b(Player.EventListener listener, int state) {

    }

    public static void onIsPlayingChanged(Player.EventListener listener, boolean isPlaying) {

    }

    public static void c(Player.EventListener listener, int repeatMode) {

    }

    public static void onShuffleModeEnabledChanged(Player.EventListener listener, boolean enabled) {

    }
}
