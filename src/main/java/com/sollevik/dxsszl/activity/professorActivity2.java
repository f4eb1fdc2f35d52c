/*
 * Shows the experts of one category in a scrolling cover flow and lets the user act on whichever
 * one is selected. onCreate inflates the layout and binds the fields, then init reads the "KEY"
 * extra, starts the network request and sets up the cover flow with a new adapter. When the JSON
 * reply arrives, a non-empty list goes into the adapter and an item is selected. The selection
 * listener stores that doctor in selectedDoctor and shows its details, and onViewClicked reads
 * selectedDoctor to build the intents for the next screens.
 */
package com.sollevik.dxsszl.activity;

import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalong.francyconverflow.FancyCoverFlow;
import com.sollevik.dxsszl.R;
import com.sollevik.dxsszl.adapter.DoctorFancyCoverFlowAdapter;
import com.sollevik.dxsszl.app.constans.HttpConstants;
import com.sollevik.dxsszl.application.MyApplication;
import com.sollevik.dxsszl.bean.Categoryd;
import com.sollevik.dxsszl.bean.ResponseData;
import com.sollevik.dxsszl.util.GsonUtil;
import com.sollevik.dxsszl.util.JsonValidator;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;

/**
 * 专家坊个体界面详情
 *
 */
public class professorActivity2 extends BaseActivity {
    private TextView title_tv;
    private ImageView title_mv;

    /**
     * Static, so one value is shared by all instances and is reset each time init runs.
     */
    private static MyApplication appContext;
    public AsyncHttpClient asyncHttpClient = new AsyncHttpClient();


    @Bind(R.id.hospitaldoctor)
    TextView hospitaldoctor;//医院

    @Bind(R.id.gooddoctor)
    TextView gooddoctor;//擅长

    @Bind(R.id.doctor_troduce_zjwz)
    TextView doctorTroduceZjwz;//专家坊 在线咨询单元

    @Bind(R.id.doctor_troduce_yygh)
    TextView doctorTroduceYygh;

    @Bind(R.id.doctor_troduce_hzbd)
    TextView doctorTroduceHzbd;

    @Bind(R.id.title_mv)
    ImageView titleMv;//返回

    DoctorFancyCoverFlowAdapter mMyFancyCoverFlowAdapter;

    FancyCoverFlow mfancyCoverFlow;
    /**
     * Null until a selection callback runs; after that it holds whatever the cover flow reported
     * at the last selection.
     */
    Categoryd selectedDoctor;
    LinearLayout title1;
    ArrayList<Categoryd> doctorList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homedoctor_listview);
        // Must follow setContentView, because the views are looked up in the content just set, and
        // init uses the bound fields.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 初始化
     */
    public void init() {
        title1 = (LinearLayout) findViewById(R.id.title);
        title1.getBackground().setAlpha(255);
        appContext = (MyApplication) getApplication();
        // Without a connection only a toast is shown; the rest of init still runs, including the
        // request.
        if (!appContext.isNetworkConnected()) {
            Toast.makeText(this, "没有网络，请获取网络！", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            intent.setAction(WifiManager.ACTION_PICK_WIFI_NETWORK);
            intent.putExtra("extra_prefs_show_button_bar", true);
            intent.putExtra("wifi_enable_next_on_connect", true);
        }
        title_tv = (TextView) this.findViewById(R.id.title_tv_center);
        // The launching intent must carry extras with a "KEY" string, because getExtras is
        // dereferenced directly; the same value titles the screen and names the category
        // requested.
        title_tv.setText(getIntent().getExtras().getString("KEY"));


        // Starting the request before the adapter is created works because the reply is delivered
        // in a later callback on the UI thread, after init has returned.
        getAllStatusList(getIntent().getExtras().getString("KEY"));

        mfancyCoverFlow = (FancyCoverFlow) this.findViewById(R.id.fancyCoverFlow);
        mMyFancyCoverFlowAdapter = new DoctorFancyCoverFlowAdapter(this);
        mfancyCoverFlow.setAdapter(mMyFancyCoverFlowAdapter);
        mMyFancyCoverFlowAdapter.notifyDataSetChanged();

        // Items away from the selected one are drawn faded, desaturated and at 30% scale, with no
        // gap or rotation between them.
        mfancyCoverFlow.setUnselectedAlpha(0.5f);
        mfancyCoverFlow.setUnselectedSaturation(0.5f);
        mfancyCoverFlow.setUnselectedScale(0.3f);
        mfancyCoverFlow.setSpacing(0);
        mfancyCoverFlow.setMaxRotation(0);
        mfancyCoverFlow.setScaleDownGravity(0.5f);
        mfancyCoverFlow.setActionDistance(Integer.MAX_VALUE);

        mfancyCoverFlow.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A null item leaves the fields showing the previous doctor's details.
                selectedDoctor = (Categoryd) mfancyCoverFlow.getSelectedItem();
                if (selectedDoctor != null) {
                    hospitaldoctor.setText(selectedDoctor.getHospital());
                    gooddoctor.setText(selectedDoctor.getDescribe());
                    doctorTroduceZjwz.setText(selectedDoctor.getAsks());
                    doctorTroduceYygh.setText(selectedDoctor.getReservations());
                    doctorTroduceHzbd.setText(selectedDoctor.getHot());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    protected void getAllStatusList(String name) {
        // The handler is created on the UI thread, so its callbacks run there and may update views
        // and show toasts directly.
        asyncHttpClient.get(HttpConstants.categoryd, HttpConstants.category(name), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String response = new String(responseBody);
                JsonValidator jsonValidator = new JsonValidator();
                // A malformed body stops here with a toast, before Gson parses it, and the cover
                // flow keeps its old items.
                boolean flag = jsonValidator.validate(response);
                if (!flag) {
                    Toast.makeText(professorActivity2.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
                } else {
                    ResponseData data = GsonUtil.fromJson(response, ResponseData.class);
                    // resultcode is a status string inside the JSON body, separate from the HTTP
                    // status; any other value shows the server's resultmsg.
                    if (data.getResultcode().equals("200")) {
                        //在线咨询list
                        doctorList = data.getResultvalue().getCategoryd();
                        // An empty or missing list changes nothing and shows no message.
                        if (doctorList != null && doctorList.size() > 0) {
                            mMyFancyCoverFlowAdapter.addData(doctorList);
                            // Example: with 5 doctors the flow opens on index 3, and with 2
                            // doctors on index 0; the selection change fires onItemSelected, which
                            // fills in the detail fields.
                            if(doctorList.size()>3){
                                mfancyCoverFlow.setSelection(3);//指定显示中间的View,一开始显示在中间，防止向左滑动
                            }else{
                                mfancyCoverFlow.setSelection(0);
                            }

                        }

                    } else {
                        Toast.makeText(professorActivity2.this, data.getResultmsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Covers network errors and HTTP error statuses alike; statusCode and the body are
                // not inspected.
                Toast.makeText(professorActivity2.this, "获取数据失败",
                        Toast.LENGTH_SHORT).show();
            }
        });

    }


    @OnClick({R.id.doctor_troduce_zjwz, R.id.doctor_troduce_yygh, R.id.doctor_troduce_hzbd, R.id.title_mv})
    public void onViewClicked(View view) {
        // selectedDoctor is only set by a selection callback, so until the list has loaded
        // the three buttons do nothing.
        if (selectedDoctor == null && view.getId() != R.id.title_mv) {
            return;
        }
        switch (view.getId()) {
            // The consultation and patient-help buttons both open WebViewActivity with the
            // doctor's link under the same title.
            case R.id.doctor_troduce_zjwz://在线咨询
                Intent webviewIntent = new Intent();
                webviewIntent.setClass(this, WebViewActivity.class);
                webviewIntent.putExtra("link", selectedDoctor.getLink());
                webviewIntent.putExtra("KEY", "在线咨询");
                this.startActivity(webviewIntent);

                break;
            case R.id.doctor_troduce_yygh:
                Intent bookingIntent = new Intent(this, BookingActivity.class);
                // Only the link depends on the selected doctor; the city is empty and the disease
                // type is fixed.
                bookingIntent.putExtra("city", "");
                bookingIntent.putExtra("link", selectedDoctor.getLink());
                bookingIntent.putExtra("diseasetype", "癫痫");
                bookingIntent.putExtra("KEY", "预约挂号");
                this.startActivity(bookingIntent);

                break;
            case R.id.doctor_troduce_hzbd://患者帮到
                Intent webviewIntent2 = new Intent();
                webviewIntent2.setClass(this, WebViewActivity.class);
                webviewIntent2.putExtra("link", selectedDoctor.getLink());
                webviewIntent2.putExtra("KEY", "在线咨询");
                this.startActivity(webviewIntent2);
                break;
            case R.id.title_mv:
                this.finish();
                break;
        }
    }

}
