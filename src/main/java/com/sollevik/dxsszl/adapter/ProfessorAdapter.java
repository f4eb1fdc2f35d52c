/*
 * Binds doctor records to rows showing photo, name, hospital, a shortened description, a
 * reservations value and two consult links. addData appends and clearAdapter empties the list,
 * each followed by a refresh, and getView reuses rows through a Holder kept in the view tag. The
 * photo opens PhotoViewActivity with its URL, and both links open WebViewActivity with the
 * record's link.
 */
package com.sollevik.dxsszl.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sollevik.dxsszl.R;
import com.sollevik.dxsszl.activity.PhotoViewActivity;
import com.sollevik.dxsszl.activity.WebViewActivity;
import com.sollevik.dxsszl.bean.Categoryd;
import com.sollevik.dxsszl.util.StringUtil;

import java.util.ArrayList;

/**
 * Silences the lint warning about inflating with a null parent, which getView does.
 */
@SuppressLint("InflateParams")
public class ProfessorAdapter extends BaseAdapter {


    private ArrayList<Categoryd> list = new ArrayList<>();

    private Context mContext;

    public ProfessorAdapter(Context context) {
        this.mContext = context;
    }

    public void addData(ArrayList<Categoryd> categoryds) {

        list.addAll(categoryds);
        notifyDataSetChanged();
    }

    public void clearAdapter() {
        list.clear();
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
        // The position doubles as the id, so an id names an item only while the list is unchanged.
        return position;
    }

    /**
     * Holds the item from the most recent getView call; each listener takes its values at bind
     * time instead of reading this field later.
     */
    Categoryd pageexper;

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        Holder holder = null;
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.professor1_item, null);
            //找到对应的控件赋值给holder
            holder.professor_img = (ImageView) convertView.findViewById(R.id.reason_item_img);
            holder.professor_name = (TextView) convertView.findViewById(R.id.reason_item_text1);
            holder.professor_yiyuan = (TextView) convertView.findViewById(R.id.reason_item_text4);
            holder.professor_content = (TextView) convertView.findViewById(R.id.professor_content);
            holder.professor_link = (TextView) convertView.findViewById(R.id.professor_link);
            holder.professor_link1 = (TextView) convertView.findViewById(R.id.professor_link1);
            holder.professor_name11 = (TextView) convertView.findViewById(R.id.professor_name11);
            convertView.setTag(holder);

        } else {
            // Reused rows skip the lookups and take the Holder saved in their tag.
            holder = (Holder) convertView.getTag();
        }
        pageexper = getItem(position);
        holder.professor_name11.setText(pageexper.getReservations());
        String photo = pageexper.getImg();

        // Rows without a photo hide the image; a listener left from a recycled row stays attached,
        // but a gone view cannot be tapped.
        if (StringUtil.isEmpty(photo)) {
            holder.professor_img.setVisibility(View.GONE);
        } else {
            // Visibility is restored here because the row may be reused from an item that had no
            // photo.
            holder.professor_img.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(photo).into(holder.professor_img);
            holder.professor_img.setOnClickListener(new MyOnclickListener(photo));

        }

        holder.professor_name.setText(pageexper.getName());
        holder.professor_yiyuan.setText(pageexper.getHospital());
        // getDescribe() must not be null here. Text shorter than 24 characters is shown unchanged;
        // longer text goes to truncate with limit 120 and suffix "...".
        if (pageexper.getDescribe().length() < 24) {
            holder.professor_content.setText(pageexper.getDescribe());
        } else {
            holder.professor_content.setText(StringUtil.truncate(pageexper.getDescribe(), 120, "..."));
        }


        // Both link views open the same consult page with the same link. Fresh listeners on each
        // bind make recycled rows follow their current item.
        holder.professor_link.setOnClickListener(new MyzixunOnclickListener(pageexper.getLink()));
        holder.professor_link1.setOnClickListener(new MyzixunOnclickListener(pageexper.getLink()));
        return convertView;
    }


    class Holder {
        ImageView professor_img;
        TextView professor_name;
        TextView professor_yiyuan;
        TextView professor_content;
        TextView professor_link;
        TextView professor_link1;
        TextView professor_name11;
    }

    /**
     * Launches the photo viewer with the URL captured when the row was bound.
     */
    class MyOnclickListener implements View.OnClickListener {
        private String photo;

        public MyOnclickListener(String photo) {
            super();
            this.photo = photo;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setClass(mContext, PhotoViewActivity.class);
            intent.putExtra("photo", photo);
            mContext.startActivity(intent);
        }
    }

    /**
     * 在线咨询跳转
     */
    class MyzixunOnclickListener implements View.OnClickListener {
        private String content;

        public MyzixunOnclickListener(String content) {

            this.content = content;

        }

        @Override
        public void onClick(View v) {
            // Passes the captured link and a fixed KEY value to WebViewActivity.
            Intent intent = new Intent();
            intent.setClass(mContext, WebViewActivity.class);
            intent.putExtra("link", content);
            intent.putExtra("KEY", "在线咨询");
            mContext.startActivity(intent);
        }
    }
}
