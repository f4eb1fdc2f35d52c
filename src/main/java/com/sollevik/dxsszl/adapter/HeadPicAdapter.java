/*
 * Shows avatars in a grid. Each cell is an ImageView loaded through Glide from the avatar's URL
 * and given a new MyOnclickListener built from that avatar's URL, id and the context.
 */
package com.sollevik.dxsszl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sollevik.dxsszl.R;
import com.sollevik.dxsszl.bean.ImgInfo;

import java.util.List;

/**
 * The avatar grid; a tap on a cell uploads that avatar through MyOnclickListener.
 */
public class HeadPicAdapter extends BaseAdapter {
    private final Context context;
    /**
     * The list passed in is kept as is, not copied.
     */
    private final List<ImgInfo> list;

    public HeadPicAdapter(Context context, List<ImgInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ImgInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.headpic_item, parent, false);
        }
        ImgInfo head = getItem(position);
        // The cell itself is cast to ImageView, so the root view of headpic_item must be an
        // ImageView.
        Glide.with(context).load(head.getImgurl()).into((ImageView) convertView);
        // A new listener is set on every bind, so a reused cell acts for the avatar now at its
        // position.
        convertView.setOnClickListener(new MyOnclickListener(head.getImgurl(), context, head.getId(), head.getImgurl()));
        return convertView;
    }
}
