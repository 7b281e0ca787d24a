// Stand-in for Umeng analytics' com.umeng.analytics.MobclickAgent: keeps the events it is given, in
// order, instead of sending them; page calls are taken and dropped.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

    public static class Event {
        public final String id;
        public final Map<String, String> params;

        Event(String id, Map<String, String> params) {
            this.id = id;
            this.params = params;
        }
    }

    private static final List<Event> events = new ArrayList<>();

    public static synchronized void onEvent(Context context, String eventId, Map<String, String> params) {
        events.add(new Event(eventId, new HashMap<>(params)));
    }

    public static synchronized void onPageStart(String page) {
    }

    public static synchronized void onPageEnd(String page) {
    }

    public static synchronized List<Event> getEvents() {
        return new ArrayList<>(events);
    }
}
