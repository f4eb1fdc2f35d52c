/*
 * Shows a fixed array of drawable resource ids in a flow, one view per entry, with that drawable
 * as the view's background. The count comes straight from the array length, so the array must be
 * set through the two-argument constructor before the adapter is attached. The position is used
 * directly as an index, without wrapping around.
 */
package com.sollevik.dxsszl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sollevik.dxsszl.R;

/**
 * 在线人大/在线咨询的轮播广告图的适配器
 *
 *
 */
public class ActivitiesImgFlowAdapter1 extends BaseAdapter {

    int[] shufflinglist;
    private Context context;

    public ActivitiesImgFlowAdapter1(Context context, int[] shufflinglist) {
        this.context = context;
        this.shufflinglist = shufflinglist;
    }

    public ActivitiesImgFlowAdapter1(Context context) {
        this.context = context;
    }


    @Override
    public int getCount() {
        return shufflinglist.length;
    }

    @Override
    public Object getItem(int position) {
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHold viewHold;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.flow_image_item, null);
            viewHold = new ViewHold();
            viewHold.flowImg = (ImageView) convertView.findViewById(R.id.flow_item_Img);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }

        // Set as the background rather than as the image source, so the drawable is stretched to
        // the view's bounds.
        viewHold.flowImg.setBackgroundResource(shufflinglist[position]);

        return convertView;
    }

    private final class ViewHold {
        public ImageView flowImg;
    }

}
