/*
 * Tests MainActivity, built once per test after the backend starts: its 12 columns and server
 * banners, its fallback banner when the server fails, the banner and pager following cleared and
 * new data, strip taps opening each column's screen, and the city chosen in CityActivity. strip()
 * waits for the 12 strip cells before any test touches them.
 */
package com.sollevik.dxsszl;

import static com.sollevik.dxsszl.TestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.sollevik.dxsszl.activity.CategoryActivity;
import com.sollevik.dxsszl.activity.CityActivity;
import com.sollevik.dxsszl.activity.MainActivity;
import com.sollevik.dxsszl.activity.PersonalCenter;
import com.sollevik.dxsszl.activity.WebViewActivity;
import com.sollevik.dxsszl.activity.professorActivity2;
import com.sollevik.dxsszl.adapter.ActivitiesImgFlowAdapter;
import com.sollevik.dxsszl.adapter.ActivitiesImgFlowAdapter1;
import com.sollevik.dxsszl.adapter.MyViewPagerAdapter;
import com.sollevik.dxsszl.bean.Category;
import com.sollevik.dxsszl.fragment.CategoryFragment;
import com.sollevik.dxsszl.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The controller is kept so cityListSetsProvince can pause and resume the same home.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity home;

    @Before
    public void setUp() throws Exception {
        TestSupport.startBackend();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        home = controller.get();
    }

    private GridView strip() {
        GridView strip = home.findViewById(R.id.main_strip);
        // tapColumn reaches cells by position, so all 12 must be laid out, not merely present in
        // the adapter.
        TestSupport.waitFor(() -> strip.getChildCount() == 12);
        return strip;
    }

    @Test
    public void showsColumnsAndServerBanners() {
        GridView strip = strip();
        Gallery banner = home.findViewById(R.id.main_banner);
        ViewPager pager = home.findViewById(R.id.main_pager);
        assertEquals(12, pager.getAdapter().getCount());
        // Titles are indexed from 0, so index 3 is the fourth column, the one with sort 4.
        assertEquals("挂号", pager.getAdapter().getPageTitle(3));
        assertTrue(banner.getAdapter() instanceof ActivitiesImgFlowAdapter);
        TestSupport.waitFor(() -> banner.getChildCount() > 0);
        banner.getChildAt(0).findViewById(R.id.flow_item_Img).performClick();
        assertEquals("https://www.example.com/news/1", next(home, WebViewActivity.class).getStringExtra("link"));
        assertEquals(12, strip.getAdapter().getCount());
        home.findViewById(R.id.main_personal).performClick();
        next(home, PersonalCenter.class);
    }

    @Test
    public void keepsItsOwnBannerWhenTheServerFails() throws Exception {
        // The backend is broken before a second home is built; the home from setUp has already
        // loaded.
        TestSupport.breakBackend(500, "");
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor(() -> "获取数据失败".equals(ShadowToast.getTextOfLatestToast()));
        Gallery banner = offline.findViewById(R.id.main_banner);
        // Without a server answer the home keeps ActivitiesImgFlowAdapter1 with its single banner
        // instead of ActivitiesImgFlowAdapter.
        assertTrue(banner.getAdapter() instanceof ActivitiesImgFlowAdapter1);
        assertEquals(1, banner.getAdapter().getCount());
    }

    @Test
    public void bannerAndPagerFollowClearedAndNewData() {
        strip();
        Gallery banner = home.findViewById(R.id.main_banner);
        TestSupport.waitFor(() -> banner.getChildCount() > 0);
        ((ActivitiesImgFlowAdapter) banner.getAdapter()).clearAdapter();
        // Idling the looper lets the Gallery lay out again after the clear, so its child count
        // drops to 0.
        ShadowLooper.idleMainLooper();
        assertEquals(0, banner.getChildCount());
        MyViewPagerAdapter pages = (MyViewPagerAdapter) ((ViewPager) home.findViewById(R.id.main_pager)).getAdapter();
        Fragment page = CategoryFragment.newInstance("2", "活动专区", "home");
        pages.clearAdapter();
        pages.addData(new ArrayList<>(List.of(GsonUtil.fromJson("{\"name\":\"活动专区\"}", Category.class))), List.of(page));
        ShadowLooper.idleMainLooper();
        // After the pager is refilled with one column and its fragment, idling the looper must
        // attach that fragment.
        assertTrue(page.isAdded());
    }

    private Intent tapColumn(int position, Class<? extends Activity> screen) {
        View image = strip().getChildAt(position).findViewById(R.id.computeriv);
        long now = SystemClock.uptimeMillis();
        // A down and an up event 50 ms apart at (5, 5) inside the image make a tap as the view's
        // touch handling receives it.
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        return next(home, screen);
    }

    @Test
    public void stripTapOpensTheScreenOfTheColumnsSort() {
        // Strip positions 0, 1 and 2 open three different screens: a CategoryActivity list with
        // sort "1", a WebViewActivity with a link, and professorActivity2 with its KEY.
        Intent list = tapColumn(0, CategoryActivity.class);
        assertEquals("1", list.getStringExtra("sort"));
        assertEquals("健康动态", list.getStringExtra("KEY"));
        Intent web = tapColumn(1, WebViewActivity.class);
        assertEquals("https://www.example.com/activity", web.getStringExtra("link"));
        Intent experts = tapColumn(2, professorActivity2.class);
        assertEquals("在线咨询", experts.getStringExtra("KEY"));
    }

    @Test
    public void cityListSetsProvince() {
        TextView city = home.findViewById(R.id.main_city);
        // Before any choice, the label shows "选择城市".
        assertEquals("选择城市", city.getText().toString());
        city.performClick();
        // CityActivity is built from the intent the home started, so it gets the same extras.
        CityActivity cities = Robolectric.buildActivity(CityActivity.class, next(home, CityActivity.class)).setup().get();
        ListView list = cities.findViewById(R.id.list_view);
        // Item 1 of the city list is 上海; choosing it finishes CityActivity.
        shadowOf(list).performItemClick(1);
        assertTrue(cities.isFinishing());
        // The label is checked after the home is paused and resumed, which is when it shows the
        // chosen city.
        controller.pause().resume();
        assertEquals("上海", city.getText().toString());
    }
}
