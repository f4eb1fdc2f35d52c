/*
 * Binds feed items to list rows in one of two layouts chosen by dstyle, and adds a random viewer
 * label and a random avatar to each row. The constructor starts getheadpic, an asynchronous
 * request whose success handler appends avatar entries to headlist. getView reads headlist at bind
 * time, so rows bound before the response arrives show no avatar from it. For each item getView
 * picks one of: a single wide image when the link is non-empty, a video thumbnail, one image, a
 * grid of several images through the inner GridViewAdapter, or no picture. Title and description
 * are cut to fixed lengths.
 */
package com.sollevik.dxsszl.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.sollevik.dxsszl.R;
import com.sollevik.dxsszl.activity.PhotoViewActivity;
import com.sollevik.dxsszl.app.constans.HttpConstants;
import com.sollevik.dxsszl.application.MyApplication;
import com.sollevik.dxsszl.bean.Categorya;
import com.sollevik.dxsszl.bean.ImgInfo;
import com.sollevik.dxsszl.bean.RandomValue;
import com.sollevik.dxsszl.bean.ResponseData;
import com.sollevik.dxsszl.util.GsonUtil;
import com.sollevik.dxsszl.util.JsonValidator;
import com.sollevik.dxsszl.util.StringUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.http.Header;

public class DynamicAdapterhome1 extends BaseAdapter {
	private Context mContext;
	public static MyApplication appContext = (MyApplication) MyApplication
			.getContext();// 获取Context对象
	private ArrayList<Categorya> list = new ArrayList<Categorya>();
	/**
	 * Starts empty and is filled only by getheadpic's success handler; getView reads it on each
	 * bind.
	 */
	List<ImgInfo> headlist = new ArrayList<ImgInfo>();
	public AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
	String dstyle;

	/**
	 * getheadpic runs before dstyle is set, but its handler uses only headlist and mContext, so
	 * this order does not affect the layout choice.
	 */
	public DynamicAdapterhome1(Context context, String dstyle) {
		mContext = context;
		this.getheadpic();
		this.dstyle = dstyle;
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
			// dstyle must be non-null: "home" selects the item3 layout and any other value selects
			// item2. The choice is made only at inflate time, so one adapter uses one layout for
			// all its rows.
			if (dstyle.equals("home")) {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.activity_home_dynamic_item3, null);
			} else {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.activity_home_dynamic_item2, null);
			}
			holder.reason_imagpai = (ImageView) convertView
					.findViewById(R.id.reason_item_imgpai);
			holder.reason_imagpai1 = (ImageView) convertView
					.findViewById(R.id.reason_item_imgpai1);
			holder.reason_title = (TextView) convertView
					.findViewById(R.id.reason_item_text1);
			holder.reason_desc = (TextView) convertView
					.findViewById(R.id.reason_item_text2);

			holder.image_play = (ImageView) convertView
					.findViewById(R.id.image_play);

			holder.main_titlecontent_ll = (LinearLayout) convertView
					.findViewById(R.id.main_titlecontent_ll);
			holder.home_dynamic_gv = (GridView) convertView
					.findViewById(R.id.home_dynamic_gv);

			holder.mainone_img_rl = (RelativeLayout) convertView
					.findViewById(R.id.mainone_img_rl);
			holder.randomvalue_name = (TextView) convertView
					.findViewById(R.id.randomvalue_name);
			holder.pubtimeha = (TextView) convertView
					.findViewById(R.id.pubtimeha);
			holder.homeuserhead = (ImageView) convertView
					.findViewById(R.id.homeuserhead);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Categorya categorya = getItem(position);
		// Link rows load the first entry of getImgs, so imgs must hold at least one element
		// whenever the link is non-empty.
		if (!categorya.getLink().equals("")) {
			// 活动图文
			holder.home_dynamic_gv.setVisibility(View.GONE);
			holder.main_titlecontent_ll.setVisibility(View.GONE);
			holder.reason_imagpai1.setVisibility(View.VISIBLE);
			holder.mainone_img_rl.setVisibility(View.VISIBLE);
			holder.reason_imagpai.setVisibility(View.GONE);
			holder.image_play.setVisibility(View.GONE);
			Glide.with(mContext).load(categorya.getImgs().get(0))
					.into(holder.reason_imagpai1);

		} else {
			// Defaults for a non-link row are set first so a recycled row starts from a known
			// state; the branches below override what they need.
			holder.mainone_img_rl.setVisibility(View.VISIBLE);
			holder.main_titlecontent_ll.setVisibility(View.VISIBLE);
			holder.reason_imagpai1.setVisibility(View.GONE);

			holder.reason_imagpai.setVisibility(View.VISIBLE);
			holder.image_play.setVisibility(View.GONE);
			holder.home_dynamic_gv.setVisibility(View.GONE);

			// The order is video, then exactly one non-empty image, then more than one image, else
			// none. For example, imgs of [""] has size 1 but an empty entry and is not above 1, so
			// it falls to the last branch and hides the image area.
			if (!StringUtil.isEmpty(categorya.getVideourl())) {
				holder.mainone_img_rl.setVisibility(View.VISIBLE);
				holder.home_dynamic_gv.setVisibility(View.GONE);
				holder.reason_imagpai.setVisibility(View.VISIBLE);
				holder.image_play.setVisibility(View.VISIBLE);
				Glide.with(mContext).load(categorya.getVideoimgurl())
						.into(holder.reason_imagpai);
			} else if (categorya.getImgs().size() == 1
					&& !StringUtil.isEmpty(categorya.getImgs().get(0))) {
				holder.mainone_img_rl.setVisibility(View.VISIBLE);
				holder.home_dynamic_gv.setVisibility(View.GONE);
				holder.reason_imagpai.setVisibility(View.VISIBLE);
				Glide.with(mContext).load(categorya.getImgs().get(0))
						.into(holder.reason_imagpai);
				holder.image_play.setVisibility(View.GONE);

			} else if (categorya.getImgs().size() > 1) {
				holder.home_dynamic_gv.setVisibility(View.VISIBLE);
				holder.mainone_img_rl.setVisibility(View.GONE);
				holder.reason_imagpai.setVisibility(View.GONE);
				holder.image_play.setVisibility(View.GONE);
				// Each bind creates a new grid adapter, so images from the row's previous item
				// never pile up in the grid; addData after setAdapter triggers the refresh.
				GridViewAdapter madapter = new GridViewAdapter(mContext);
				holder.home_dynamic_gv.setAdapter(madapter);
				madapter.addData(categorya.getImgs());
			} else {
				holder.reason_imagpai.setVisibility(View.GONE);
				holder.image_play.setVisibility(View.GONE);
				holder.home_dynamic_gv.setVisibility(View.GONE);
				holder.mainone_img_rl.setVisibility(View.GONE);
			}
		}
		String title = categorya.getTitle();
		// Titles under 25 chars are shown whole; longer ones are passed through
		// truncate with 28.
		if (title.length() < 25) {
			holder.reason_title.setText(title);
		} else {
			holder.reason_title.setText(StringUtil.truncate(title,
					28, "..."));
		}
		String desc = categorya.getDescribe();
		// An empty desc clears the recycled text.
		if (!StringUtil.isEmpty(desc)) {
			if (desc.length() < 50) {
				holder.reason_desc.setText(desc);
			} else {
				holder.reason_desc.setText(StringUtil.truncate(desc,
						50, "..."));
			}
		} else {
			holder.reason_desc.setText("");
		}
		// The random label replaces the text only while it still equals "逆风". Once replaced it no
		// longer matches, so each row view gets its label once and keeps it when recycled. For
		// example, nextInt(1000) giving 42 yields a name, three spaces, then "42人查看".
		if (holder.randomvalue_name.getText().equals("逆风")) {
			Random rand = new Random();
			holder.randomvalue_name.setText(RandomValue.getChineseName()+"   "+rand.nextInt(1000)+ "人"+"查看");
		}
		holder.pubtimeha.setText(categorya.getTime());
		Random rand = new Random();
		int num = 0;
		// nextInt(size) returns 0 to size-1, so with 3 avatars num is 0, 1 or 2. While headlist is
		// empty, homeuserhead is left as it was, so a recycled row keeps its previous avatar.
		if ((headlist != null) && (headlist.size() > 0)) {
			num = rand.nextInt(headlist.size());
			if ((num >= 0) && (num < headlist.size())) {
				Glide.with(mContext).load(headlist.get(num).getImgurl())
						.into(holder.homeuserhead);
			} else {
				Glide.with(mContext).load(headlist.get(0).getImgurl())
						.into(holder.homeuserhead);
			}
		}

		return convertView;
	}

	protected void getheadpic() {
		asyncHttpClient.get(HttpConstants.RequestHead,
				new AsyncHttpResponseHandler() {
					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onFinish() {
						super.onFinish();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						// The body is decoded with the platform default charset and checked by
						// JsonValidator before Gson parses it, so malformed JSON produces a toast
						// instead of a parse attempt.
						String jsonStrData = new String(responseBody);
						boolean validate = new JsonValidator()
								.validate(jsonStrData);
						if (!validate) {
							Toast.makeText(mContext, "服务器json格式错误,正在抢修",
									Toast.LENGTH_SHORT).show();
						} else {
							ResponseData mResponsedata = GsonUtil.fromJson(
									jsonStrData, ResponseData.class);
							// Only result code "200" adds avatars, and any other code shows
							// resultmsg as a toast. headlist is appended without
							// notifyDataSetChanged, so rows already on screen change only when
							// they are next bound.
							if (mResponsedata.getResultcode().equals("200")) {
								headlist.addAll(mResponsedata.getResultvalue()
										.getImgInfo());
							} else {
								Toast.makeText(mContext,
										mResponsedata.getResultmsg(),
										Toast.LENGTH_SHORT).show();
							}
						}
					}

					// A failed request leaves headlist unchanged, so rows keep being drawn without
					// avatars from it.
					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
					}
				});
	}

	static class ViewHolder {
		public ImageView reason_imagpai;
		public ImageView reason_imagpai1;
		public TextView reason_title;
		public TextView reason_desc;
		public LinearLayout main_titlecontent_ll;

		public ImageView image_play;

		public GridView home_dynamic_gv;
		public RelativeLayout mainone_img_rl;
		public TextView randomvalue_name;
		public TextView pubtimeha;// 时间
		public ImageView homeuserhead;// 头像
	}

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

	/**
	 * Backs the grid inside a multi-image row, with one cell per image URL; Glide loads each URL
	 * into the cell's ImageView, and cells are recycled.
	 */
	private class GridViewAdapter extends BaseAdapter {

		Context contextgv;
		ArrayList<String> imgsgv = new ArrayList<String>();

		public GridViewAdapter(Context contextgv) {
			this.contextgv = contextgv;
		}

		/**
		 * The outer getView calls this once on a fresh instance, so the grid holds exactly that
		 * item's images.
		 */
		public void addData(ArrayList<String> data) {

			imgsgv.addAll(data);
			notifyDataSetChanged();
		}

		/**
		 * 清除缓存数据
		 */
		public void clearAdapter() {
			imgsgv.clear();
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {

			return imgsgv.size();
		}

		@Override
		public Object getItem(int position) {

			return imgsgv.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHoldergv holdergv = null;
			if (convertView == null) {
				holdergv = new ViewHoldergv();

				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.dynamic_gridview_item, null);

				holdergv.ivgv = (ImageView) convertView
						.findViewById(R.id.main_gv_img);
				convertView.setTag(holdergv);

			} else {
				holdergv = (ViewHoldergv) convertView.getTag();
			}
			Glide.with(mContext).load(imgsgv.get(position))
					.into(holdergv.ivgv);

			return convertView;
		}

	}

	/**
	 * gridview的holder
	 */
	static class ViewHoldergv {
		public ImageView ivgv;

	}
}
