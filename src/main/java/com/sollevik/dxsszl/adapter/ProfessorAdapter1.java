/*
 * Binds doctor records to round-photo rows showing name, position, counts, title, hospital and a
 * good value. addData appends and clearAdapter empties the list, each followed by a refresh, and
 * getView reuses rows through Holder1 in the view tag. A tap on the star view builds a
 * WebViewActivity intent and hands it to askclick. askclick sends the record's id to the bookclick
 * endpoint and starts the activity only when the server answers with result code 200. A tap on the
 * photo opens PhotoViewActivity.
 */
package com.sollevik.dxsszl.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.sollevik.dxsszl.R;
import com.sollevik.dxsszl.activity.PhotoViewActivity;
import com.sollevik.dxsszl.activity.WebViewActivity;
import com.sollevik.dxsszl.app.constans.HttpConstants;
import com.sollevik.dxsszl.bean.Categoryd;
import com.sollevik.dxsszl.bean.ResponseData;
import com.sollevik.dxsszl.util.GsonUtil;
import com.sollevik.dxsszl.util.JsonValidator;
import com.sollevik.dxsszl.weidgt.CircleImageView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;

@SuppressLint("InflateParams")
public class ProfessorAdapter1 extends BaseAdapter {


    private ArrayList<Categoryd> list = new ArrayList<>();
    /**
     * One client serves every askclick call made by this adapter.
     */
    public AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
    private Context mContext;

    public ProfessorAdapter1(Context context) {
        this.mContext = context;
    }

    public void addData(ArrayList<Categoryd> categoryds) {

        list.addAll(categoryds);
        notifyDataSetChanged();
    }

    public void clearAdapter() {
        // Empties the list but keeps the same ArrayList instance, then refreshes the attached
        // view.
        if (list != null) {
            list.clear();
        }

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
        return position;
    }


    /**
     * Holds the item from the latest getView call; values are copied into listeners at bind time,
     * so later calls do not change a row's click target.
     */
    Categoryd pageexper;

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        Holder1 holder = null;
        if (convertView == null) {
            holder = new Holder1();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.professor_round_item, null);
            //找到对应的控件赋值给holder
            holder.professor_img = (CircleImageView) convertView.findViewById(R.id.professorr_item_img);
            holder.professor_name = (TextView) convertView.findViewById(R.id.doctor_name);
            holder.professor_item_yisheng = (TextView) convertView.findViewById(R.id.doctor_position);
            holder.professor_item_number = (TextView) convertView.findViewById(R.id.professor_item_number);
            holder.professor_item_booking_number = (TextView) convertView.findViewById(R.id.professor_item_booking_number);
            holder.professor_item_miaoshu1 = (TextView) convertView.findViewById(R.id.professor_item_miaoshu1);
            holder.professor_item_miaoshu = (TextView) convertView.findViewById(R.id.professor_item_miaoshu);
            holder.professor_item_miaoshu3 = (TextView) convertView.findViewById(R.id.professor_item_miaoshu3);
            holder.professor_item_star = (TextView) convertView.findViewById(R.id.professor_item_star);
            convertView.setTag(holder);

        } else {
            holder = (Holder1) convertView.getTag();
        }
        pageexper = getItem(position);
        holder.professor_name.setText(pageexper.getName());
        holder.professor_item_yisheng.setText(pageexper.getPosition());
        String photo = pageexper.getImg();
        // There is no empty check here: the image is loaded and its click listener set for every
        // row, whatever the URL.
        Glide.with(mContext).load(photo).into(holder.professor_img);
        holder.professor_img.setOnClickListener(new MyOnclickListener(photo));
        holder.professor_item_number.setText(pageexper.getAsks());
        holder.professor_item_booking_number.setText(pageexper.getReservations());
        holder.professor_item_miaoshu1.setText(pageexper.getTitle());
        holder.professor_item_miaoshu.setText(pageexper.getHospital());
        holder.professor_item_miaoshu3.setText(pageexper.getGood());
        // The listener gets the id for the counting request and the link for the page it opens.
        holder.professor_item_star.setOnClickListener(new MyzixunOnclickListener(pageexper.getId(), pageexper.getLink()));
        return convertView;
    }


    class Holder1 {
        CircleImageView professor_img;
        TextView professor_name;
        TextView professor_item_yisheng;
        TextView professor_item_number;
        TextView professor_item_booking_number;
        TextView professor_item_miaoshu1;
        TextView professor_item_miaoshu;
        TextView professor_item_miaoshu3;
        TextView professor_item_star;
    }

    class MyOnclickListener implements View.OnClickListener {
        private String photo;

        public MyOnclickListener(String photo) {
            super();
            this.photo = photo;
        }

        @Override
        public void onClick(View v) {
            // Opens PhotoViewActivity with the URL captured for this row.
            Intent intent = new Intent();
            intent.setClass(mContext, PhotoViewActivity.class);
            intent.putExtra("photo", photo);
            mContext.startActivity(intent);
        }
    }

    /**
     * 在线咨询跳转
     */
    class MyzixunOnclickListener implements View.OnClickListener {
        private String content;
        private String id;

        public MyzixunOnclickListener(String id, String content) {

            this.content = content;
            this.id = id;
        }

        @Override
        public void onClick(final View v) {
            // The intent is final because the asynchronous callback in askclick starts it later.
            final Intent intent = new Intent();
            intent.setClass(mContext, WebViewActivity.class);
            intent.putExtra("link", content);
            intent.putExtra("KEY", "在线咨询");

            //添加统计
            askclick(id, intent);


        }
    }

    /**
     * Sends a GET to the bookclick endpoint with parameters built from id. The prepared intent
     * opens only after a valid JSON reply with result code 200, so the page opens late or not at
     * all depending on the server. Any other code does nothing visible, invalid JSON shows a
     * toast, and a failed request shows a different toast.
     */
    public void askclick(String id, final Intent intent) {
        asyncHttpClient.get(
                HttpConstants.bookclick,
                HttpConstants.bookclick(id),
                new AsyncHttpResponseHandler() {
                    // onStart and onFinish only call the base handler.
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        // The body is decoded with the platform's default charset before
                        // validation.
                        String picJsonData = new String(responseBody);
                        // 验证返回结果是不是最正确的
                        JsonValidator jv = new JsonValidator();
                        boolean diagnosis = jv.validate(picJsonData);
                        if (!diagnosis) {
                            Toast.makeText(mContext, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        ResponseData typeDatas = GsonUtil.fromJson(picJsonData,
                                ResponseData.class);
                        // Only the text 200 counts as success; other codes end here with no
                        // message and no page.
                        if (typeDatas.getResultcode().equals("200")) {
                            mContext.startActivity(intent);

                        }

                    }

                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        // A failed request only shows a toast, and the consult page is not opened.
                        Toast.makeText(mContext, "获取数据失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });

    }
}
