/*
 * Adapter for a list of article rows, each with a title, an optional picture and a time. Items are
 * added through addData and all removed by clearAdapter, and each of these calls refreshes the
 * list. getView takes the picture from the video thumbnail URL first and then from the plain image
 * URL, and marks video rows with a play icon.
 */
package com.sollevik.dxsszl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sollevik.dxsszl.R;
import com.sollevik.dxsszl.application.MyApplication;
import com.sollevik.dxsszl.bean.Categorya;
import com.sollevik.dxsszl.bean.RandomValue;
import com.sollevik.dxsszl.util.StringUtil;

import java.util.ArrayList;

/**
 * 首页栏目的listview的适配器
 *
 *
 */
public class CategoryAVAdapter extends BaseAdapter {
    public static MyApplication appContext = (MyApplication) MyApplication.getContext();
    private Context mContext;

    /**
     * Starts empty, so getCount is zero until addData runs; addData appends rather than replacing,
     * so clearAdapter has to come first to replace the contents.
     */
    private ArrayList<Categorya> list = new ArrayList<Categorya>();

    public CategoryAVAdapter(Context context) {
        this.mContext = context;
    }

    public void addData(ArrayList<Categorya> categoria) {
        this.list.addAll(categoria);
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
    public Categorya getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        ViewHolder viewHolder;
        // Rows are inflated once and then reused; the holder in the tag keeps the five child views
        // so later binds skip the lookups.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            rowView = inflater.inflate(R.layout.homeask_right_iv_adapter,
                    null);
            viewHolder.homeaskivr = (ImageView) rowView.findViewById(R.id.homeaskivr);
            viewHolder.image_play = (ImageView) rowView.findViewById(R.id.image_play);
            viewHolder.homeasktvr = (TextView) rowView.findViewById(R.id.homeasktvr);//第二行内容
            viewHolder.randomvalue_name = (TextView) rowView.findViewById(R.id.randomvalue_name);//医生名字
            viewHolder.pubtimeha = (TextView) rowView.findViewById(R.id.pubtimeha);//发布时间
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) rowView.getTag();
        }

        Categorya categorya = list.get(position);
        viewHolder.homeasktvr.setText(categorya.getTitle());

        // Each branch sets the visibility of both image views, so a reused row never keeps the
        // play icon or picture of its previous item. Example: a row first used for a video and
        // then reused for an item with no pictures ends with both views gone.
        if (!StringUtil.isEmpty(categorya.getVideoimgurl())) {
            viewHolder.image_play.setVisibility(View.VISIBLE);
            viewHolder.homeaskivr.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(categorya.getVideoimgurl()).into(viewHolder.homeaskivr);
        } else {
            if (!StringUtil.isEmpty(categorya.getImg())){
                viewHolder.image_play.setVisibility(View.GONE);
                viewHolder.homeaskivr.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(categorya.getImg()).into(viewHolder.homeaskivr);
            }else{
                viewHolder.image_play.setVisibility(View.GONE);
                viewHolder.homeaskivr.setVisibility(View.GONE);
            }
        }
        // The name is changed only while the view still holds exactly this text; once it shows a
        // random name, it keeps that name on every later reuse, whatever item the row shows.
        if (viewHolder.randomvalue_name.getText().equals("逆风")) {
            viewHolder.randomvalue_name.setText(RandomValue.getChineseName());
        }
        viewHolder.pubtimeha.setText(categorya.getTime());
        return rowView;
    }

    static class ViewHolder {
        public ImageView homeaskivr;
        public ImageView image_play;
        public TextView homeasktvr;//第二行内容
        public TextView randomvalue_name;//医生名字
        public TextView pubtimeha;//发布时间
    }

}
