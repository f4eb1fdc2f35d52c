/*
 * Binds a growing list of doctor entries to rows showing a photo, name, title, hospital,
 * description, star rating and a random number, plus buttons to consult, call and book. addData
 * appends and clearAdapter empties, and each refreshes the list. getView reuses inflated rows
 * through a Holder stored as the view's tag. Each tap starts a screen from mContext: a web page
 * with the doctor's link, a full photo view, the phone dialer or the booking screen. The phone
 * number and the province come from properties of the shared application object.
 */
package com.sollevik.dxsszl.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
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
import java.util.Random;

public class HomeDoctorAdapter extends BaseAdapter {
	/**
	 * Rows are only appended or cleared, never replaced, so getItem positions follow insertion
	 * order.
	 */
	private ArrayList<Categoryd> list = new ArrayList<Categoryd>();
	private Context mContext;
	/**
	 * Overwritten on every getView call, so it holds the last bound entry, not any fixed row;
	 * listeners take their values from it at bind time.
	 */
	Categoryd categoryd;
	/**
	 * Read once when the class loads and shared by every instance; it supplies the telephone and
	 * province properties.
	 */
	public static MyApplication appContext = (MyApplication) MyApplication
			.getContext();

	public HomeDoctorAdapter(Context context) {
		mContext = context;
	}

	/**
	 * Appends to the rows already held, so adding the same list twice shows its entries twice.
	 */
	public void addData(ArrayList<Categoryd> List) {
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
	public Categoryd getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Holder holder;
		// Views are inflated and looked up only for a new row; a recycled convertView already
		// carries its Holder in the tag.
		if (convertView == null) {
			holder = new Holder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.home_doctor_adapter, null);
			holder.professor_item_img = (CircleImageView) convertView
					.findViewById(R.id.professor_item_img);
			holder.doctorname = (TextView) convertView
					.findViewById(R.id.doctorname);
			holder.doctorposition = (TextView) convertView
					.findViewById(R.id.doctorposition);
			holder.home_hospital = (TextView) convertView
					.findViewById(R.id.home_hospital);
			holder.doctordesc = (TextView) convertView
					.findViewById(R.id.doctordesc);
			holder.asklink_tv = (TextView) convertView
					.findViewById(R.id.asklink_tv);
			holder.wechativ = (ImageView) convertView
					.findViewById(R.id.wechativ);
			holder.phoneiv = (ImageView) convertView
					.findViewById(R.id.phoneiv);
			holder.calendariv = (ImageView) convertView
					.findViewById(R.id.calendariv);
			holder.ratingbar = (RatingBar) convertView
					.findViewById(R.id.ratingbar);
			holder.drop = (TextView) convertView.findViewById(R.id.drop);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		categoryd = getItem(position);
		holder.doctorname.setText(categoryd.getName());
		holder.doctorposition.setText(categoryd.getPosition());
		holder.home_hospital.setText(categoryd.getHospital());
		holder.doctordesc.setText(categoryd.getDescribe());
		// The score must be a numeric string, e.g. "4.5" gives four and a half stars;
		// Float.parseFloat throws on null or on text that is not a number.
		holder.ratingbar.setRating(Float.parseFloat(categoryd.getScore()));
		Random ra = new Random();
		// nextInt(4) yields 0 to 3, so the shown number is 1 to 4, drawn again each time the row
		// is bound.
		int drop = ra.nextInt(4) + 1;
		holder.drop.setText(String.valueOf(drop));
		// Rows without an image hide it; the buttons get this row's handlers either way, so a
		// recycled view never keeps those of the row it last showed.
		if (StringUtil.isEmpty(categoryd.getImg())) {
			holder.professor_item_img.setVisibility(View.GONE);
		} else {
			holder.professor_item_img.setVisibility(View.VISIBLE);
			Glide.with(mContext).load(categoryd.getImg())
					.into(holder.professor_item_img);
			holder.professor_item_img.setOnClickListener(new MyOnclickListener(
					categoryd.getImg()));
		}
		holder.asklink_tv
				.setOnClickListener(new MyzixunOnclickListener(categoryd
						.getLink()));
		holder.wechativ
				.setOnClickListener(new MyzixunOnclickListener(categoryd
						.getLink()));
		holder.phoneiv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ACTION_DIAL only opens the dialer with the number filled in; the user still
				// places the call.
				Intent intent = new Intent(
						Intent.ACTION_DIAL,
						Uri.parse("tel:"
								+ appContext.getProperty("telphone")));
				// The new-task flag lets the dialer start even when mContext is not an Activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(intent);

			}
		});
		// link of the doctor shown in this row, not of the last bound row
		final String link = categoryd.getLink();
		holder.calendariv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent =new Intent(mContext,BookingActivity.class);
				intent.putExtra("city",
						appContext.getProperty("province"));
				intent.putExtra("link",link);
				intent.putExtra("diseasetype","癫痫");
				intent.putExtra("KEY", "挂号");
				mContext.startActivity(intent);
			}
		});

		return convertView;
	}

	/**
	 * View lookups for one row, made once at inflation and kept while the view is recycled.
	 */
	class Holder {
		CircleImageView professor_item_img;
		TextView doctorname;
		TextView doctorposition;
		TextView home_hospital;
		TextView doctordesc, asklink_tv,drop;
		ImageView wechativ, phoneiv, calendariv;
		RatingBar ratingbar;
	}

	/**
	 * Opens the web view screen for the link captured when the listener was built, with a fixed
	 * KEY extra.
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
	 * Opens the photo viewer on the image URL captured at bind time.
	 */
	class MyOnclickListener implements View.OnClickListener {
		private String photo;
		public MyOnclickListener(String photo) {
			this.photo=photo;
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
