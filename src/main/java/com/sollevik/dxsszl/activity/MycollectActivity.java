/*
 * Shows the logged-in user's saved items. An empty DynamicAdapter is attached first, then a GET
 * with the user's phone number goes to the collect address and the answer's items are added to the
 * adapter.
 */
package com.sollevik.dxsszl.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.loopj.android.http.AsyncHttpClient;
import com.sollevik.dxsszl.R;
import com.sollevik.dxsszl.adapter.DynamicAdapter;
import com.sollevik.dxsszl.app.constans.HttpConstants;
import com.sollevik.dxsszl.application.MyApplication;
import com.sollevik.dxsszl.bean.ResponseData;
import com.sollevik.dxsszl.util.ResultHandler;

/**
 * The items that the logged-in user saved.
 */
public class MycollectActivity extends BaseActivity {
    public AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
    private DynamicAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        initTitle(getIntent().getStringExtra("KEY"));
        adapter = new DynamicAdapter(this);
        ((ListView) findViewById(R.id.list_view)).setAdapter(adapter);
        // Empty when nobody is logged in, since getLoginInfo defaults every field to an empty
        // string.
        String telphone = ((MyApplication) getApplication()).getLoginInfo().getTelphone();
        asyncHttpClient.get(HttpConstants.collect, HttpConstants.collect(telphone), new ResultHandler(this, "获取数据失败") {
            @Override
            protected void onResult(ResponseData data) {
                // addData receives the answer's item list; the list view shows nothing until then.
                adapter.addData(data.getResultvalue().getCategorya());
            }
        });
    }
}
