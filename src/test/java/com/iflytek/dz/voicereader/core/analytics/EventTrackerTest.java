/*
 * Checks that reportRetention counts whole days since the first-launch time stored under
 * "firstapp" and sends a "preserve" event labelled with that count.
 */
package com.iflytek.dz.voicereader.core.analytics;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.iflytek.dz.voicereader.core.util.PreferenceUtil;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventTrackerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static MobclickAgent.Event last() {
        List<MobclickAgent.Event> events = MobclickAgent.getEvents();
        return events.get(events.size() - 1);
    }

    @Test
    public void retentionCountsWholeDaysSinceFirstLaunch() {
        // Three days and one hour ago: 3 × 86400000 ms plus 3600000 ms. The extra hour must be
        // dropped, so the label shows 3 days, not 4.
        PreferenceUtil.put(context, "firstapp", System.currentTimeMillis() - 3 * 86400000L - 3600000L);
        EventTracker.reportRetention(context);
        assertEquals("preserve", last().id);
        assertEquals("3日留存", last().params.get("preserve"));
    }
}
