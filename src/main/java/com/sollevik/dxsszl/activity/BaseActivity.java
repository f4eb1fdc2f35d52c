package com.sollevik.dxsszl.activity;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.sollevik.dxsszl.R;

/**
 * The base of every screen; a FragmentActivity, so that screens can hold fragments.
 */
public class BaseActivity extends FragmentActivity {

    /** shows title in the shared title bar, whose back image finishes the screen */
    protected void initTitle(String title) {
        ((TextView) findViewById(R.id.title_tv_center)).setText(title);
        // Call only after setContentView with a layout that holds title_tv_center and title_mv;
        // before that findViewById returns null.
        findViewById(R.id.title_mv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
