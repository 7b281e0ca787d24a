/*
 * Exercises two custom views in a Robolectric activity. A badge button's count is read back by
 * recording the text its onDraw passes to a canvas. An indicator is bound to a three-page
 * ViewPager, and its title colors must follow the selected page, whether the page changes in the
 * pager or through the indicator itself.
 */
package com.iflytek.dz.voicereader.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.iflytek.dz.voicereader.MainApplication;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.iflytek.dz.voicereader.core.view.indicator.CommonNavigator;
import com.iflytek.dz.voicereader.core.view.indicator.MagicIndicator;
import com.iflytek.dz.voicereader.core.view.indicator.ViewPagerHelper;
import com.iflytek.dz.voicereader.core.view.indicator.abs.CommonNavigatorAdapter;
import com.iflytek.dz.voicereader.core.view.indicator.abs.IPagerIndicator;
import com.iflytek.dz.voicereader.core.view.indicator.abs.IPagerTitleView;
import com.iflytek.dz.voicereader.core.view.indicator.indicator.LinePagerIndicator;
import com.iflytek.dz.voicereader.core.view.indicator.view.SimplePagerTitleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class ViewsTest {
    /**
     * JUnit makes a new instance per test, so every test gets its own set-up activity to use as
     * the views' context.
     */
    private final Activity act = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void badgeShowsAndHidesCount() {
        List<String> drawn = new ArrayList<>();
        // This canvas draws nothing; it records every string passed to drawText so the test can
        // see what the badge painted.
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }
        };
        BadgeButton button = new BadgeButton(act);
        button.setUnreadMessage(3);
        // onDraw is called directly, so no layout or window attachment is needed.
        button.onDraw(canvas);
        assertEquals("[3]", drawn.toString());
        drawn.clear();
        // A count of zero must draw no text at all, not a "0".
        button.setUnreadMessage(0);
        button.onDraw(canvas);
        assertTrue(drawn.isEmpty());
    }

    @Test
    public void indicatorFollowsPager() {
        ViewPager pager = new ViewPager(act);
        // instantiateItem must add the page to the container and destroyItem remove it, so
        // ViewPager can match pages to positions.
        pager.setAdapter(new PagerAdapter() {
            @Override public int getCount() { return 3; }
            @Override public boolean isViewFromObject(View view, Object object) { return view == object; }
            @Override public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(act);
                container.addView(page);
                return page;
            }
            @Override public void destroyItem(ViewGroup container, int position, Object object) { container.removeView((View) object); }
        });
        List<SimplePagerTitleView> titles = new ArrayList<>();
        CommonNavigator navigator = new CommonNavigator(act);
        // The navigator reports the same three items as the pager; each created title is kept so
        // its color can be read, and the assertions assume titles are created in index order.
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override public int getCount() { return 3; }
            @Override public IPagerTitleView getTitleView(android.content.Context context, int index) {
                SimplePagerTitleView title = new SimplePagerTitleView(context);
                title.setNormalColor(Color.GRAY);
                title.setSelectedColor(Color.RED);
                titles.add(title);
                return title;
            }
            @Override public IPagerIndicator getIndicator(android.content.Context context) { return new LinePagerIndicator(context); }
        });
        MagicIndicator indicator = new MagicIndicator(act);
        indicator.setNavigator(navigator);
        // Binding makes the pager's page changes drive the indicator, so selecting page 2 must
        // color title 2 red and leave title 0 gray.
        ViewPagerHelper.bind(indicator, pager);
        pager.setCurrentItem(2);
        assertEquals(Color.RED, titles.get(2).getCurrentTextColor());
        assertEquals(Color.GRAY, titles.get(0).getCurrentTextColor());
        // Selecting through the indicator itself also recolors: title 1 turns red and the
        // previously selected title 2 goes back to gray.
        indicator.selectPage(1);
        assertEquals(Color.RED, titles.get(1).getCurrentTextColor());
        assertEquals(Color.GRAY, titles.get(2).getCurrentTextColor());
    }
}
