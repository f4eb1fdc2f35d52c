/*
 * Shows the list of one column by hosting a CategoryFragment built from the extras "sort" and
 * "KEY", with the name used as the title and as both later arguments.
 */
package com.sollevik.dxsszl.activity;

import android.os.Bundle;

import com.sollevik.dxsszl.R;
import com.sollevik.dxsszl.fragment.CategoryFragment;

/**
 * One column's list: extra "sort" picks its adapter, extra "KEY" is the column's name.
 */
public class CategoryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        String name = getIntent().getStringExtra("KEY");
        initTitle(name);
        // Only a fresh start adds the fragment; after recreation the fragment manager restores it,
        // and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.category_content, CategoryFragment.newInstance(getIntent().getStringExtra("sort"), name, name))
                    .commit();
        }
    }
}
