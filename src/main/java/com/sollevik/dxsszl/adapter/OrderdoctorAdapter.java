/*
 * Binds a list of doctor records to rows that show name, position, description, an optional photo
 * and a fixed booking label. Callers fill the list with addData and empty it with clearAdapter,
 * and getView recycles rows through a Holder stored in the view tag. Tapping the label starts
 * BookingActivity with the row's link and the province property read from the application. Tapping
 * the photo opens PhotoViewActivity.
 */
package com.sollevik.dxsszl.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sollevik.dxsszl.R;
import com.sollevik.dxsszl.activity.BookingActivity;
import com.sollevik.dxsszl.activity.PhotoViewActivity;
import com.sollevik.dxsszl.activity.WebViewActivity;
import com.sollevik.dxsszl.application.MyApplication;
import com.sollevik.dxsszl.bean.Categoryd;
import com.sollevik.dxsszl.util.StringUtil;
import com.sollevik.dxsszl.weidgt.CircleImageView;

import java.util.ArrayList;

public class OrderdoctorAdapter extends BaseAdapter {


    private ArrayList<Categoryd> list = new ArrayList<>();
    private Context mContext;
    Categoryd categoryd;
    private String isweekday;

    public String getIsweekday() {
        return isweekday;
    }

    public void setIsweekday(String isweekday) {
        this.isweekday = isweekday;
    }

    public OrderdoctorAdapter(Context context) {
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
    public long getItemId(int i) {
        // Every row reports id 0, so row ids cannot tell items apart.
        return 0;
    }

    /**
     * Set once, when the class loads, from MyApplication.getContext(), and shared by every adapter
     * instance; it is read only when the booking label is tapped.
     */
    public static MyApplication appContext;

    static {
        appContext = (MyApplication) MyApplication.getContext();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        Holder holder = null;
        if (convertView == null) {
            holder = new Holder();
            // Because the parent is null, the item layout's root layout_ attributes are ignored.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.orderdoctor_item, null);
            //找到对应的控件赋值给holder
            holder.professor_item_img = (CircleImageView) convertView.findViewById(R.id.professor_item_img);
            holder.doctorname = (TextView) convertView.findViewById(R.id.doctorname);
            holder.doctorposition = (TextView) convertView.findViewById(R.id.doctorposition);
            holder.doctordesc = (TextView) convertView.findViewById(R.id.doctordesc);
            holder.calendariv = (TextView) convertView.findViewById(R.id.calendariv);
            holder.loveviv = (ImageView) convertView.findViewById(R.id.loveviv);
            convertView.setTag(holder);

        } else {
            // A recycled row keeps its Holder in the tag, so its child views are looked up only
            // once per inflated row.
            holder = (Holder) convertView.getTag();
        }
        categoryd = getItem(position);
        // The field categoryd is overwritten by every later getView call, so the click listener
        // captures this final local to keep the row's own item.
        final Categoryd item = categoryd;
        holder.doctorname.setText(categoryd.getName());
        holder.doctorposition.setText(categoryd.getPosition());
        holder.doctordesc.setText(categoryd.getDescribe());

        // The label text, heart icon, color and right-hand drawable are the same for every row,
        // whatever the item holds.
        holder.calendariv.setText("有号");
        holder.loveviv.setImageResource(R.drawable.love);
        holder.calendariv.setTextColor(Color.parseColor("#a69cff"));
        Drawable img = mContext.getResources().getDrawable(R.drawable.orderdoctorgoto);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // its minimum width and height.
        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
        holder.calendariv.setCompoundDrawables(null, null, img, null);
        // A new listener is set on each bind, replacing the one a recycled row carried from its
        // earlier item.
        holder.calendariv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //跳转到订单界面
                Intent intent = new Intent();
                intent.setClass(mContext, BookingActivity.class);
                // The city extra is the application's province property, read at click time rather
                // than at bind time.
                intent.putExtra("city", appContext.getProperty("province"));
                intent.putExtra("link", item.getLink());
                intent.putExtra("diseasetype", "癫痫");
                intent.putExtra("KEY", "挂号");
                mContext.startActivity(intent);

            }
        });

        // Visibility is set in both branches because a recycled row may still be hidden from an
        // earlier item that had no photo.
        if (StringUtil.isEmpty(categoryd.getImg())) {
            holder.professor_item_img.setVisibility(View.GONE);
        } else {
            holder.professor_item_img.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(categoryd.getImg()).into(holder.professor_item_img);
            holder.professor_item_img.setOnClickListener(new MyOnclickListener(categoryd.getImg()));
        }
        return convertView;
    }


    class Holder {
        CircleImageView professor_item_img;
        TextView doctorname;
        TextView doctorposition;
        TextView doctordesc;
        TextView calendariv;
        ImageView loveviv;
    }

    /**
     * Opens the full photo viewer with the URL captured when the row was bound.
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

            Intent intent = new Intent();
            intent.setClass(mContext, WebViewActivity.class);
            intent.putExtra("link", content);
            intent.putExtra("KEY", "在线咨询");
            mContext.startActivity(intent);
        }
    }

}
