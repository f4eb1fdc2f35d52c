/*
 * Builds the home screen: a city label that opens CityActivity, a button to the personal centre, a
 * banner, a strip of columns and a pager with one CategoryFragment per column. The banner and
 * pager start with a local image and no pages. A single GET to the index address then replaces the
 * banner when the answer has slides and fills the strip and pager from the returned columns.
 * onResume refreshes the city label from the stored "province" each time the screen comes back.
 */
package com.sollevik.dxsszl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.sollevik.dxsszl.R;
import com.sollevik.dxsszl.adapter.ActivitiesImgFlowAdapter;
import com.sollevik.dxsszl.adapter.ActivitiesImgFlowAdapter1;
import com.sollevik.dxsszl.adapter.HorizontalListViewAdapter;
import com.sollevik.dxsszl.adapter.MyViewPagerAdapter;
import com.sollevik.dxsszl.app.constans.HttpConstants;
import com.sollevik.dxsszl.application.MyApplication;
import com.sollevik.dxsszl.bean.Category;
import com.sollevik.dxsszl.bean.ResponseData;
import com.sollevik.dxsszl.fragment.CategoryFragment;
import com.sollevik.dxsszl.util.ResultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页: city, personal centre, banners, the strip of columns and one page per column.
 */
public class MainActivity extends BaseActivity {
    public AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
    private TextView city;
    private Gallery banner;
    private GridView strip;
    private MyViewPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initTitle("首页");
        city = (TextView) findViewById(R.id.main_city);
        city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, CityActivity.class));
            }
        });
        findViewById(R.id.main_personal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, PersonalCenter.class));
            }
        });
        banner = (Gallery) findViewById(R.id.main_banner);
        // A local image is shown until the server's slides arrive, and it stays if the answer has
        // none.
        banner.setAdapter(new ActivitiesImgFlowAdapter1(this, new int[]{R.drawable.home_banner}));
        strip = (GridView) findViewById(R.id.main_strip);
        // The pager adapter starts empty and is kept in a field so the answer handler can add
        // pages to it later.
        pagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager());
        ((ViewPager) findViewById(R.id.main_pager)).setAdapter(pagerAdapter);
        asyncHttpClient.get(HttpConstants.index, new ResultHandler(this, "获取数据失败") {
            @Override
            protected void onResult(ResponseData data) {
                if (data.getResultvalue().getShuffling() != null && !data.getResultvalue().getShuffling().isEmpty()) {
                    banner.setAdapter(new ActivitiesImgFlowAdapter(MainActivity.this, data.getResultvalue().getShuffling()));
                }
                ArrayList<Category> columns = data.getResultvalue().getCategory();
                strip.setAdapter(new HorizontalListViewAdapter(MainActivity.this, columns));
                List<Fragment> pages = new ArrayList<Fragment>();
                for (Category column : columns) {
                    // Pages are created in column order, so page i belongs to strip item i; "home"
                    // is passed where CategoryActivity passes the column name.
                    pages.add(CategoryFragment.newInstance(column.getSort(), column.getName(), "home"));
                }
                pagerAdapter.addData(columns, pages);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        String province = ((MyApplication) getApplication()).getProperty("province");
        // Runs on every return, so a city picked in CityActivity appears as soon as that screen
        // closes; with none stored, the label asks the user to choose one.
        city.setText(province == null ? "选择城市" : province);
    }
}
