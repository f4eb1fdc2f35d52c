/*
 * Sends a head-image change request for the logged-in user when its view is clicked. On success it
 * stores the new image URL in the saved login info and closes the hosting screen. The constructor
 * reads the phone number and password from MyApplication's login info once, so a listener does not
 * see a later login change. onClick hands the phone number and the constructor's id to
 * ChangeUserHead, whose asynchronous GET reports the outcome through toasts.
 */
package com.sollevik.dxsszl.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.sollevik.dxsszl.app.constans.HttpConstants;
import com.sollevik.dxsszl.application.MyApplication;
import com.sollevik.dxsszl.bean.ResponseData;
import com.sollevik.dxsszl.bean.User;
import com.sollevik.dxsszl.util.GsonUtil;
import com.sollevik.dxsszl.util.JsonValidator;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * 上传到服务器自定义的监听器
 */
class MyOnclickListener implements View.OnClickListener {

    public AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
    private String photo;
    private Context context;
    MyApplication appcontext;
    // 接收用户id
    private String id;
    // 接收用户手机号
    private String telphone;
    private String pwd;
    private String ImgUrl;

    public MyOnclickListener(String photo, Context context, String id,String ImgUrl) {
        super();
        this.photo = photo;
        this.context = context;
        // The context must belong to the app's MyApplication, or this cast throws. The same
        // context is later cast to Activity, so it must also be an Activity.
        appcontext = (MyApplication) this.context.getApplicationContext();
        pwd = appcontext.getLoginInfo().getPwd();
        this.id = id;
        // Concatenating with an empty string turns whatever getTelphone returns into a String, so
        // a null value becomes the text null.
        this.telphone = appcontext.getLoginInfo().getTelphone() + "";
        this.ImgUrl=ImgUrl;
    }

    @Override
    public void onClick(View v) {

        // 执行上传请求
        ChangeUserHead(telphone, id);
    }

    // 执行修改头像请求
    protected void ChangeUserHead(String mobile, String id) {

        // The second argument, built from the phone number and id, is sent as the request's
        // parameters. The callbacks below run once the response or the failure arrives.
        asyncHttpClient.get(HttpConstants.ChangeUserHead,
                HttpConstants.ChangeUserHead(mobile, id),
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    public void onSuccess(int statusCode, Header[] headers,
                                          byte[] responseBody) {
                        // 返回调用数据的json服务器端的状态
                        String picJsonData = new String(responseBody);
                        // 验证返回结果是不是最正确的
                        JsonValidator jv = new JsonValidator();
                        boolean diagnosis = jv.validate(picJsonData);
                        // Invalid JSON stops here with a toast, so nothing is saved and the screen
                        // stays open.
                        if (!diagnosis) {
                            Toast.makeText(context, "服务器json格式错误,正在抢修",
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // 将json转换为实体的数据对象
                        ResponseData typeDatas = GsonUtil.fromJson(picJsonData,
                                ResponseData.class);

                        // Only result code 200 counts as success. Any other code leaves the login
                        // info unchanged and just shows the server's message below.
                        if (typeDatas.getResultcode().equals("200")) {

                            //更新用户信息
                            User login = new User();
                            // The fresh User copies id, phone, password and username from the
                            // current login and takes ImgUrl as its face, and saveLoginInfo then
                            // stores this object.
                            login.setId(appcontext.getLoginInfo().getId());
                            login.setTelphone(appcontext.getLoginInfo().getTelphone());
                            login.setPwd(appcontext.getLoginInfo().getPwd());
                            login.setFace(ImgUrl);
                            login.setUsername(appcontext.getLoginInfo().getUsername());
                            appcontext.saveLoginInfo(login);


                            //回调setResult方法
                            ((Activity) context).setResult(Activity.RESULT_OK);
                            ((Activity) context).finish();

                        }

                        // This runs for success and for other codes alike; on success it runs
                        // after finish, with the closing activity's context.
                        Toast.makeText(context, typeDatas.getResultmsg(),
                                Toast.LENGTH_SHORT).show();

                    }

                    public void onFailure(int statusCode, Header[] headers,
                                          byte[] responseBody, Throwable error) {
                        // A network or HTTP failure only shows a toast, and nothing is saved.
                        Toast.makeText(context, "提交数据失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });

    }
}
