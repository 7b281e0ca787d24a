/*
 * Tests r0.onTimelineChanged with a lambda listener that records the manifest argument it gets.
 * Anonymous Timelines set the manifest of window i to "m" + i. The test expects "m0" for one
 * window and null for two windows and for zero windows.
 */
package com.google.android.exoplayer2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class r0Test {
    private Object manifest;

    private static Timeline timeline(int windows) {
        return new Timeline() {
            @Override public int getWindowCount() { return windows; }
            @Override public Window getWindow(int i, Window w) { w.manifest = "m" + i; return w; }
        };
    }

    @Test
    public void passesManifestOnlyForOneWindow() {
        Player.EventListener l = (t, m, r) -> manifest = m;
        r0.onTimelineChanged(l, timeline(1), 0);
        assertEquals("m0", manifest);
        r0.onTimelineChanged(l, timeline(2), 0);
        assertNull(manifest);
        // Seeding a non-null value shows that the zero-window call really set the manifest to
        // null.
        manifest = "x";
        r0.onTimelineChanged(l, timeline(0), 0);
        assertNull(manifest);
    }
}
