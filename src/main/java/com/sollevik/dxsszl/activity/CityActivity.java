/*
 * Lists the cities of the string array resource. On a tap it stores the chosen name in the
 * application's property "province" and closes, and MainActivity's onResume reads that property to
 * show it.
 */
package com.sollevik.dxsszl.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sollevik.dxsszl.R;
import com.sollevik.dxsszl.adapter.CityAdapter;
import com.sollevik.dxsszl.application.MyApplication;
import com.sollevik.dxsszl.weidgt.ContactItemInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the user's city: it is kept as the property "province".
 */
public class CityActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        initTitle("选择城市");
        // Final because the click listener reads it; the position of a tapped row is the index of
        // its city in this list.
        final List<ContactItemInterface> cities = new ArrayList<ContactItemInterface>();
        for (String name : getResources().getStringArray(R.array.cities)) {
            cities.add(new City(name));
        }
        ListView list = (ListView) findViewById(R.id.list_view);
        list.setAdapter(new CityAdapter(this, R.layout.city_item, cities));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((MyApplication) getApplication()).setProperty("province", cities.get(position).getDisplayInfo());
                finish();
            }
        });
    }

    /**
     * Wraps a plain city name in ContactItemInterface, the type CityAdapter takes, with the name
     * as its display text.
     */
    static class City implements ContactItemInterface {
        private final String name;

        City(String name) {
            this.name = name;
        }

        @Override
        public String getDisplayInfo() {
            return name;
        }
    }
}
