/*
 * Holds the TextView found under id_textview in each RecyclerView row, so binding code can reach
 * it without searching again.
 */
package com.sollevik.dxsszl.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sollevik.dxsszl.R;

public class MyRecyclerViewHolder extends RecyclerView.ViewHolder {
    public TextView mTextView;
    public MyRecyclerViewHolder(View view) {
        super(view);
        mTextView = (TextView)view.findViewById(R.id.id_textview);
    }
}
