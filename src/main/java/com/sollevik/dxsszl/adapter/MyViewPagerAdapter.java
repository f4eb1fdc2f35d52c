/*
 * Supplies fragments and tab titles to a ViewPager from lists that callers fill through addData or
 * addDataA and empty through clearAdapter. Pages come from the fragment list. Titles come from the
 * category list when it has entries, otherwise from the article list.
 */
package com.sollevik.dxsszl.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.sollevik.dxsszl.bean.Articlec;
import com.sollevik.dxsszl.bean.Category;

import java.util.ArrayList;
import java.util.List;

public class MyViewPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> mFragments = new ArrayList<Fragment>();
    ArrayList<Category> category = new ArrayList<Category>();
    ArrayList<Articlec> articleclist = new ArrayList<Articlec>();

    public MyViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Appends rather than replaces, so call clearAdapter first to swap the content. Categories
     * should match fragments one to one, because getPageTitle and getItem index by the same
     * position.
     */
    public void addData(ArrayList<Category> categoryd, List<Fragment> fs) {
        mFragments.addAll(fs);
        category.addAll(categoryd);
        notifyDataSetChanged();
    }

    /**
     * Same append rule as addData, but the titles come from articles; they are used only while the
     * category list is empty.
     */
    public void addDataA(ArrayList<Articlec> articlecs, List<Fragment> fs) {
        mFragments.addAll(fs);
        articleclist.addAll(articlecs);
        notifyDataSetChanged();
    }

    public void clearAdapter() {
        if (mFragments != null) {
            mFragments.clear();
        }
        if (category != null) {
            category.clear();
        }
        if (articleclist != null) {
            articleclist.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Categories win whenever any are present. With both lists empty the title is null.
        if (category.size() != 0) {
            return category.get(position).getName();
        } else {
            if (articleclist.size() != 0) {
                return articleclist.get(position).getName();
            } else {
                return null;
            }
        }
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    /**
     * A fragment no longer in the list leaves the pager, so clearAdapter followed by addData shows
     * the new fragments; the ones still listed keep their pages.
     */
    @Override
    public int getItemPosition(Object object) {
        int position = mFragments.indexOf(object);
        return position < 0 ? POSITION_NONE : position;
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }
}
