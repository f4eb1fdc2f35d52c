/*
 * Binds article items to list rows: addData appends and clearAdapter empties, each followed by
 * notifyDataSetChanged. getView reuses recycled rows through a tagged ViewHolder and fills the
 * source, title and description as given. It picks the picture in a fixed order: video thumbnail
 * with play icon, else plain image, else no picture. The clockask text gets a listener that opens
 * WebViewActivity with the item's link.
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
import com.sollevik.dxsszl.activity.PhotoViewActivity;
import com.sollevik.dxsszl.activity.WebViewActivity;
import com.sollevik.dxsszl.application.MyApplication;
import com.sollevik.dxsszl.bean.Categorya;
import com.sollevik.dxsszl.util.StringUtil;

import java.util.ArrayList;

public class DynamicAdapterhome extends BaseAdapter {
	private Context mContext;
	public static MyApplication appContext = (MyApplication) MyApplication.getContext();// 获取Context对象
	private ArrayList<Categorya> list = new ArrayList<Categorya>();
	public DynamicAdapterhome(Context context) {
		mContext = context;
	}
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A row is inflated only when none is recycled; the holder saved as its tag spares the
		// findViewById calls on later binds.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.home_activity_item3, null);
			holder.homeaskiv = (ImageView) convertView.findViewById(R.id.homeaskiv);
			holder.articletitle=(TextView) convertView.findViewById(R.id.articletitle);
			holder.articledesc=(TextView) convertView.findViewById(R.id.articledesc);
			holder.articlesource=(TextView) convertView.findViewById(R.id.articlesource);
			holder.clockask=(TextView) convertView.findViewById(R.id.clockask);
			holder.image_play=(ImageView) convertView.findViewById(R.id.image_play);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Categorya categorya = getItem(position);
		holder.articlesource.setText(categorya.getSource());
		// Every branch sets the visibility of both homeaskiv and image_play, so a recycled row
		// never keeps the play icon or picture of the item it showed before.
		if(!StringUtil.isEmpty(categorya.getVideourl())){
			holder.homeaskiv.setVisibility(View.VISIBLE);
			holder.image_play.setVisibility(View.VISIBLE);
			Glide.with(mContext).load(categorya.getVideoimgurl()).into(holder.homeaskiv);
		}else if(!StringUtil.isEmpty(categorya.getImg())){
			holder.homeaskiv.setVisibility(View.VISIBLE);
			Glide.with(mContext).load(categorya.getImg()).into(holder.homeaskiv);
			holder.image_play.setVisibility(View.GONE);
		}else{
			holder.homeaskiv.setVisibility(View.GONE);
			holder.image_play.setVisibility(View.GONE);
		}
		// A new listener on each bind ties the tap to this item's link, not to the one a recycled
		// row showed last.
		holder.clockask.setOnClickListener(new MyOnclickListener1(categorya.getLink()));
		String title = categorya.getTitle();
		// Title and description are set in full here, with none of the truncation the other
		// adapters apply.
		holder.articletitle.setText(title);
		String desc = categorya.getDescribe();
		holder.articledesc.setText(desc);
		return convertView;
	}
	static class ViewHolder {
		public ImageView homeaskiv;
		public TextView articletitle;
		public TextView articledesc;
		public TextView articlesource;
		public TextView clockask;
		public ImageView image_play;
	}
	class MyOnclickListener1 implements View.OnClickListener{
		private String link;

		public MyOnclickListener1(String link) {
			this.link = link;
		}
		@Override
		public void onClick(View v) {
			Intent dynamicIntent = new Intent();
			dynamicIntent.setClass(mContext, WebViewActivity.class);
			dynamicIntent.putExtra("link",link);
			// Besides the link, the activity gets a fixed "KEY" extra.
			dynamicIntent.putExtra("KEY", "在线咨询");
			mContext.startActivity(dynamicIntent);
		}

	}
	class MyOnclickListener implements View.OnClickListener{
		private String photo;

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
