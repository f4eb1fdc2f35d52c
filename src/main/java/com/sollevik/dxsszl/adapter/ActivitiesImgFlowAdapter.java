/*
 * Feeds an image carousel from a list of banners and opens a web page when a banner is tapped.
 * getCount and getItem together map the carousel's positions onto the real list, wrapping them
 * around. getView reuses rows through a ViewHold tag and loads each banner's image with Glide. It
 * also stores the banner's link in a text view and attaches a click listener that carries that
 * link and starts WebViewActivity.
 */
package com.sollevik.dxsszl.adapter;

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
import com.sollevik.dxsszl.activity.WebViewActivity;
import com.sollevik.dxsszl.bean.Shuffling;
import com.sollevik.dxsszl.util.StringUtil;
import com.sollevik.dxsszl.weidgt.CustomShapeTransformation;

import java.util.ArrayList;

/**
 * 在线人大/在线咨询的轮播广告图的适配器
 *
 *
 */
public class ActivitiesImgFlowAdapter extends BaseAdapter {

    /**
     * The caller's list itself, not a copy, when it is passed to the constructor, and addData and
     * clearAdapter change it in place. The one-argument constructor leaves it null, so addData and
     * clearAdapter need the two-argument constructor.
     */
    ArrayList<Shuffling> shufflinglist;
    private Context context;

    public ActivitiesImgFlowAdapter(Context context, ArrayList<Shuffling> shufflinglist) {
        this.context = context;
        this.shufflinglist = shufflinglist;
    }

    public ActivitiesImgFlowAdapter(Context context) {
        this.context = context;
    }

    public void addData(ArrayList<Shuffling> shufflinglist) {
        this.shufflinglist.addAll(shufflinglist);
        notifyDataSetChanged();
    }

    public void clearAdapter() {
        shufflinglist.clear();
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // Reports a near-endless count so the flow can scroll around and around; the real index is
        // taken modulo the list size in getItem. An empty list has nothing to show.
        return shufflinglist != null && shufflinglist.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public Shuffling getItem(int position) {
        /** 由于整个循环使用，所以需要计算当前图片的位置 */
        if(shufflinglist!=null){
            // Example: with 3 images, position 7 maps to 7 % 3 = 1.
            return shufflinglist.get(position % shufflinglist.size());
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are the raw positions, so the same banner gets many different ids as the carousel
        // loops.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHold viewHold;

        // A new row is inflated only when there is no view to reuse; the holder saves repeating
        // the findViewById calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.flow_image_item, null);
            viewHold = new ViewHold();
            viewHold.flowImg = (ImageView) convertView.findViewById(R.id.flow_item_Img);
            viewHold.flow_item_referurl = (TextView) convertView.findViewById(R.id.flow_item_referurl);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }


        final Shuffling currentShuffling = getItem(position);

        /** 加载网络图片并做处理 */

        if(currentShuffling!=null)
        {
            // A banner with no image content shows the placeholder, without an earlier image or
            // click target of a recycled view.
            if(StringUtil.isEmpty(currentShuffling.getContent())){
                Glide.clear(viewHold.flowImg);
                viewHold.flowImg.setOnClickListener(null);
                return convertView;
            }


            // The image is loaded from the banner's content string and passed through
            // CustomShapeTransformation with the home_banner_image drawable.
            Glide.with(context).load(currentShuffling.getContent()).bitmapTransform(new CustomShapeTransformation(context, R.drawable.home_banner_image)).into(viewHold.flowImg);

            // The link text is written first and then read back from the view, so the listener
            // gets the link of the banner shown now; each bind replaces the old listener with a
            // new one.
            viewHold.flow_item_referurl.setText(currentShuffling.getLink());
            /*点轮播图跳转到webview显示详细信息***********************************************/
            viewHold.flowImg.setOnClickListener(new MyzixunOnclickListener(
                    viewHold.flow_item_referurl.getText().toString()));
        }




        return convertView;
    }

    /*--------------------点轮播图在线咨询------------*/ class MyzixunOnclickListener implements View.OnClickListener {
        /**
         * The link is fixed when the listener is created, so reusing the row for another banner
         * gives it a new listener rather than changing this one.
         */
        private String referUrlonclick;
        public MyzixunOnclickListener(String referurl) {
            this.referUrlonclick=referurl;
        }
        @Override
        public void onClick(View v) {
            Intent webviewIntent = new Intent();
            webviewIntent.setClass(context,WebViewActivity.class);
            // 携带参数
            webviewIntent.putExtra("link",referUrlonclick);

            webviewIntent.putExtra("KEY", "在线咨询");
            context.startActivity(webviewIntent);

        }
    }/*--------------------点轮播图在线咨询------------*/




    /**
     * Tag object kept on each row to reach its image view and link view.
     */
    public final class ViewHold {
        public ImageView flowImg;
        public TextView flow_item_referurl;
    }

}
