/*
 * Adapter for a video list whose first row carries a recommended-videos heading. It keeps its own
 * list of entries, which addData appends to and clearAdapter empties. getView fills a reused row
 * with each entry's title, description, time and thumbnail.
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
import com.sollevik.dxsszl.util.StringUtil;

import java.util.ArrayList;

/**
 * 首页栏目的listview的适配器
 *
 *
 */
public class CategoryVedioAdapter extends BaseAdapter {
    public static MyApplication appContext = (MyApplication) MyApplication
            .getContext();
    private Context mContext;

    /**
     * Created with the adapter, so getCount is zero until addData runs.
     */
    private ArrayList<Categorya> list = new ArrayList<Categorya>();

    public CategoryVedioAdapter(Context context) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        View rowView = convertView;
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            rowView = inflater.inflate(R.layout.home_activity_item1,
                    null);
            viewHolder.home_vedio_name = (TextView) rowView.findViewById(R.id.main_gv_text2);//内容
            viewHolder.home_vedio_desc = (TextView) rowView.findViewById(R.id.main_gv_text3);//内容
            viewHolder.home_vedio_iv = (ImageView) rowView.findViewById(R.id.vedio_iv);
            viewHolder.home_vedio_datetime = (TextView) rowView.findViewById(R.id.hys_right_tv1);
            viewHolder.homecommendvideo = (TextView) rowView.findViewById(R.id.homecommendvideo);//推荐影片
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) rowView.getTag();
        }

        // The heading is shown on position 0 and hidden on every other position; both branches are
        // needed because a row used for position 0 may be reused further down the list.
        if(position==0){
            viewHolder.homecommendvideo.setVisibility(View.VISIBLE);
        }else{
            viewHolder.homecommendvideo.setVisibility(View.GONE);
        }
        Categorya categorya = getItem(position);

        viewHolder.home_vedio_name.setText(categorya.getTitle());//title
        viewHolder.home_vedio_desc.setText(categorya.getDescribe());
        viewHolder.home_vedio_datetime.setText(categorya.getTime());


        // With no thumbnail URL, clearing Glide cancels any load still pending for the reused
        // image view, so a late earlier thumbnail cannot replace the placeholder set next.
        if (StringUtil.isEmpty(categorya.getVideoimgurl())) {
            Glide.clear(viewHolder.home_vedio_iv);
            viewHolder.home_vedio_iv.setImageResource(R.drawable.normal_loading_jkzx);
        } else {
            // Forces the view visible before loading, because the placeholder branch does not
            // change its visibility.
            viewHolder.home_vedio_iv.setVisibility(View.VISIBLE);

            Glide.with(mContext).load(categorya.getVideoimgurl()).into(viewHolder.home_vedio_iv);
        }

        return rowView;
    }


    /**
     * Tag kept on each row, holding the five views that getView fills.
     */
    static class ViewHolder {
        public TextView homecommendvideo;//推荐影片
        public TextView home_vedio_name;//视频名称
        public ImageView home_vedio_iv;//视频截图
        public TextView home_vedio_datetime;//日期
        public TextView home_vedio_desc;//详情
    }

}
