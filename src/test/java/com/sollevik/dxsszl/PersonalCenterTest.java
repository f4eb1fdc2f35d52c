package com.sollevik.dxsszl;

import static com.sollevik.dxsszl.TestSupport.ask;
import static com.sollevik.dxsszl.TestSupport.next;
import static com.sollevik.dxsszl.TestSupport.tap;
import static com.sollevik.dxsszl.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sollevik.dxsszl.activity.CategoryActivity;
import com.sollevik.dxsszl.activity.FeedBack;
import com.sollevik.dxsszl.activity.GridviewHeadPic;
import com.sollevik.dxsszl.activity.LoginActivity;
import com.sollevik.dxsszl.activity.MycollectActivity;
import com.sollevik.dxsszl.activity.PersonalCenter;
import com.sollevik.dxsszl.activity.professorActivity2;
import com.sollevik.dxsszl.application.MyApplication;
import com.sollevik.dxsszl.bean.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {
    private MyApplication app;

    @Before
    public void setUp() throws Exception {
        TestSupport.startBackend();
        app = (MyApplication) RuntimeEnvironment.getApplication();
    }

    /** the personal centre of the stand-in's first user, logged in */
    private PersonalCenter loggedIn() {
        User user = new User();
        user.setId("1");
        user.setTelphone("13800000001");
        user.setPwd("123456");
        user.setUsername("李明");
        app.saveLoginInfo(user);
        return Robolectric.buildActivity(PersonalCenter.class).setup().get();
    }

    private void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private void confirm(String... fields) {
        View view = shadowOf(dialog()).getView();
        for (int i = 0; i < fields.length; i++) {
            EditText field = (EditText) (view instanceof EditText ? view : ((ViewGroup) view).getChildAt(i));
            field.setText(fields[i]);
        }
        pressPositive();
    }

    private void pressPositive() {
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void showsCountsAndShortcutsBumpTheCounter() throws Exception {
        PersonalCenter center = loggedIn();
        TextView asks = center.findViewById(R.id.personal_ask_tv);
        waitFor(() -> asks.getText().toString().startsWith("1280人问过"));
        tap(center, R.id.personal_ask_tv);
        assertEquals("在线咨询", next(center, professorActivity2.class).getStringExtra("KEY"));
        tap(center, R.id.personal_reservation_tv);
        Intent booking = next(center, CategoryActivity.class);
        assertEquals("4", booking.getStringExtra("sort"));
        assertEquals("挂号", booking.getStringExtra("KEY"));
        waitFor(() -> {
            try {
                return ask("numbers").contains("\"1282\"");
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void loginPromptLeadsToLoginAndShowsNameAndFace() {
        ActivityController<PersonalCenter> controller = Robolectric.buildActivity(PersonalCenter.class).setup();
        PersonalCenter center = controller.get();
        assertTrue(dialog().isShowing());
        dialog().findViewById(R.id.ortherbtnemil).performClick();
        Intent login = next(center, LoginActivity.class);
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        tap(screen, R.id.login_btn);
        assertEquals("请输入手机号和密码", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.login_phone)).setText("13800000001");
        ((EditText) screen.findViewById(R.id.login_pwd)).setText("000000");
        tap(screen, R.id.login_btn);
        waitForToast("手机号或密码错误");
        ((EditText) screen.findViewById(R.id.login_pwd)).setText("123456");
        tap(screen, R.id.login_btn);
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        controller.stop().restart().start();
        assertEquals("李明", ((TextView) center.findViewById(R.id.user_name_tv_presonal)).getText().toString());
        ImageView face = center.findViewById(R.id.user_head_img_presonal);
        waitFor(() -> TestSupport.loaded(face));
    }

    @Test
    public void renameIsStoredAndShown() throws Exception {
        PersonalCenter center = loggedIn();
        tap(center, R.id.username_id);
        confirm(" ");
        waitForToast("昵称不能为空");
        tap(center, R.id.username_id);
        confirm("小明");
        TextView name = center.findViewById(R.id.user_name_tv_presonal);
        waitFor(() -> name.getText().toString().equals("小明"));
        assertEquals("小明", app.getLoginInfo().getUsername());
        assertTrue(ask("login?telphone=13800000001&pwd=123456").contains("小明"));
    }

    @Test
    public void changePasswordRefusesAWrongOldOne() throws Exception {
        PersonalCenter center = loggedIn();
        tap(center, R.id.user_pwd_id);
        confirm("111111", "abcdef");
        waitForToast("原密码错误");
        tap(center, R.id.user_pwd_id);
        confirm("123456", "abcdef");
        waitForToast("密码修改成功");
        assertEquals("abcdef", app.getLoginInfo().getPwd());
        assertTrue(ask("login?telphone=13800000001&pwd=abcdef").contains("\"200\""));
        TestSupport.breakBackend(200, "{\"resultcode\":\"200\",\"resultmsg\":\"已修改\"}");
        tap(center, R.id.user_pwd_id);
        confirm("abcdef", "654321");
        waitForToast("已修改");
        assertEquals("/changepassword", TestSupport.lastRequest);
    }

    @Test
    public void pickedAvatarBecomesTheFace() throws Exception {
        PersonalCenter center = loggedIn();
        tap(center, R.id.user_head_img_presonal);
        GridviewHeadPic heads = Robolectric.buildActivity(GridviewHeadPic.class, next(center, GridviewHeadPic.class)).setup().get();
        GridView grid = heads.findViewById(R.id.headpic_grid);
        waitFor(() -> grid.getChildCount() == 3);
        grid.getChildAt(2).performClick();
        waitFor(heads::isFinishing);
        assertEquals("头像修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(app.getLoginInfo().getFace().endsWith("/img/head3.png"));
        assertTrue(ask("login?telphone=13800000001&pwd=123456").contains("head3.png"));
    }

    @Test
    public void collectionListsTheSavedItems() {
        PersonalCenter center = loggedIn();
        tap(center, R.id.user_collect_id);
        MycollectActivity saved = Robolectric.buildActivity(MycollectActivity.class, next(center, MycollectActivity.class)).setup().get();
        assertEquals("我的收藏", ((TextView) saved.findViewById(R.id.title_tv_center)).getText().toString());
        ListView list = saved.findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter().getCount() == 2);
    }

    @Test
    public void feedbackIsSentUnlessEmpty() {
        PersonalCenter center = loggedIn();
        tap(center, R.id.feedback_id);
        FeedBack feedback = Robolectric.buildActivity(FeedBack.class, next(center, FeedBack.class)).setup().get();
        tap(feedback, R.id.feedback_submit);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("预约很方便");
        tap(feedback, R.id.feedback_submit);
        waitFor(feedback::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void updateCheckOffersANewerVersionOrSaysThereIsNone() {
        PersonalCenter center = loggedIn();
        tap(center, R.id.user_check_id);
        waitFor(() -> dialog() != null && dialog().isShowing());
        assertEquals("发现新版本 1.1", shadowOf(dialog()).getTitle().toString());
        pressPositive();
        Intent download = shadowOf(center).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://www.example.com/download/app-1.1.apk", download.getDataString());
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        tap(center, R.id.user_check_id);
        waitForToast("已经是最新版本");
    }

    @Test
    public void exitAsksOnTheSecondPressAndEndsTheApp() {
        PersonalCenter center = loggedIn();
        tap(center, R.id.tcyy_tv);
        assertEquals("再按一次将离开应用", ShadowToast.getTextOfLatestToast());
        tap(center, R.id.tcyy_tv);
        assertEquals("确定退出应用?", shadowOf(dialog()).getMessage().toString());
        pressPositive();
        assertTrue(center.isFinishing());
    }
}
