/*
 * Robolectric tests of FreeGetActivity's web page. They read login state through the JavaScript
 * bridge its WebView registers as "active". One test drives a login round trip through
 * LoginActivity's result and checks the reloaded URL. The other checks which URL loads once the
 * user has logged out.
 */
package com.iflytek.dz.voicereader.cmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.iflytek.dz.voicereader.MainApplication;
import com.iflytek.dz.voicereader.center.FreeGetActivity;
import com.iflytek.dz.voicereader.core.bean.user.UserBean;
import com.iflytek.dz.voicereader.core.presenter.UserPresenter;
import com.iflytek.dz.voicereader.core.util.LinkUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class WebPagesTest {

    @Before
    public void clear() {
        // Deletes every Realm object in one transaction, so a user saved by an earlier test cannot
        // make the next activity start logged in.
        Realm.getDefaultInstance().executeTransaction(Realm::deleteAll);
    }

    private static ShadowWebView web(Activity a, int id) {
        return shadowOf((WebView) a.findViewById(id));
    }

    /**
     * Looks up a public no-argument method by name on the bridge object. A missing method throws
     * NoSuchMethodException and fails the test.
     */
    private static Object js(ShadowWebView web, String method) throws Exception {
        Object bridge = web.getJavascriptInterface("active");
        Method m = bridge.getClass().getMethod(method);
        m.setAccessible(true);
        return m.invoke(bridge);
    }

    private static UserBean user() {
        UserBean u = new UserBean();
        u.setPid("1001");
        u.setUtoken("t1001a");
        return u;
    }

    @Test
    public void freeDrawPageKnowsTheUserAndReloadsAfterLogin() throws Exception {
        FreeGetActivity a = Robolectric.buildActivity(FreeGetActivity.class).setup().get();
        ShadowWebView web = web(a, R.id.free_web_view);
        assertEquals(0, js(web, "isLogined"));
        js(web, "login");
        ShadowActivity sa = shadowOf(a);
        Intent login = sa.getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Replays the login screen's answer with request code 789, state true and the user as
        // JSON. After it, isLogined must answer 1 and the page must reload with pid and utoken in
        // the query.
        sa.receiveResult(login, 789, new Intent().putExtra("state", true).putExtra("bean", "{\"pid\":\"1001\",\"utoken\":\"t1001a\"}"));
        assertEquals(1, js(web, "isLogined"));
        assertTrue(web.getLastLoadedUrl().contains("/mfc?pid=1001&utoken=t1001a"));

        new UserPresenter().saveUser(user());
        // A fresh activity built after saveUser must find the stored user during setup, with no
        // login step.
        a = Robolectric.buildActivity(FreeGetActivity.class).setup().get();
        assertEquals(1, js(web(a, R.id.free_web_view), "isLogined"));
    }

    @Test
    public void freeDrawPageAfterLogoutLoadsTheDefaultPage() {
        new UserPresenter().saveUser(user());
        Robolectric.buildActivity(FreeGetActivity.class).setup();
        // With a user saved, the settings login button is clicked. The free page built afterwards
        // must load exactly LinkUtil.getFreeUrl(), with no user query added.
        Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.setting_login_btn).performClick();
        FreeGetActivity a = Robolectric.buildActivity(FreeGetActivity.class).setup().get();
        assertEquals(LinkUtil.getFreeUrl(), web(a, R.id.free_web_view).getLastLoadedUrl());
    }
}
