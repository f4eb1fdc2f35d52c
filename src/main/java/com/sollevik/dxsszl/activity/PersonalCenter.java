/*
 * Shows the personal center screen. On creation it fills three counter labels, one from a random
 * number and two from a count fetched from the server; tapping any of them reports the tap to the
 * server and opens a consult or registration page. Every time it starts, it treats a non-zero
 * stored login id as logged in and fills in the name and avatar; otherwise it shows a login
 * dialog. Taps on the bound views meet in onViewClicked, which guards account actions with the
 * same id check. Nickname and password edits share one dialog whose title, kept in type, tells the
 * shared onClick handler which request to send, and a successful reply rewrites the saved login
 * info.
 */
package com.sollevik.dxsszl.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sollevik.dxsszl.R;
import com.sollevik.dxsszl.app.constans.HttpConstants;
import com.sollevik.dxsszl.application.MyApplication;
import com.sollevik.dxsszl.bean.ActivityGoto;
import com.sollevik.dxsszl.bean.ResponseData;
import com.sollevik.dxsszl.bean.User;
import com.sollevik.dxsszl.common.UpdateManager;
import com.sollevik.dxsszl.util.GsonUtil;
import com.sollevik.dxsszl.util.JsonValidator;
import com.sollevik.dxsszl.util.StringUtil;
import com.sollevik.dxsszl.util.UIHelper;
import com.sollevik.dxsszl.util.UtanAlertDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Random;

import org.apache.http.Header;

public class PersonalCenter extends BaseActivity implements DialogInterface.OnClickListener{
    /**
     * Static, so every instance shares the application object taken once when the class loads. All
     * login checks and updates below go through it.
     */
    public static MyApplication appContext = (MyApplication) MyApplication.getContext();
    TextView personal_ask_tv;
    TextView personal_reservation_tv;
    TextView personal_booking_tv;
    @Bind(R.id.title_tv_center)
    TextView titleTvCenter;
    @Bind(R.id.title_mv)
    ImageView titleMv;
    @Bind(R.id.user_head_img_presonal)
    ImageView userHeadImgPresonal;
    @Bind(R.id.user_name_tv_presonal)
    TextView userNameTvPresonal;
    @Bind(R.id.username_id)
    TextView usernameId;
    @Bind(R.id.user_collect_id)
    TextView userCollectId;
    @Bind(R.id.feedback_id)
    TextView feedbackId;
    @Bind(R.id.user_pwd_id)
    TextView userPwdId;
    @Bind(R.id.user_check_id)
    TextView userCheckId;
    @Bind(R.id.tcyy_tv)
    TextView tcyyTv;
    /**
     * Last count returned by shownumber; it is used only to build the ask and booking labels.
     */
    String numberpro;
    /**
     * One client serves every request this activity sends.
     */
    public AsyncHttpClient asyncHttpClient = new AsyncHttpClient();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personalcenter_page);
        // Binding comes after setContentView because the generated binder looks the views up in
        // the layout just set.
        ButterKnife.bind(this);
        personal_ask_tv = (TextView) findViewById(R.id.personal_ask_tv);
        personal_reservation_tv = (TextView) findViewById(R.id.personal_reservation_tv);
        personal_booking_tv = (TextView) findViewById(R.id.personal_booking_tv);
        // The request is asynchronous, so the ask and booking labels keep their layout text until
        // a reply with result code "200" arrives and overwrites them.
        shownumber();
        // nextInt(9) yields 0 to 8 and is joined with "100" as text, so the reservation label
        // shows "0100" through "8100"; for example, 5 gives "5100". This count is local and never
        // comes from the server.
        int numbersbookings = new Random().nextInt(9);
        String reservation = "<font color='#f69a28'><small>" + numbersbookings + "100" + "</small></font>人预约<br>" + "<font color='#7a8798'" + "style='font-size: 12px'>" + "<small>" + "预约挂号" + "</small>" + "</font>";
        // Each of the three labels first calls addnumber, which sends its request without waiting,
        // then opens the target page at once. The ask and booking labels pass the same "3"
        // arguments; the reservation label passes "4".
        personal_ask_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addnumber();
                ActivityGoto.style(PersonalCenter.this, "3", "在线咨询", "");
            }
        });
        personal_reservation_tv.setText(Html.fromHtml(reservation));
        personal_reservation_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addnumber();
                ActivityGoto.style(PersonalCenter.this, "4", "挂号", "");
            }
        });
        personal_booking_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addnumber();
                ActivityGoto.style(PersonalCenter.this, "3", "在线咨询", "");
            }
        });
    }
    /**
     * Fetches a count from HttpConstants.numbers. On a well-formed reply whose result code is
     * "200", it writes the same number into both the ask and booking labels under different
     * captions.
     */
    public void shownumber(){
        asyncHttpClient.get(HttpConstants.numbers, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                // called before request is started
                super.onStart();
            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                // called when response HTTP status is "200 OK"
                String numbers = new String(response);
                JsonValidator jsonValidator = new JsonValidator();
                // A body that is not valid JSON stops here with a toast, before Gson parsing is
                // attempted.
                if (!jsonValidator.validate(numbers)) {
                    Toast.makeText(PersonalCenter.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
                    return;
                }
                ResponseData resultData = GsonUtil.fromJson(numbers, ResponseData.class);
                String code = resultData.getResultcode();
                // Any other result code leaves both labels unchanged and shows nothing.
                if (code.equals("200")) {
                    numberpro = resultData.getResultvalue().getNumber();
                    String ask = "<font color='#f69a28'><small>" + numberpro + "</small></font>人问过<br>" + "<font color='#7a8798'" + "style='font-size: 12px'>" + "<small>" + "专家问诊" + "</small>" + "</font>";
                    String reservation = "<font color='#f69a28'><small>" + numberpro + "</small></font>人报道<br>" + "<font color='#7a8798'" + "style='font-size: 12px'>" + "<small>" + "患者报道" + "</small>" + "</font>";
                    personal_ask_tv.setText(Html.fromHtml(ask));
                    personal_booking_tv.setText(Html.fromHtml(reservation));
                }
            }
            @Override
            public void onFinish() {
                // called when response completed
                super.onFinish();
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                // called when the request fails
            }
        });
    }
    /**
     * Sends a request to HttpConstants.number2 on every counter tap. The reply is only checked for
     * JSON shape, with a toast when it is malformed.
     */
    public void addnumber(){

        asyncHttpClient.get(HttpConstants.number2, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                // called before request is started
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                // called when response HTTP status is "200 OK"
                String numbers = new String(response);
                JsonValidator jsonValidator = new JsonValidator();
                if (!jsonValidator.validate(numbers)) {
                    Toast.makeText(PersonalCenter.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
                    return;
                }
               }

            @Override
            public void onFinish() {
                // called when response completed
                super.onFinish();
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                // called when the request fails
            }
        });
    }
    /**
     * Runs each time the activity returns to the foreground, including after LoginActivity or
     * GridviewHeadPic closes, so the login state is checked again each time. A non-zero id from
     * StringUtil.toInt counts as logged in.
     */
    @Override
    protected void onStart() {
        super.onStart();
        titleTvCenter.setText("个人中心");
        if (StringUtil.toInt(appContext.getLoginInfo().getId())!= 0) {
            personcenterloginin();
        } else {
            personcentershowlogin();
        }
    }

    /**
     * Repeats the id check, so callers such as the login dialog's buttons can call it while logged
     * out and it then does nothing. When logged in, it shows the stored name and loads the stored
     * face URL into the avatar, with Glide caching it on disk.
     */
    public void personcenterloginin() {

        if (StringUtil.toInt(appContext.getLoginInfo().getId())!= 0){
            userNameTvPresonal.setText(appContext.getLoginInfo().username);
            Glide.with(this).load(appContext.getLoginInfo().getFace()).diskCacheStrategy(DiskCacheStrategy.ALL).into(userHeadImgPresonal);
        }
    }
/**
 * Holds the last dialog built by addDialog.
 */
private AlertDialog dialogAdd;
    private EditText editTextAdd;
    /**
     * Second input field, created only in the password branch of addDialog.
     */
    private EditText editTextAdd1;
    /**
     * positive becomes both the dialog title and the type that onClick later matches, and id
     * becomes the hint text. Only the id "输入旧密码" builds the two-field password form; any other id,
     * such as the current nickname, gives one plain field. Both buttons report to this activity's
     * onClick.
     */
    private Dialog addDialog(String positive,String id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.ic_launcher);
        builder.setTitle(positive);
        type = positive;
        if (id.equals("输入旧密码")) {
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            editTextAdd = new EditText(this);
            editTextAdd.setSingleLine(true);
            editTextAdd.setFocusable(true);
            editTextAdd.setSelectAllOnFocus(false);
            editTextAdd.setHint(id);
            // The old password is masked, while the new-password field below uses the
            // visible-password variation.
            editTextAdd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            layout.addView(editTextAdd, layoutParams);
            editTextAdd1 = new EditText(this);
            editTextAdd1.setSingleLine(true);
            editTextAdd1.setFocusable(true);
            editTextAdd1.setSelectAllOnFocus(false);
            editTextAdd1.setHint("请输入新密码");
            editTextAdd1.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            layout.addView(editTextAdd1, layoutParams);
            builder.setView(layout);
        }else{
            editTextAdd = new EditText(this);
            editTextAdd.setSingleLine(true);
            editTextAdd.setFocusable(true);
            editTextAdd.setSelectAllOnFocus(false);
            editTextAdd.setHint(id);
            builder.setView(editTextAdd);
        }

        builder.setPositiveButton("修改",this);
        builder.setNegativeButton("取消",this);
        dialogAdd = builder.show();
        return dialogAdd;

    }
    /**
     * Set by addDialog and read in onClick. It is always set before a button can fire, because
     * addDialog is the only place this activity is attached as a dialog listener.
     */
    private String type ;
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button acts; the negative button just lets the dialog close.
        if (which == DialogInterface.BUTTON_POSITIVE){
            if (type.equals("修改昵称")){
                String str = appContext.getLoginInfo().getTelphone()+"";
                ChangeUsername(str,editTextAdd.getText().toString());
            }
            // This branch reads editTextAdd1, which exists because onViewClicked only pairs the
            // "修改密码" title with the "输入旧密码" hint that creates it.
            if (type.equals("修改密码")){
                ChangeUserpwd(editTextAdd.getText().toString(),appContext.getLoginInfo().getTelphone()+"",editTextAdd1.getText().toString());
            }
        }
    }
    /**
     * Carries the requested nickname into the success callback, which runs after ChangeUsername
     * has returned.
     */
    String username;
    /**
     * Sends the phone and new nickname as GET parameters. On result code "200" it saves a new User
     * copying id, phone, password and face from the stored login with the new name, then shows the
     * saved name. Any reply shows the server message as a toast, and a failed request shows a
     * fixed toast.
     */
    protected void ChangeUsername(String telphone, String Username) {
        username = Username;
        asyncHttpClient.get(HttpConstants.rename, HttpConstants.ChangeNickname(telphone, Username), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                // called before request is started
                super.onStart();
            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                // called when response HTTP status is "200 OK"
                String rename = new String(response);
                ResponseData resultData = GsonUtil.fromJson(rename, ResponseData.class);
                String code = resultData.getResultcode();
                if (code.equals("200")) {
                    // A fresh User is built, so any User field not set here keeps its default in
                    // the saved record.
                    User user = new User();
                    user.setId(appContext.getLoginInfo().getId());
                    user.setTelphone(appContext.getLoginInfo().getTelphone());
                    user.setPwd(appContext.getLoginInfo().getPwd());
                    user.setFace(appContext.getLoginInfo().getFace());
                    user.setUsername(username);
                    appContext.saveLoginInfo(user);
                    userNameTvPresonal.setText(appContext.getLoginInfo().getUsername());
                    Toast.makeText(PersonalCenter.this, resultData.getResultmsg(), Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(PersonalCenter.this, resultData.getResultmsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinish() {
                // called when response completed
                super.onFinish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                // called when the request fails
                Toast.makeText(PersonalCenter.this, "提交数据失败", Toast.LENGTH_SHORT).show();
            }
        });

    }
    /**
     * New password held for the success callback, so the stored login can be updated once the
     * server accepts it.
     */
    String pwd;
    /**
     * Posts the old password, phone and new password. The reply is handled as in ChangeUsername,
     * except that the saved User keeps the stored name and takes the new password.
     */
    protected void ChangeUserpwd(String oldPwd, String telphone, String newPwd) {
        pwd = newPwd;
        asyncHttpClient.post(HttpConstants.ChangePassword, HttpConstants.ChangePassword(oldPwd, telphone, newPwd), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                // called before request is started
                super.onStart();
            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                // called when response HTTP status is "200 OK"
                String ChangePwd = new String(response);
                ResponseData resultData = GsonUtil.fromJson(ChangePwd, ResponseData.class);
                String code = resultData.getResultcode();
                if (code.equals("200")) {
                    User user = new User();
                    user.setId(appContext.getLoginInfo().getId());
                    user.setTelphone(appContext.getLoginInfo().getTelphone());
                    user.setPwd(pwd);
                    user.setFace(appContext.getLoginInfo().getFace());
                    user.setUsername(appContext.getLoginInfo().getUsername());
                    appContext.saveLoginInfo(user);
                    Toast.makeText(PersonalCenter.this, resultData.getResultmsg(), Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(PersonalCenter.this, resultData.getResultmsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinish() {
                // called when response completed
                super.onFinish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                // called when the request fails
                Toast.makeText(PersonalCenter.this, "提交数据失败", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * 个人中心登录框
     */
    public void personcentershowlogin() {
        // The dialog's buttons are looked up through UIHelper.CustomView after the dialog is
        // shown, not through the activity layout.
        final AlertDialog dialog = UIHelper.myBuilder(PersonalCenter.this).show();
        dialog.setCanceledOnTouchOutside(false);//点击外围不消失
        Button ortherbtnemil;
        Button ortherbtnweb;
        ImageButton customviewtvimgCancel;
        ortherbtnemil = (Button) UIHelper.CustomView.findViewById(R.id.ortherbtnemil);
        ortherbtnemil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent launchintent = new Intent(PersonalCenter.this, LoginActivity.class);
                // Request code 1 is also used when opening GridviewHeadPic. Returning from either
                // runs onStart, which checks the login again.
                PersonalCenter.this.startActivityForResult(launchintent, 1);
                PersonalCenter.this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                dialog.dismiss();
            }
        });

        ortherbtnweb = (Button) UIHelper.CustomView.findViewById(R.id.ortherbtnweb);
        ortherbtnweb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While logged out this call changes nothing, so this button and the cancel button
                // below then just close the dialog.
                personcenterloginin();
                dialog.dismiss();
            }
        });
        customviewtvimgCancel = (ImageButton) UIHelper.CustomView.findViewById(R.id.customviewtvimgCancel);
        customviewtvimgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                personcenterloginin();
                dialog.dismiss();
            }
        });
    }

@OnClick({R.id.title_mv, R.id.user_head_img_presonal, R.id.user_name_tv_presonal, R.id.username_id, R.id.user_collect_id, R.id.feedback_id, R.id.user_pwd_id, R.id.user_check_id, R.id.tcyy_tv})
public void onViewClicked(View view) {
    // Every id here arrives through the generated binder's listeners. Account actions require a
    // non-zero login id and otherwise open the login dialog instead.
    switch (view.getId()) {
        case R.id.title_mv:
            finish();
            break;
        case R.id.user_head_img_presonal:
            if (StringUtil.toInt(appContext.getLoginInfo().getId())!= 0){
                Intent intent = new Intent(PersonalCenter.this,GridviewHeadPic.class);
                startActivityForResult(intent,1);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }else{
                personcentershowlogin();
            }
            break;
        case R.id.user_name_tv_presonal:
            if (StringUtil.toInt(appContext.getLoginInfo().getId())!= 0){
                // The current name is passed as the hint, so the empty field shows it until the
                // user types.
                addDialog("修改昵称",userNameTvPresonal.getText().toString());
            }else{
                personcentershowlogin();
            }
            break;
        case R.id.username_id:
            if (StringUtil.toInt(appContext.getLoginInfo().getId())!= 0){
                addDialog("修改昵称",userNameTvPresonal.getText().toString());
            }else{
                personcentershowlogin();
            }
            break;
        case R.id.user_collect_id:
            Intent intent = new Intent(PersonalCenter.this,MycollectActivity.class);
            intent.putExtra("KEY","我的收藏");
            startActivity(intent);
            PersonalCenter.this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            break;
        case R.id.feedback_id:
            startActivity(new Intent(PersonalCenter.this,FeedBack.class));
            PersonalCenter.this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            break;
        case R.id.user_pwd_id:
            if (StringUtil.toInt(appContext.getLoginInfo().getId())!= 0){
                addDialog("修改密码","输入旧密码");
            }else{
                personcentershowlogin();
            }

            break;
        case R.id.user_check_id:
            boolean tip = true;
            // A tap does nothing when isCheckUp returns false.
            if (appContext.isCheckUp()) {
               UpdateManager.getUpdateManager().checkAppUpdate(PersonalCenter.this, tip);
            }
            break;
        case R.id.tcyy_tv:
            // Two taps within 3000 ms open the exit dialog. With exitTime at 0, the first tap
            // always shows the toast and records the time. For example, a tap at 10000 ms followed
            // by one at 12000 ms gives a gap of 2000, so the second tap opens the dialog, while a
            // gap of 3500 shows the toast again and restarts the window. A gap of exactly 3000
            // still counts as a second tap.
            if ((System.currentTimeMillis() - exitTime) > 3000) {
                Toast.makeText(PersonalCenter.this, "再按一次将离开应用", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                UtanAlertDialog.showExitDialog(PersonalCenter.this, appContext);
            }
            break;
    }
}
    /**
     * Time of the last tap that showed the exit toast; it stays 0 until then.
     */
    private long exitTime = 0;
}
