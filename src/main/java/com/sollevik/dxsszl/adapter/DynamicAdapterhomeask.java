/*
 * Lists question items as rows with a title cut to a fixed length, a random "followed" count and a
 * consult icon. addData appends and clearAdapter empties, each followed by notifyDataSetChanged.
 * getView reuses rows through a tagged ViewHolder and binds a listener that opens WebViewActivity
 * with the item's link.
 */
package com.sollevik.dxsszl.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollevik.dxsszl.R;
import com.sollevik.dxsszl.activity.WebViewActivity;
import com.sollevik.dxsszl.application.MyApplication;
import com.sollevik.dxsszl.bean.Categorya;
import com.sollevik.dxsszl.util.StringUtil;

import java.util.ArrayList;
import java.util.Random;

public class DynamicAdapterhomeask extends BaseAdapter {
	private Context mContext;
	public static MyApplication appContext = (MyApplication) MyApplication.getContext();// 获取Context对象
	private ArrayList<Categorya> list = new ArrayList<Categorya>();
	public DynamicAdapterhomeask(Context context) {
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
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_home_dynamic_itemask, null);
			holder.reason_title = (TextView) convertView.findViewById(R.id.reason_item_text1);
			holder.randomvalue_name=(TextView) convertView.findViewById(R.id.randomvalue_name);
			holder.consult1_iv=(ImageView) convertView.findViewById(R.id.consult1_iv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Reads the list directly, giving the same element getItem would return.
		Categorya categorya=list.get(position);
		String title = categorya.getTitle();
		// Titles of 25 or more chars are shortened through truncate with 28 and "...".
		if(title.length()<25){
			holder.reason_title.setText(title);
		}else{
			holder.reason_title.setText(StringUtil.truncate(title, 28, "..."));
		}
		Random rand = new Random();
		// nextInt(9) gives 0 to 8, which is written before the literal "100": 3 yields "3100" and
		// 0 yields "0100". A new number is drawn on every bind, so the count changes whenever a
		// row is bound again. Html.fromHtml renders the number small and orange before the fixed
		// text.
		String str="<font color='#f69a28'><small>"+rand.nextInt(9)+"100</small></font>已关注";
		holder.randomvalue_name.setText(Html.fromHtml(str));
		// A new listener on each bind ties the tap to this item's link, not to the one a recycled
		// row showed before.
		holder.consult1_iv.setOnClickListener(new MyzixunOnclickListener(categorya.getLink()));
		return convertView;
	}
	static class ViewHolder {
		public TextView reason_title;
		public TextView randomvalue_name;
		public ImageView consult1_iv;
	}
	class MyzixunOnclickListener implements View.OnClickListener{
		private String content;
		public MyzixunOnclickListener(String content) {
			this.content = content;
		}
		@Override
		public void onClick(View v) {
			Intent dynamicIntent = new Intent();
			dynamicIntent.setClass(mContext, WebViewActivity.class);
			dynamicIntent.putExtra("link", content);
			// The activity also gets a fixed "KEY" extra alongside the link.
			dynamicIntent.putExtra("KEY", "在线咨询");
			mContext.startActivity(dynamicIntent);
		}

	}
}
