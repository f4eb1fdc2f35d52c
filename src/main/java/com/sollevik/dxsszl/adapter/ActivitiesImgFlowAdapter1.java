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
        // The count comes straight from the resource array, so the one-argument constructor leaves
        // it null and this throws.
        return shufflinglist.length;
    }

    @Override
    public Object getItem(int arg0) {
        // Always returns 0 whatever the position; callers wanting the resource must read the array
        // directly.
        return 0;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int arg0, View arg1, ViewGroup arg2) {
        final ViewHold viewHold;

        if (arg1 == null) {
            arg1 = LayoutInflater.from(context).inflate(R.layout.flow_image_item, null);
            viewHold = new ViewHold();
            viewHold.flowImg = (ImageView) arg1.findViewById(R.id.flow_item_Img);
            arg1.setTag(viewHold);
        } else {
            viewHold = (ViewHold) arg1.getTag();
        }

        // Each entry must be a drawable resource id; it is set as the background, not as the image
        // source.
        viewHold.flowImg.setBackgroundResource(shufflinglist[arg0]);

        return arg1;
    }

    private final class ViewHold {
        public ImageView flowImg;
    }

}
