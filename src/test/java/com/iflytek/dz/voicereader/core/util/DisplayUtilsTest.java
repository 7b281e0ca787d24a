/*
 * Tests the price, rebate and count formatters, link detection and the user URL builder under
 * Robolectric, which supplies the Android Uri parser and an application context.
 */
package com.iflytek.dz.voicereader.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import com.iflytek.dz.voicereader.MainApplication;
import com.iflytek.dz.voicereader.core.bean.user.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class DisplayUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void pricesFormatWithTwoDecimalsAndSubtractExactly() {
        assertEquals("5.00", PriceUtils.formatPrice(5f));
        assertEquals("12.50", PriceUtils.formatPrice(PriceUtils.finalPrice(12.9f, 0.4f)));
        // A price given as a string is accepted too and padded to two decimals.
        assertEquals("19.90", PriceUtils.formatPrice("19.9"));
    }

    @Test
    public void rebatesFormatPointsAsYuan() {
        assertEquals("0.15", DisplayUtils.formatFanli(15L));
        // 150.9 points give "1.5", not "1.51" or "1.50": the fraction is not rounded up and no
        // trailing zero is kept, unlike the 15 points above.
        assertEquals("1.5", DisplayUtils.formatFanli(150.9f));
        // 12345 divided by 10000 is 1.2345, shown with one decimal.
        assertEquals("1.2", DisplayUtils.toTenThousands(12345));
    }

    @Test
    public void linksAreDetected() {
        assertTrue(DisplayUtils.isLink("https://s.click.taobao.com/abc"));
        // Surrounding spaces are tolerated, but a link inside other text is not, and null yields
        // false.
        assertTrue(DisplayUtils.isLink(" http://a.example/c?x=1 "));
        assertFalse(DisplayUtils.isLink("复制这段描述€abc€打开手淘"));
        assertFalse(DisplayUtils.isLink("see https://a.example"));
        assertFalse(DisplayUtils.isLink(null));
        UserBean user = new UserBean();
        user.setPid("1001");
        user.setUtoken("t&1");
        // The utoken value holds an ampersand, so it must be encoded for the query parameter to
        // come back whole.
        Uri uri = Uri.parse(UrlUtils.buildUserUrl(context, user));
        assertEquals("1001", uri.getQueryParameter("pid"));
        assertEquals("t&1", uri.getQueryParameter("utoken"));
    }
}
