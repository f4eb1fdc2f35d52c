/*
 * Shows one column's rows. newInstance packs sort, name and style into the arguments, and
 * onActivityCreated reads them back and sends one GET. The answer's list goes into a freshly built
 * adapter set on this ListFragment. Sorts 4 to 7 fetch Categoryd rows from HttpConstants.categoryd
 * through showDoctors; every other sort, null included, fetches Categorya rows from
 * HttpConstants.categorya through showItems. Only ResultHandler's "200" path reaches the adapters,
 * and other answers end in its Toasts.
 */
package com.sollevik.dxsszl.fragment;

import android.os.Bundle;
import android.support.v4.app.ListFragment;

import com.loopj.android.http.AsyncHttpClient;
import com.sollevik.dxsszl.adapter.CategoryAVAdapter;
import com.sollevik.dxsszl.adapter.CategoryVedioAdapter;
import com.sollevik.dxsszl.adapter.DynamicAdapter;
import com.sollevik.dxsszl.adapter.DynamicAdapterhome;
import com.sollevik.dxsszl.adapter.DynamicAdapterhome1;
import com.sollevik.dxsszl.adapter.DynamicAdapterhomeask;
import com.sollevik.dxsszl.adapter.HomeDoctorAdapter;
import com.sollevik.dxsszl.adapter.HomeSelecthospitalAdapter;
import com.sollevik.dxsszl.adapter.HomeaskAdapter;
import com.sollevik.dxsszl.adapter.OrderdoctorAdapter;
import com.sollevik.dxsszl.adapter.ProfessorAdapter;
import com.sollevik.dxsszl.adapter.ProfessorAdapter1;
import com.sollevik.dxsszl.app.constans.HttpConstants;
import com.sollevik.dxsszl.bean.Categorya;
import com.sollevik.dxsszl.bean.Categoryd;
import com.sollevik.dxsszl.bean.ResponseData;
import com.sollevik.dxsszl.util.ResultHandler;

import java.util.ArrayList;

/**
 * The list of one column: its sort picks the request (doctors for 4 to 7, items otherwise) and
 * the adapter; style is "home" on the home screen.
 */
public class CategoryFragment extends ListFragment {
    public AsyncHttpClient asyncHttpClient = new AsyncHttpClient();

    /**
     * The values go into the argument Bundle, which the framework keeps when it re-creates the
     * fragment; style is read only for sort 1.
     */
    public static CategoryFragment newInstance(String sort, String name, String style) {
        Bundle args = new Bundle();
        args.putString("sort", sort);
        args.putString("name", name);
        args.putString("style", style);
        CategoryFragment fragment = new CategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final String sort = getArguments().getString("sort");
        // Calling equals on the literals keeps a null sort false, so a missing sort is treated as
        // an item column.
        final boolean doctors = "4".equals(sort) || "5".equals(sort) || "6".equals(sort) || "7".equals(sort);
        // Both endpoints get the same query, built by HttpConstants.category from the column name.
        asyncHttpClient.get(doctors ? HttpConstants.categoryd : HttpConstants.categorya,
                HttpConstants.category(getArguments().getString("name")),
                new ResultHandler(getActivity(), "获取数据失败") {
                    @Override
                    protected void onResult(ResponseData data) {
                        // The answer arrives later. If the fragment has been detached by then,
                        // getActivity is null and the rows are dropped instead of building
                        // adapters with no context.
                        if (getActivity() != null) {
                            if (doctors) {
                                showDoctors(sort, data.getResultvalue().getCategoryd());
                            } else {
                                showItems(sort, data.getResultvalue().getCategorya());
                            }
                        }
                    }
                });
    }

    /**
     * Only sorts 4 to 7 reach here, so the last branch serves sort 7; for example, sort 6 gets
     * ProfessorAdapter.
     */
    private void showDoctors(String sort, ArrayList<Categoryd> list) {
        if ("4".equals(sort)) {
            OrderdoctorAdapter adapter = new OrderdoctorAdapter(getActivity());
            adapter.addData(list);
            setListAdapter(adapter);
        } else if ("5".equals(sort)) {
            HomeDoctorAdapter adapter = new HomeDoctorAdapter(getActivity());
            adapter.addData(list);
            setListAdapter(adapter);
        } else if ("6".equals(sort)) {
            ProfessorAdapter adapter = new ProfessorAdapter(getActivity());
            adapter.addData(list);
            setListAdapter(adapter);
        } else {
            ProfessorAdapter1 adapter = new ProfessorAdapter1(getActivity());
            adapter.addData(list);
            setListAdapter(adapter);
        }
    }

    /**
     * Sorts 1, 3 and 8 to 12 each have their own adapter. Sort 2, and any sort without a branch
     * such as 13, falls to DynamicAdapter. Each call builds a new adapter, so the list shows
     * exactly this answer.
     */
    private void showItems(String sort, ArrayList<Categorya> list) {
        if ("1".equals(sort)) {
            // Only this adapter receives the style argument, which is "home" on the home screen.
            DynamicAdapterhome1 adapter = new DynamicAdapterhome1(getActivity(), getArguments().getString("style"));
            adapter.addData(list);
            setListAdapter(adapter);
        } else if ("3".equals(sort)) {
            DynamicAdapterhomeask adapter = new DynamicAdapterhomeask(getActivity());
            adapter.addData(list);
            setListAdapter(adapter);
        } else if ("8".equals(sort)) {
            HomeSelecthospitalAdapter adapter = new HomeSelecthospitalAdapter(getActivity());
            adapter.addData(list);
            setListAdapter(adapter);
        } else if ("9".equals(sort)) {
            HomeaskAdapter adapter = new HomeaskAdapter(getActivity());
            adapter.addData(list);
            setListAdapter(adapter);
        } else if ("10".equals(sort)) {
            DynamicAdapterhome adapter = new DynamicAdapterhome(getActivity());
            adapter.addData(list);
            setListAdapter(adapter);
        } else if ("11".equals(sort)) {
            CategoryAVAdapter adapter = new CategoryAVAdapter(getActivity());
            adapter.addData(list);
            setListAdapter(adapter);
        } else if ("12".equals(sort)) {
            CategoryVedioAdapter adapter = new CategoryVedioAdapter(getActivity());
            adapter.addData(list);
            setListAdapter(adapter);
        } else {
            DynamicAdapter adapter = new DynamicAdapter(getActivity());
            adapter.addData(list);
            setListAdapter(adapter);
        }
    }
}
