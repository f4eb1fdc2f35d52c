package com.sollevik.dxsszl;

import static com.sollevik.dxsszl.TestSupport.next;
import static com.sollevik.dxsszl.TestSupport.tap;
import static com.sollevik.dxsszl.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalong.francyconverflow.FancyCoverFlow;
import com.sollevik.dxsszl.activity.BookingActivity;
import com.sollevik.dxsszl.activity.PhotoViewActivity;
import com.sollevik.dxsszl.activity.WebViewActivity;
import com.sollevik.dxsszl.activity.professorActivity2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startBackend();
    }

    private <T extends Activity> T launch(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void photoIsShownAndBackFinishes() {
        PhotoViewActivity photo = launch(PhotoViewActivity.class, "photo", System.getProperty("dxsszl.host") + "img/doctor.png");
        ImageView image = photo.findViewById(R.id.iv_photo);
        waitFor(() -> TestSupport.loaded(image));
        tap(photo, R.id.btn_back);
        assertTrue(photo.isFinishing());
    }

    @Test
    public void expertsFlowShowsTheSelectedDoctorAndItsButtons() {
        professorActivity2 experts = launch(professorActivity2.class, "KEY", "在线咨询");
        assertEquals("在线咨询", text(experts, R.id.title_tv_center));
        FancyCoverFlow flow = experts.findViewById(R.id.fancyCoverFlow);
        waitFor(() -> flow.getAdapter().getCount() == 4 && text(experts, R.id.hospitaldoctor).equals("省人民医院"));
        assertEquals(3, flow.getSelectedItemPosition());
        assertEquals("402", text(experts, R.id.doctor_troduce_zjwz));
        tap(experts, R.id.doctor_troduce_zjwz);
        assertEquals("https://www.example.com/doctor/4", next(experts, WebViewActivity.class).getStringExtra("link"));
        tap(experts, R.id.doctor_troduce_yygh);
        Intent booking = next(experts, BookingActivity.class);
        assertEquals("https://www.example.com/doctor/4", booking.getStringExtra("link"));
        assertEquals("预约挂号", booking.getStringExtra("KEY"));
        tap(experts, R.id.doctor_troduce_hzbd);
        assertEquals("https://www.example.com/doctor/4", next(experts, WebViewActivity.class).getStringExtra("link"));
    }

    @Test
    public void expertButtonsDoNothingUntilTheListHasLoaded() throws Exception {
        TestSupport.breakBackend(500, "");
        professorActivity2 experts = launch(professorActivity2.class, "KEY", "在线咨询");
        waitFor(() -> "获取数据失败".equals(ShadowToast.getTextOfLatestToast()));
        for (int id : new int[]{R.id.doctor_troduce_zjwz, R.id.doctor_troduce_yygh, R.id.doctor_troduce_hzbd}) {
            tap(experts, id);
        }
        assertNull(shadowOf(experts).getNextStartedActivity());
    }

    @Test
    public void webPageLoadsItsLink() {
        WebViewActivity page = launch(WebViewActivity.class, "link", "https://www.example.com/news/1", "KEY", "在线咨询");
        assertEquals("在线咨询", text(page, R.id.title_tv_center));
        WebView web = page.findViewById(R.id.webview);
        assertEquals("https://www.example.com/news/1", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void bookingIsSubmittedUnlessNameOrPhoneIsEmpty() {
        BookingActivity booking = launch(BookingActivity.class, "city", "上海", "link", "https://www.example.com/doctor/1",
                "diseasetype", "癫痫", "KEY", "挂号");
        assertEquals("挂号", text(booking, R.id.title_tv_center));
        assertEquals("城市：上海", text(booking, R.id.booking_city));
        ((EditText) booking.findViewById(R.id.booking_name)).setText("张三");
        tap(booking, R.id.booking_submit);
        assertEquals("请输入姓名和手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) booking.findViewById(R.id.booking_phone)).setText("13900000000");
        tap(booking, R.id.booking_submit);
        waitFor(booking::isFinishing);
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
    }
}
