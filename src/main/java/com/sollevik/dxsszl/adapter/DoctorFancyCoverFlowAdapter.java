/*
 * Feeds the cover flow with doctor cards. addData appends doctors to a list the adapter owns and
 * notifies the view, and getCoverFlowItem fills a reused or newly inflated card with the doctor's
 * photo through Glide, the name and the position.
 */
package com.sollevik.dxsszl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalong.francyconverflow.FancyCoverFlowAdapter;
import com.sollevik.dxsszl.R;
import com.sollevik.dxsszl.bean.Categoryd;

import java.util.ArrayList;

/**
 * The doctors' cards of the expert flow: photo, name and position.
 */
public class DoctorFancyCoverFlowAdapter extends FancyCoverFlowAdapter {
    private final ArrayList<Categoryd> list = new ArrayList<Categoryd>();
    private final Context mContext;

    public DoctorFancyCoverFlowAdapter(Context context) {
        mContext = context;
    }

    /**
     * Appends rather than replaces, so calling it twice with the same list shows each doctor
     * twice.
     */
    public void addData(ArrayList<Categoryd> categoryds) {
        list.addAll(categoryds);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Categoryd getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getCoverFlowItem(int position, View reusableView, ViewGroup parent) {
        // Inflating against parent without attaching lets the layout's size attributes apply while
        // the cover flow adds the view itself.
        if (reusableView == null) {
            reusableView = LayoutInflater.from(mContext).inflate(R.layout.doctor_flow_item, parent, false);
        }
        Categoryd doctor = getItem(position);
        // Glide loads the photo asynchronously; on a reused card it replaces the earlier request
        // for that image view.
        Glide.with(mContext).load(doctor.getImg()).into((ImageView) reusableView.findViewById(R.id.flow_doctor_img));
        ((TextView) reusableView.findViewById(R.id.flow_doctor_name)).setText(doctor.getName());
        ((TextView) reusableView.findViewById(R.id.flow_doctor_position)).setText(doctor.getPosition());
        return reusableView;
    }
}
