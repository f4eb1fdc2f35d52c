/*
 * Binds a growing list of articles to rows showing a title, a publish time, a generated
 * name-and-views line and, depending on the entry, a video thumbnail, a picture or no image.
 * addData and clearAdapter change the rows and refresh the list. getView reuses inflated rows
 * through the tagged ViewHolder. The image width comes from the pwidth property of the shared
 * application object.
 */
package com.sollevik.dxsszl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sollevik.dxsszl.R;
import com.sollevik.dxsszl.application.MyApplication;
import com.sollevik.dxsszl.bean.Categorya;
import com.sollevik.dxsszl.bean.RandomValue;
import com.sollevik.dxsszl.util.StringUtil;

import java.util.ArrayList;
import java.util.Random;

public class HomeaskAdapter extends BaseAdapter {
	private ArrayList<Categorya> list = new ArrayList<Categorya>();
	private Context mContext;
	/**
	 * Read once at class load. Its pwidth property must parse as an integer wherever an image is
	 * shown, or Integer.parseInt throws.
	 */
	public static MyApplication appContext=(MyApplication)MyApplication.getContext();

	public HomeaskAdapter(Context context) {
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
		public TextView homeasktv;
		public ImageView homeaskiv,image_play,vediohot_iv;
		public TextView randomvalue_name;
		public TextView pubtimeha;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.homeaskadapter, null);
			holder.homeaskiv = (ImageView) convertView
					.findViewById(R.id.homeaskiv);
			holder.homeasktv = (TextView) convertView
					.findViewById(R.id.homeasktv);
			holder.randomvalue_name = (TextView) convertView
					.findViewById(R.id.randomvalue_name);
			holder.pubtimeha = (TextView) convertView
					.findViewById(R.id.pubtimeha);
			holder.image_play = (ImageView) convertView
					.findViewById(R.id.image_play);
			holder.vediohot_iv = (ImageView) convertView
					.findViewById(R.id.vediohot_iv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Categorya askartical=list.get(position);
		holder.homeasktv.setText(askartical.getTitle());
		// A video URL takes priority: its thumbnail is cropped to pwidth by 200 pixels and both
		// overlay icons are shown.
		if (!StringUtil.isEmpty(askartical.getVideourl())) {
			holder.image_play.setVisibility(View.VISIBLE);
			holder.homeaskiv.setVisibility(View.VISIBLE);
			holder.vediohot_iv.setVisibility(View.VISIBLE);
			Glide.with(mContext)
					.load(askartical.getVideoimgurl())
					.override(Integer.parseInt(appContext.getProperty("pwidth")), 200)
					.centerCrop()
					.into(holder.homeaskiv);
		}else {
			// Without a video, a plain image is cropped to pwidth by 105 with the icons hidden.
			// With neither, all three views are hidden, so a recycled row shows no leftover image.
			if (!StringUtil.isEmpty(askartical.getImg())) {
				holder.vediohot_iv.setVisibility(View.GONE);
				holder.image_play.setVisibility(View.GONE);
				holder.homeaskiv.setVisibility(View.VISIBLE);
				Glide.with(mContext)
						.load(askartical.getImg())
						.override(Integer.parseInt(appContext.getProperty("pwidth")), 105)
						.centerCrop()
						.into(holder.homeaskiv);
			} else {
				holder.vediohot_iv.setVisibility(View.GONE);
				holder.image_play.setVisibility(View.GONE);
				holder.homeaskiv.setVisibility(View.GONE);
			}
		}
		// The line is filled only while it still shows this exact text, so each inflated view gets
		// a random name and a count from 0 to 999 once. A recycled view keeps those first values,
		// whatever row it now shows.
		if (holder.randomvalue_name.getText().equals("逆风")) {
			Random ra=new Random();
			int rdcount=ra.nextInt(1000);
			holder.randomvalue_name.setText(RandomValue.getChineseName()+"   "+rdcount+"人查看");
		}
		holder.pubtimeha.setText(askartical.getTime());
		return convertView;
	}

}
