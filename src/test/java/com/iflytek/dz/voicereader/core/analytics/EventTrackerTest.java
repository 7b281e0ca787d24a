package com.iflytek.dz.voicereader.core.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.dz.voicereader.core.util.PreferenceUtil;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventTrackerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static MobclickAgent.Event last() {
        List<MobclickAgent.Event> events = MobclickAgent.getEvents();
        return events.get(events.size() - 1);
    }

    @Test
    public void smartSearchReportCarriesTheCommonParams() {
        EventTracker.reportSmartSearch(context, 0);
        MobclickAgent.Event event = last();
        assertEquals("smartsearch", event.id);
        assertEquals("0:精确查询有券", event.params.get("show"));
        assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date()), event.params.get("date"));
        for (String key : new String[]{"imei", "channel", "version"}) {
            assertFalse(key, TextUtils.isEmpty(event.params.get(key)));
        }
    }

    @Test
    public void retentionCountsWholeDaysSinceFirstLaunch() {
        PreferenceUtil.put(context, "firstapp", System.currentTimeMillis() - 3 * 86400000L - 3600000L);
        EventTracker.reportRetention(context);
        assertEquals("preserve", last().id);
        assertEquals("3日留存", last().params.get("preserve"));
    }
}
