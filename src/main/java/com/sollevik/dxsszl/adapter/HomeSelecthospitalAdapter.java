/*
 * Binds a growing list of hospital entries to rows showing an image, title, description,
 * specialty, nature and a star rating, with a link button that opens a web page. addData appends
 * and clearAdapter empties, and each is followed by a refresh. getView reuses inflated rows
 * through a ViewHolder kept in the view's tag.
 */
package com.sollevik.dxsszl.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sollevik.dxsszl.R;
import com.sollevik.dxsszl.activity.PhotoViewActivity;
import com.sollevik.dxsszl.activity.WebViewActivity;
import com.sollevik.dxsszl.bean.Categorya;

import java.util.ArrayList;
import java.util.Random;

public class HomeSelecthospitalAdapter extends BaseAdapter {
	/**
	 * Only appended to or cleared; a row's position also serves as its item id.
	 */
	private ArrayList<Categorya> list = new ArrayList<Categorya>();
	private Context mContext;

	public HomeSelecthospitalAdapter(Context context) {
		mContext = context;
	}

	public void addData(ArrayList<Categorya> List) {
		list.addAll(List);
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

	/**
	 * 提供widget复用机制以提升性能
	 */
	static class ViewHolder {
		public ImageView reason_imag;
		public TextView reason_title;
		/**
		 * 医院简介
		 */
		public TextView reason_desc;
		/**
		 * 医院特点
		 */
		public TextView goodshospital;
		/**
		 * 医院属性
		 */
		public TextView propertyhospital;
		public ImageView hospitalreason_link_iv;
		public RatingBar rtb;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// New rows are inflated and their views looked up once; recycled rows reuse the tagged
		// holder.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.hospitalreason_item, null);
			holder.reason_imag = (ImageView) convertView
					.findViewById(R.id.reason_item_img);
			holder.reason_title = (TextView) convertView
					.findViewById(R.id.hospitalreason_item);
			holder.reason_desc = (TextView) convertView
					.findViewById(R.id.reason_item_text2);
			holder.goodshospital = (TextView) convertView
					.findViewById(R.id.goodshospital);
			holder.propertyhospital = (TextView) convertView
					.findViewById(R.id.propertyhospital);
			holder.hospitalreason_link_iv = (ImageView) convertView
					.findViewById(R.id.hospitalreason_link_iv);
			holder.rtb = (RatingBar) convertView.findViewById(R.id.ratingbar);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A Random seeded with the fixed value 5 always returns the same first float, so every row
		// gets the same rating: 3 plus one value in [0, 1).
		holder.rtb.setRating(3 + new Random(5).nextFloat());
		Categorya categorya = getItem(position);
		holder.goodshospital.setText(categorya.getSpecialty());
		holder.propertyhospital.setText(categorya.getNature());
		String imgUrl = categorya.getImg();
		// Glide loads the URL asynchronously into this row's image view.
		Glide.with(mContext).load(imgUrl).into(holder.reason_imag);
		String title = categorya.getTitle();
		holder.reason_title.setText(title);
		String describe = categorya.getDescribe();
		holder.reason_desc.setText(describe);
		// A new listener on each bind ties the button to this row's link, so a recycled view does
		// not open the link of the row it showed before.
		holder.hospitalreason_link_iv
				.setOnClickListener(new MyzixunOnclickListener(categorya
						.getLink()));
		return convertView;
	}

	/**
	 * Opens the web view screen with the captured link and a fixed KEY extra.
	 */
	class MyzixunOnclickListener implements View.OnClickListener {
		private String content;

		public MyzixunOnclickListener(String hrefContent) {
			content = hrefContent;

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

	/**
	 * Opens the photo viewer on the image URL given to the constructor.
	 */
	class MyOnclickListener implements View.OnClickListener {
		private String photo;

		public MyOnclickListener(String photo) {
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
}
