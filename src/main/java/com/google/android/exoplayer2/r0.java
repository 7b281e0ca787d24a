package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.g;

/**
 * Static helpers taking a q0.b_2 listener. Only the first overload calls the listener; the rest
 * have empty bodies.
 */
public final class r0 {
    public static void a(q0.b_2 listener, b1 timeline, int reason) {
        // Passes field b of a(0, new b1.c_2()) only when timeline.b() is exactly 1; any other
        // value passes null.
        listener.onTimelineChanged(timeline, timeline.b()==1 ?timeline.a(0,new b1.c_2()).b : null, reason);
    }

    public static void a(q0.b_2 listener) {

    }

    public static void a(q0.b_2 listener, int repeatMode) {

    }

    public static void a(q0.b_2 listener, b0 error) {

    }

    @Deprecated
    public static void a(q0.b_2 listener,  b1 timeline, Object manifest, int reason) {

    }

    public static void a(q0.b_2 listener,  o0 params) {

    }

    public static void a(q0.b_2 listener, TrackGroupArray trackGroups, g trackSelections) {

    }

    public static void a(q0.b_2 listener, boolean isLoading) {

    }

    public static void b(q0.b_2 listener, int state) {

    }

    public static void b(q0.b_2 listener, boolean isPlaying) {

    }

    public static void c(q0.b_2 listener, int repeatMode) {

    }

    public static void c(q0.b_2 listener, boolean enabled) {

    }
}
