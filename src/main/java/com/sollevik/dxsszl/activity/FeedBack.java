/*
 * Sends the text typed in the feedback box, together with the logged-in user's phone number, to
 * the feedback address as a GET, and refuses empty text with a toast. In onResult the server's
 * message is toasted and the screen closes.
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
 * Sends the user's feedback to the server.
 */
public class FeedBack extends BaseActivity {
    public AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
    private EditText content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initTitle("意见反馈");
        content = (EditText) findViewById(R.id.feedback_content);
        findViewById(R.id.feedback_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read when the button is pressed, not when the screen opens.
                submit(content.getText().toString());
            }
        });
    }

    protected void submit(String text) {
        if (StringUtil.isEmpty(text)) {
            Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // With nobody logged in, getLoginInfo returns empty strings, so the request then carries
        // an empty phone number.
        String telphone = ((MyApplication) getApplication()).getLoginInfo().getTelphone();
        asyncHttpClient.get(HttpConstants.feedback, HttpConstants.feedback(telphone, text), new ResultHandler(this, "提交数据失败") {
            @Override
            protected void onResult(ResponseData data) {
                Toast.makeText(FeedBack.this, data.getResultmsg(), Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
}
