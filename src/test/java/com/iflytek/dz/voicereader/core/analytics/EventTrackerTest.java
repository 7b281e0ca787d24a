package com.iflytek.dz.voicereader.core.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.dz.voicereader.MainActivity;
import com.iflytek.dz.voicereader.MainApplication;
import com.iflytek.dz.voicereader.core.clipboard.ClipboardUtil;
import com.iflytek.dz.voicereader.core.util.PreferenceUtil;
import com.iflytek.dz.voicereader.server.StandInServer;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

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
    public void retentionCountsWholeDaysSinceFirstLaunch() {
        PreferenceUtil.put(context, "firstapp", System.currentTimeMillis() - 3 * 86400000L - 3600000L);
        EventTracker.reportRetention(context);
        assertEquals("preserve", last().id);
        assertEquals("3日留存", last().params.get("preserve"));
    }

    private static boolean kept(String code, String extra) throws InterruptedException {
        for (int i = 0; i < 200; i++, Thread.sleep(25)) {
            ShadowLooper.idleMainLooper();
            if (StandInServer.KEPT.stream().anyMatch(m -> "report".equals(m.get("path")) && code.equals(m.get("code")) && extra.equals(m.get("extra")))) return true;
        }
        return false;
    }

    @Test
    @Config(application = MainApplication.class)
    public void copiedLinkShowsWareDialogAndExitConfirmTheirCodesReachTheServer() throws Exception {
        StandInServer.start(StandInServer.DEFAULT_PORT);
        StandInServer.KEPT.clear();
        PreferenceUtil.put(context, "user_argument", true);
        ClipboardUtil.copyText(context, "https://item.taobao.com/item.htm?id=600051");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(kept("1401", "600051"));
        MobclickAgent.Event event = last();
        assertEquals("smartsearch", event.id);
        assertEquals("0:精确查询有券", event.params.get("show"));
        assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date()), event.params.get("date"));
        for (String key : new String[]{"imei", "channel", "version"}) {
            assertFalse(key, TextUtils.isEmpty(event.params.get(key)));
        }
        a.onBackPressed();
        assertTrue(kept("1001", ""));
    }
}
