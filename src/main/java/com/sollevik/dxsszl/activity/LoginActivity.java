/*
 * Logs the user in: the button passes the typed phone and password to login, which refuses empty
 * input with a toast and otherwise POSTs them. In onResult the returned user is stored through
 * MyApplication, the caller is given RESULT_OK and the screen closes.
 */
package com.sollevik.dxsszl.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.sollevik.dxsszl.R;
import com.sollevik.dxsszl.app.constans.HttpConstants;
import com.sollevik.dxsszl.application.MyApplication;
import com.sollevik.dxsszl.bean.ResponseData;
import com.sollevik.dxsszl.util.ResultHandler;
import com.sollevik.dxsszl.util.StringUtil;

/**
 * Logs in with phone and password; the user the server answers with is saved.
 */
public class LoginActivity extends BaseActivity {
    public AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
    private EditText phone;
    private EditText pwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initTitle("登录");
        phone = (EditText) findViewById(R.id.login_phone);
        pwd = (EditText) findViewById(R.id.login_pwd);
        findViewById(R.id.login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login(phone.getText().toString(), pwd.getText().toString());
            }
        });
    }

    protected void login(String telphone, String password) {
        if (StringUtil.isEmpty(telphone) || StringUtil.isEmpty(password)) {
            Toast.makeText(this, "请输入手机号和密码", Toast.LENGTH_SHORT).show();
            return;
        }
        // POST rather than GET, so the password goes in the request body instead of the address.
        asyncHttpClient.post(HttpConstants.login, HttpConstants.login(telphone, password), new ResultHandler(this, "提交数据失败") {
            @Override
            protected void onResult(ResponseData data) {
                ((MyApplication) getApplication()).saveLoginInfo(data.getResultvalue().getUser());
                // Saving comes first so that a caller reacting to RESULT_OK already reads the new
                // user from getLoginInfo, since apply updates the in-memory preferences at once.
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
