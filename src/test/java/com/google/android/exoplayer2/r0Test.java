package com.google.android.exoplayer2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class r0Test {
    private Object manifest;

    private static b1 timeline(int windows) {
        return new b1() {
            @Override public int b() { return windows; }
            @Override public c_2 a(int i, c_2 w) { w.b = "m" + i; return w; }
        };
    }

    @Test
    public void passesManifestOnlyForOneWindow() {
        q0.b_2 l = (t, m, r) -> manifest = m;
        r0.a(l, timeline(1), 0);
        assertEquals("m0", manifest);
        r0.a(l, timeline(2), 0);
        assertNull(manifest);
        manifest = "x";
        r0.a(l, timeline(0), 0);
        assertNull(manifest);
    }
}
