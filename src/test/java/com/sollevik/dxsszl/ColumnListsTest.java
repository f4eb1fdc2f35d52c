/*
 * Tests CategoryActivity's CategoryFragment against the backend started before each test. It
 * checks each sort's adapter and row count, the intents that taps on row views start, that
 * recycled rows carry nothing over, and the Toasts for a refused, malformed and failed answer.
 * launch builds a screen and keeps its fragment, open also waits for laid-out rows, and tap clicks
 * a view in a row and hands the result to TestSupport.next.
 */
package com.sollevik.dxsszl;

import static com.sollevik.dxsszl.TestSupport.ask;
import static com.sollevik.dxsszl.TestSupport.next;
import static com.sollevik.dxsszl.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.sollevik.dxsszl.activity.BookingActivity;
import com.sollevik.dxsszl.activity.CategoryActivity;
import com.sollevik.dxsszl.activity.PhotoViewActivity;
import com.sollevik.dxsszl.activity.WebViewActivity;
import com.sollevik.dxsszl.adapter.DynamicAdapter;
import com.sollevik.dxsszl.adapter.DynamicAdapterhome1;
import com.sollevik.dxsszl.adapter.HomeDoctorAdapter;
import com.sollevik.dxsszl.application.MyApplication;
import com.sollevik.dxsszl.bean.Categorya;
import com.sollevik.dxsszl.bean.Categoryd;
import com.sollevik.dxsszl.fragment.CategoryFragment;
import com.sollevik.dxsszl.util.GsonUtil;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ColumnListsTest {
    /**
     * Both fields are replaced by every launch, so the helpers and assertions always refer to the
     * latest screen of the test.
     */
    private CategoryActivity screen;
    private CategoryFragment fragment;

    @Before
    public void setUp() throws Exception {
        TestSupport.startBackend();
    }

    private void launch(String sort, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryActivity.class);
        // The column's sort and name travel as the "sort" and "KEY" extras; setup drives the
        // activity to resumed.
        screen = Robolectric.buildActivity(CategoryActivity.class, intent.putExtra("sort", sort).putExtra("KEY", name)).setup().get();
        // The cast assumes the activity puts a CategoryFragment in R.id.category_content.
        fragment = (CategoryFragment) screen.getSupportFragmentManager().findFragmentById(R.id.category_content);
    }

    /** the column's list, once it shows rows */
    private ListView open(String sort, String name) {
        launch(sort, name);
        // Requiring laid-out children as well as an adapter matters because tap reaches rows
        // through getChildAt, which needs views, not only data.
        waitFor(() -> fragment.getListAdapter() != null && fragment.getListView().getChildCount() > 0);
        return fragment.getListView();
    }

    private Intent tap(ListView list, int row, int id, Class<? extends Activity> target) {
        list.getChildAt(row).findViewById(id).performClick();
        // Running the main looper's pending work makes sure the click's startActivity has happened
        // before next is called.
        ShadowLooper.idleMainLooper();
        return next(screen, target);
    }

    @Test
    public void eachSortListsItsColumnThroughItsAdapter() {
        // Each entry holds the sort, the column name, the expected adapter's simple name and the
        // row count the backend returns. Example: {"4", "挂号", ...} is a doctor sort, so it reads
        // categoryd and shows 2 rows through OrderdoctorAdapter.
        String[][] columns = {
                {"1", "健康动态", "DynamicAdapterhome1", "4"}, {"2", "活动专区", "DynamicAdapter", "3"},
                {"3", "在线咨询", "DynamicAdapterhomeask", "2"}, {"4", "挂号", "OrderdoctorAdapter", "2"},
                {"5", "名医推荐", "HomeDoctorAdapter", "3"}, {"6", "专家介绍", "ProfessorAdapter", "2"},
                {"7", "专家团队", "ProfessorAdapter1", "2"}, {"8", "选医院", "HomeSelecthospitalAdapter", "2"},
                {"9", "患者问答", "HomeaskAdapter", "3"}, {"10", "健康资讯", "DynamicAdapterhome", "3"},
                {"11", "影音专区", "CategoryAVAdapter", "2"}, {"12", "视频讲堂", "CategoryVedioAdapter", "2"}};
        for (String[] column : columns) {
            open(column[0], column[1]);
            assertEquals(column[2], fragment.getListAdapter().getClass().getSimpleName());
            assertEquals(Integer.parseInt(column[3]), fragment.getListAdapter().getCount());
        }
    }

    @Test
    public void imageAndLinkRowsOpenPhotoAndPage() {
        ListView items = open("2", "活动专区");
        waitFor(() -> items.getChildCount() == 3);
        // Row 2 of the activity column has an image; the photo extra must end with the server's
        // /img/item.png path.
        assertTrue(tap(items, 2, R.id.reason_item_img, PhotoViewActivity.class).getStringExtra("photo").endsWith("/img/item.png"));
        ListView experts = open("6", "专家介绍");
        Intent page = tap(experts, 0, R.id.professor_link, WebViewActivity.class);
        assertEquals("https://www.example.com/doctor/2", page.getStringExtra("link"));
        assertEquals("在线咨询", page.getStringExtra("KEY"));
    }

    @Test
    public void doctorRowsDialTheHotlineAndBookInTheUsersCity() {
        ((MyApplication) RuntimeEnvironment.getApplication()).setProperty("province", "上海");
        ListView doctors = open("5", "名医推荐");
        doctors.getChildAt(0).findViewById(R.id.phoneiv).performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL only opens the dialer with the hotline number; no call is placed.
        assertEquals("tel:400-600-1200", dial.getDataString());
        // The same booking checks run on row 0 of both doctor lists, sort 5 and sort 4.
        for (ListView list : new ListView[]{doctors, open("4", "挂号")}) {
            Intent booking = tap(list, 0, R.id.calendariv, BookingActivity.class);
            assertEquals("上海", booking.getStringExtra("city"));
            assertEquals("https://www.example.com/doctor/1", booking.getStringExtra("link"));
            assertEquals("癫痫", booking.getStringExtra("diseasetype"));
        }
    }

    @Test
    public void expertStarCountsTheClickThenOpensTheConsultation() throws Exception {
        ListView experts = open("7", "专家团队");
        experts.getChildAt(0).findViewById(R.id.professor_item_star).performClick();
        // The consultation page is started only after a later step, so the test waits for it
        // instead of idling the looper once.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals("https://www.example.com/doctor/1", next(screen, WebViewActivity.class).getStringExtra("link"));
        String name = URLEncoder.encode("专家团队", StandardCharsets.UTF_8);
        // The column is fetched again with its name URL-encoded as UTF-8; the answer must now
        // carry asks "326", showing that the backend recorded the star click.
        assertTrue(ask("categoryd?name=" + name).contains("\"asks\":\"326\""));
    }

    @Test
    public void dynamicRowsShowTheImageGridAndAvatars() {
        ListView items = open("1", "健康动态");
        // getView with a null convertView builds row 3 fresh; its image grid must be visible and
        // hold 3 images.
        GridView grid = fragment.getListAdapter().getView(3, null, items).findViewById(R.id.home_dynamic_gv);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(3, grid.getAdapter().getCount());
        // bound is a one-element array so the lambda can update the time of the last rebind; after
        // each second without an avatar, the rows are bound again.
        long[] bound = {System.currentTimeMillis()};
        waitFor(() -> {
            if (System.currentTimeMillis() - bound[0] > 1000) {
                // rows bound before the avatars arrived get theirs when bound again
                ((BaseAdapter) fragment.getListAdapter()).notifyDataSetChanged();
                bound[0] = System.currentTimeMillis();
            }
            return TestSupport.loaded(items.getChildAt(0).findViewById(R.id.homeuserhead));
        });
    }

    @Test
    public void recycledRowsShowOnlyTheirOwnItem() {
        launch("2", "活动专区");
        ListView list = fragment.getListView();
        // One item has an image and a describe, the other has neither, so binding the second into
        // the first's view shows any leftovers.
        ArrayList<Categorya> items = new ArrayList<>(List.of(
                GsonUtil.fromJson("{\"title\":\"有图\",\"describe\":\"说明\",\"img\":\"/img/item.png\"}", Categorya.class),
                GsonUtil.fromJson("{\"title\":\"无图\"}", Categorya.class)));
        DynamicAdapter dynamic = new DynamicAdapter(screen);
        dynamic.addData(items);
        // Row 1, which has no image, reuses row 0's view; clicking its image view must start
        // nothing.
        dynamic.getView(1, dynamic.getView(0, null, list), list).findViewById(R.id.reason_item_img).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        DynamicAdapterhome1 home = new DynamicAdapterhome1(screen, "home");
        home.addData(items);
        View row = home.getView(1, home.getView(0, null, list), list);
        // The recycled view showed "说明" for row 0, and row 1 without a describe must clear it.
        assertEquals("", ((TextView) row.findViewById(R.id.reason_item_text2)).getText().toString());
        HomeDoctorAdapter doctors = new HomeDoctorAdapter(screen);
        doctors.addData(new ArrayList<>(List.of(
                GsonUtil.fromJson("{\"score\":\"4\",\"img\":\"/img/doctor.png\",\"link\":\"https://www.example.com/doctor/1\"}", Categoryd.class),
                GsonUtil.fromJson("{\"score\":\"3\",\"link\":\"https://www.example.com/doctor/5\"}", Categoryd.class))));
        doctors.getView(1, doctors.getView(0, null, list), list).findViewById(R.id.calendariv).performClick();
        // The booking from the reused view must carry row 1's link, doctor/5, not row 0's
        // doctor/1.
        assertEquals("https://www.example.com/doctor/5", next(screen, BookingActivity.class).getStringExtra("link"));
    }

    @Test
    public void badAnswersEndInToasts() throws Exception {
        // An unknown column name makes the server refuse, and ResultHandler toasts its resultmsg.
        launch("2", "没有的栏目");
        waitFor(() -> "栏目不存在".equals(ShadowToast.getTextOfLatestToast()));
        // A status of 200 with an HTML body fails JsonValidator and gives the JSON-format Toast.
        TestSupport.breakBackend(200, "<html>502 Bad Gateway</html>");
        launch("2", "活动专区");
        waitFor(() -> "服务器json格式错误,正在抢修".equals(ShadowToast.getTextOfLatestToast()));
        // A 500 reaches onFailure, which toasts the "获取数据失败" text that CategoryFragment passes in.
        TestSupport.breakBackend(500, "");
        launch("2", "活动专区");
        waitFor(() -> "获取数据失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
