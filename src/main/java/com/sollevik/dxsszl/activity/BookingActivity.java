/*
 * Takes a patient's name and phone number and sends a booking request for the city, link and
 * disease type passed in the intent extras. onCreate fills the title and the city and disease
 * labels from those extras. It wires the submit button to submit, which refuses empty input with a
 * toast and otherwise sends a GET to the booking address. In onResult the server's message is
 * toasted and the screen closes.
 */
package com.sollevik.dxsszl.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.sollevik.dxsszl.R;
import com.sollevik.dxsszl.app.constans.HttpConstants;
import com.sollevik.dxsszl.bean.ResponseData;
import com.sollevik.dxsszl.util.ResultHandler;
import com.sollevik.dxsszl.util.StringUtil;

/**
 * Books the doctor of extra "link" for the city and disease that the list passed on.
 */
public class BookingActivity extends BaseActivity {
    public AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
    private EditText name;
    private EditText phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking);
        initTitle(getIntent().getStringExtra("KEY"));
        ((TextView) findViewById(R.id.booking_city)).setText("城市：" + getIntent().getStringExtra("city"));
        ((TextView) findViewById(R.id.booking_disease)).setText("病种：" + getIntent().getStringExtra("diseasetype"));
        name = (EditText) findViewById(R.id.booking_name);
        phone = (EditText) findViewById(R.id.booking_phone);
        findViewById(R.id.booking_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are read at click time, so the request carries whatever is typed when
                // the button is pressed.
                submit(name.getText().toString(), phone.getText().toString());
            }
        });
    }

    protected void submit(String patient, String telphone) {
        if (StringUtil.isEmpty(patient) || StringUtil.isEmpty(telphone)) {
            Toast.makeText(this, "请输入姓名和手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        // City, link and disease type are read again from the launching intent, so they match the
        // labels shown in onCreate.
        asyncHttpClient.get(HttpConstants.booking, HttpConstants.booking(getIntent().getStringExtra("city"),
                getIntent().getStringExtra("link"), getIntent().getStringExtra("diseasetype"), patient, telphone),
                new ResultHandler(this, "提交数据失败") {
                    @Override
                    protected void onResult(ResponseData data) {
                        Toast.makeText(BookingActivity.this, data.getResultmsg(), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
    }
}
