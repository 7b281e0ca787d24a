/*
 * Robolectric tests drive the app's launch path against a StandInServer started on its default
 * port before each test. They cover how long the splash screen waits before MainActivity, the
 * agreement dialog's links and stored consent, the fragment each bottom tab puts in the main
 * container, the back-press confirmation on the home tab, and the unread-message badge. setUp
 * empties the default Realm, so stored messages never carry over between tests. Server replies are
 * awaited by sleeping in real time and idling the main looper in turns, while timed steps are
 * moved forward with looper idleFor instead of waiting.
 */
package com.iflytek.dz.voicereader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioGroup;

import com.iflytek.dz.voicereader.center.MyFragment;
import com.iflytek.dz.voicereader.cmp.H5Activity;
import com.iflytek.dz.voicereader.cmp.H5Fragment;
import com.iflytek.dz.voicereader.core.bean.BottomButtonBean;
import com.iflytek.dz.voicereader.core.bean.MessageBean;
import com.iflytek.dz.voicereader.core.util.DisplayUtils;
import com.iflytek.dz.voicereader.core.util.PreferenceUtil;
import com.iflytek.dz.voicereader.main.MainFragment;
import com.iflytek.dz.voicereader.other.FreeChouFragment;
import com.iflytek.dz.voicereader.other.TypeFragment;
import com.iflytek.dz.voicereader.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class StartTest {
    /**
     * Application context shared by the preference calls and by the started-activity checks, which
     * read the application's shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so the splash test can edit the server's config map while the server is running.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(StandInServer.DEFAULT_PORT);
        // deleteAll removes objects of every model, so the badge count only sees messages written
        // by the running test.
        Realm.getDefaultInstance().executeTransaction(Realm::deleteAll);
    }

    /** Launches the splash, waits (real time) until the ad switch reply is handled, then checks the delay. */
    private void splashMovesOnAfter(long millis, int adSwitch) throws Exception {
        // Storing -1 first lets the loop below tell "reply not handled yet" apart from the real
        // values 0 and 1.
        DisplayUtils.setAdSwitch(app, -1);
        Robolectric.buildActivity(SplashActivity.class).setup();
        for (int i = 0; i < 200 && DisplayUtils.getAdSwitch(app) == -1; i++) {
            Thread.sleep(25);
            // Sleeping alone delivers nothing: the handler posted for the network reply only runs
            // when the main looper is idled.
            ShadowLooper.idleMainLooper();
        }
        assertEquals(adSwitch, DisplayUtils.getAdSwitch(app));
        // With millis 3000 this advances 2800 ms and expects nothing started; the next 300 ms, up
        // to 3100 ms, must start MainActivity. The move therefore falls in (2800, 3100] ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis - 200));
        // getNextStartedActivity consumes the intent, so the check below sees only an activity
        // started after this point.
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void splashGoesToMainForOffSwitchAndForFailedSwitch() throws Exception {
        // With the server's ad_switch entry present, the splash expects switch value 0 and a 3000
        // ms delay.
        splashMovesOnAfter(3000, 0);
        // Without the entry the handled switch must become 1 and the wait 2000 ms. The old value
        // is kept for the finally block.
        Object saved = server.config.remove("ad_switch");
        try {
            splashMovesOnAfter(2000, 1);
        } finally {
            // Put back even when the assertion fails, so the server's config is the same after the
            // test as before it.
            server.config.put("ad_switch", saved);
        }
    }

    @Test
    public void agreementLinksOpenPagesAndAgreeIsStored() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Picks the dialog that holds the user-agreement link; get() throws
        // NoSuchElementException, failing the test, if no shown dialog has it.
        Dialog dialog = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.d_agree_user) != null).findFirst().get();
        String[] links = {"announce", "private"};
        int[] ids = {R.id.d_agree_user, R.id.d_agree_privacy};
        // links and ids are paired by index: the user link must open announce.html and the privacy
        // link private.html.
        for (int i = 0; i < 2; i++) {
            dialog.findViewById(ids[i]).performClick();
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(H5Activity.class.getName(), next.getComponent().getClassName());
            // The expected link starts with four slashes after "file:", and the compared strings
            // must match exactly.
            assertEquals("file:////android_asset/" + links[i] + ".html", next.getStringExtra("link"));
        }
        // Agreeing must both persist the "user_argument" flag and dismiss the dialog.
        dialog.findViewById(R.id.d_agree_agree).performClick();
        assertTrue(PreferenceUtil.getBoolean(app, "user_argument"));
        assertFalse(dialog.isShowing());
    }

    /**
     * Checks the tab's radio button, idles the main looper so the queued fragment change runs, and
     * returns the class of whatever now sits in the main container.
     */
    private static Class<?> tab(MainActivity a, int id) {
        ((RadioGroup) a.findViewById(R.id.main_btm_radio_group)).check(id);
        ShadowLooper.idleMainLooper();
        return a.getSupportFragmentManager().findFragmentById(R.id.main_container).getClass();
    }

    @Test
    public void eachTabOpensItsFragment() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(MainFragment.class, tab(a, R.id.main_btm_menu_shouye));
        assertEquals(TypeFragment.class, tab(a, R.id.main_btm_menu_type));
        // Without a "main_btm" extra, the haoquan and baoyou tabs both show an H5Fragment.
        assertEquals(H5Fragment.class, tab(a, R.id.main_btm_menu_haoquan));
        assertEquals(H5Fragment.class, tab(a, R.id.main_btm_menu_baoyou));
        assertEquals(MyFragment.class, tab(a, R.id.main_btm_menu_wode));
        // pageType 0 must switch the haoquan tab to FreeChouFragment, and pageType 1 must keep
        // H5Fragment.
        for (int type = 0; type < 2; type++) {
            BottomButtonBean b = new BottomButtonBean();
            b.setName("免费领");
            b.setPageType(type);
            MainActivity m = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("main_btm", b)).setup().get();
            assertEquals(type == 0 ? FreeChouFragment.class : H5Fragment.class, tab(m, R.id.main_btm_menu_haoquan));
            // A back press on a tab other than home must not finish the activity.
            m.onBackPressed();
            assertFalse(m.isFinishing());
        }
    }

    @Test
    public void backOnHomeConfirmsAndOkFinishes() {
        // Pre-stores the flag that the agree button writes, so the latest dialog after the back
        // press is expected to be the exit confirmation.
        PreferenceUtil.put(app, "user_argument", true);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Clicking the dialog's sure button is what must finish MainActivity.
        dialog.findViewById(R.id.d_base_sure).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void badgeCountsUnreadMessages() {
        // Writes ids 0, 1 and 2 with state i % 2, giving states 0, 1 and 0.
        Realm.getDefaultInstance().executeTransaction(r -> {
            for (int i = 0; i < 3; i++) {
                MessageBean m = new MessageBean();
                m.setId(i);
                m.setState(i % 2);
                r.copyToRealm(m);
            }
        });
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Two messages have state 0, so the badge's private unreadCount, read by reflection, must
        // be 2.
        assertEquals(2, (int) ReflectionHelpers.getField(a.findViewById(R.id.main_btm_menu_wode), "unreadCount"));
    }
}
