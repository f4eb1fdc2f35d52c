/*
 * Feeds a list view from a growing list of Categorya items: addData appends and clearAdapter
 * empties, and each calls notifyDataSetChanged so the view asks getView again. getView inflates a
 * row only when no recycled view is given, and keeps the row's child views in a ViewHolder stored
 * as its tag. An item with a non-empty link shows only the wide image. Any other item shows the
 * title block with a video thumbnail and play icon, a plain image or a placeholder, plus a count,
 * title and description cut to fixed lengths. Tapping the thumbnail starts PhotoViewActivity with
 * the thumbnail's URL.
 */
package com.sollevik.dxsszl.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sollevik.dxsszl.R;
import com.sollevik.dxsszl.activity.PhotoViewActivity;
import com.sollevik.dxsszl.application.MyApplication;
import com.sollevik.dxsszl.bean.Categorya;
import com.sollevik.dxsszl.util.StringUtil;

import java.util.ArrayList;

public class DynamicAdapter extends BaseAdapter {
	private Context mContext;
	public static MyApplication appContext = (MyApplication) MyApplication.getContext();// 获取Context对象
	private ArrayList<Categorya> list = new ArrayList<Categorya>();
	public DynamicAdapter(Context context) {
		mContext = context;
	}
	/**
	 * New items go after the ones already held, so a second page lands below the first; call
	 * clearAdapter first to replace rather than extend.
	 */
	public void addData(ArrayList<Categorya> data) {
		list.addAll(data);
		notifyDataSetChanged();
	}
	/**
	 * 清除缓存数据
	 */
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
		// The id is just the position, so it does not follow an item once clearAdapter and addData
		// change the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A null convertView means there is no row to reuse, so one is inflated with no parent and
		// its holder is stored as the tag. The else branch reads that tag back, so findViewById
		// runs only once per row view.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_home_dynamic_item1, null);
			holder.reason_imag = (ImageView) convertView.findViewById(R.id.reason_item_img);
			holder.reason_imag1 = (ImageView) convertView.findViewById(R.id.reason_item_img1);
			holder.reason_title = (TextView) convertView.findViewById(R.id.reason_item_text1);
			holder.reason_desc = (TextView) convertView.findViewById(R.id.reason_item_text2);
			holder.praise_item_num=(TextView) convertView.findViewById(R.id.praise_item_num);
			holder.image_play=(ImageView) convertView.findViewById(R.id.image_play);
			holder.content_title_ll=(LinearLayout) convertView.findViewById(R.id.content_title_ll);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Categorya categorya = getItem(position);
		// getLink is called with no null check, so it must return a non-null string; any non-empty
		// link selects the image-only layout.
		if(!categorya.getLink().equals("")){
			Glide.with(mContext).load(categorya.getImg()).into(holder.reason_imag1);
			holder.content_title_ll.setVisibility(View.GONE);
			holder.image_play.setVisibility(View.GONE);
			holder.reason_imag1.setVisibility(View.VISIBLE);
			holder.reason_imag.setVisibility(View.GONE);
		}else{
			holder.reason_imag1.setVisibility(View.GONE);
			holder.content_title_ll.setVisibility(View.VISIBLE);
			// A video URL wins over an image: the thumbnail comes from getVideoimgurl, and a tap
			// opens that thumbnail URL rather than the video URL.
			if(!StringUtil.isEmpty(categorya.getVideourl())){
				holder.reason_imag.setVisibility(View.VISIBLE);
				holder.image_play.setVisibility(View.VISIBLE);
				Glide.with(mContext).load(categorya.getVideoimgurl()).into(holder.reason_imag);
				holder.reason_imag.setOnClickListener(new MyOnclickListener(categorya.getVideoimgurl()));
			}else if(!StringUtil.isEmpty(categorya.getImg())){
				holder.reason_imag.setVisibility(View.VISIBLE);
				Glide.with(mContext).load(categorya.getImg()).into(holder.reason_imag);
				holder.reason_imag.setOnClickListener(new MyOnclickListener(categorya.getImg()));
				holder.image_play.setVisibility(View.GONE);
			}else{
				// With neither video nor image, reason_imag keeps its visibility from a recycled
				// row; it shows the placeholder, and a tap on it does nothing.
				Glide.clear(holder.reason_imag);
				holder.reason_imag.setImageResource(R.drawable.normal_loading_jkzx);
				holder.reason_imag.setOnClickListener(null);
				holder.image_play.setVisibility(View.GONE);
			}
			holder.praise_item_num.setText(categorya.getNum());
			String title = categorya.getTitle();
			// Titles under 25 chars are shown whole; longer ones go through truncate
			// with 28 and "...".
			if(title.length()<25){
				holder.reason_title.setText(title);
			}else{
				holder.reason_title.setText(StringUtil.truncate(title, 28, "..."));
			}
			String desc = categorya.getDescribe();
			// An empty desc clears reason_desc, so a recycled row shows no earlier item's text.
			if(!StringUtil.isEmpty(desc)){
				// Descriptions under 50 chars are shown whole; those of 50 or more go through
				// truncate with 50 and "...".
				if (desc.length()<50) {
					holder.reason_desc.setText(desc);
				}else{
					holder.reason_desc.setText(StringUtil.truncate(desc, 50, "..."));
				}
			}else{
				holder.reason_desc.setText("");
			}
		}
		return convertView;
	}

	static class ViewHolder {
		public ImageView reason_imag;
		public ImageView reason_imag1;
		public TextView reason_title;
		public TextView reason_desc;
		public TextView praise_item_num;
		public ImageView image_play;
		public LinearLayout content_title_ll;
	}
	class MyOnclickListener implements View.OnClickListener{
		private String photo;

		/**
		 * The URL is captured when the row is bound, and getView sets a new listener on each bind,
		 * so a recycled row opens the picture of the item it now shows.
		 */
		public MyOnclickListener(String photo) {
			this.photo = photo;
		}
		@Override
		public void onClick(View v) {
			Intent intent=new Intent();
			intent.setClass(mContext, PhotoViewActivity.class);
			intent.putExtra("photo", photo);
			mContext.startActivity(intent);
		}
	}
}
