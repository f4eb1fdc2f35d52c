/*
 * Shows a list of categories as image tiles; a single tap on a tile passes that category's sort,
 * name and link to ActivityGoto.style. Taps are caught by a GestureDetector set as the image's
 * touch listener, not by a click listener. getView reuses rows through the tagged ViewHolder.
 */
package com.sollevik.dxsszl.adapter;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sollevik.dxsszl.R;
import com.sollevik.dxsszl.bean.ActivityGoto;
import com.sollevik.dxsszl.bean.Category;

import java.util.ArrayList;

public class HorizontalListViewAdapter extends BaseAdapter {
	private ArrayList<Category> list = new ArrayList<Category>();
	private Activity mContext;
	private LayoutInflater mInflater;
	private String key;
	ViewHolder vh;

	public HorizontalListViewAdapter(Activity context,
			ArrayList<Category> list) {
		mInflater = LayoutInflater.from(context);
		// The adapter keeps the caller's list object itself, so later changes to it show up on the
		// next getView.
		this.list = list;
		mContext = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_computer_gallery,
					null);
			holder.im = (ImageView) convertView.findViewById(R.id.computeriv);
			holder.describetv = (TextView) convertView
					.findViewById(R.id.cnametv);
			holder.contenttv = (TextView) convertView
					.findViewById(R.id.goodsresoucetv);
			holder.idtv = (TextView) convertView.findViewById(R.id.cid);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Category category = list.get(position);
		holder.describetv.setText(category.getName());
		// The name is set but hidden along with the content view, leaving the image as the visible
		// part of the tile.
		holder.describetv.setVisibility(View.GONE);
		holder.contenttv.setVisibility(View.GONE);
		holder.idtv.setText(category.getId());
		String imgUrl = category.getImg();
		Glide.with(mContext).load(imgUrl).into(holder.im);
		// A new detector-backed listener on each bind ties the tap to this row's category.
		holder.im.setOnTouchListener(new MyzixunOnClickListener(category));
		return convertView;
	}

	class MyzixunOnClickListener implements View.OnTouchListener,
			GestureDetector.OnGestureListener {
		private Category content;
		private GestureDetector mGestureDetector;

		public MyzixunOnClickListener(Category category) {
			this.content = category;
			mGestureDetector = new GestureDetector(this);

		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			return mGestureDetector.onTouchEvent(event);
		}

		/**
		 * Returning true here makes onTouch report the down event as consumed, so the rest of the
		 * touch sequence reaches the detector and onSingleTapUp can fire.
		 */
		@Override
		public boolean onDown(MotionEvent e) {
			return true;
		}

		/**
		 * A quick tap without movement ends here and opens the screen that ActivityGoto picks from
		 * the category's sort.
		 */
		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			ActivityGoto.style(mContext, content.getSort(), content.getName(),
					content.getLink());
			return true;
		}

		@Override
		public void onShowPress(MotionEvent e) {

		}

		@Override
		public void onLongPress(MotionEvent e) {

		}

		/**
		 * A scroll is reported as consumed and a fling as not; neither one navigates.
		 */
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {

			return false;
		}

	}

	/**
	 * Views of one tile, looked up once at inflation.
	 */
	public static class ViewHolder {
		public ImageView im;
		private TextView idtv;
		private TextView describetv;
		private TextView contenttv;
	}

}
