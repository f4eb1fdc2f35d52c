/*
 * Requests the avatar catalogue as soon as the screen is created and, once onResult runs, fills
 * the grid with a HeadPicAdapter over the returned images.
 */
package com.sollevik.dxsszl.activity;

import android.os.Bundle;
import android.widget.GridView;

import com.loopj.android.http.AsyncHttpClient;
import com.sollevik.dxsszl.R;
import com.sollevik.dxsszl.adapter.HeadPicAdapter;
import com.sollevik.dxsszl.app.constans.HttpConstants;
import com.sollevik.dxsszl.bean.ResponseData;
import com.sollevik.dxsszl.util.ResultHandler;

/**
 * The server's avatars; a tap makes one the user's face.
 */
public class GridviewHeadPic extends BaseActivity {
    public AsyncHttpClient asyncHttpClient = new AsyncHttpClient();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_headpic);
        initTitle("选择头像");
        final GridView grid = (GridView) findViewById(R.id.headpic_grid);
        asyncHttpClient.get(HttpConstants.RequestHead, new ResultHandler(this, "获取数据失败") {
            @Override
            protected void onResult(ResponseData data) {
                // Until this runs the grid has no adapter and shows nothing; the adapter holds the
                // answer's list itself.
                grid.setAdapter(new HeadPicAdapter(GridviewHeadPic.this, data.getResultvalue().getImgInfo()));
            }
        });
    }
}
