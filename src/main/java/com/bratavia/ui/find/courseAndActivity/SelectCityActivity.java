/*
 * Lets the user pick a city and returns it to the caller. The grid is filled from a server city
 * list fetched on create. Tapping a grid item returns its full city name, and tapping the location
 * text returns Constants.LOCATION_CITY; both go under the "cityname" extra with RESULT_OK. The
 * back image only finishes. mListDatas is the single list shared by the adapter, the item click
 * handler and the response handler.
 */
package com.bratavia.ui.find.courseAndActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.context.Constants;
import com.bratavia.entity.CityBean;
import com.bratavia.modle.http.HttpListener;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.ui.adapter.CommonAdapter;
import com.bratavia.ui.adapter.ViewHolder;
import com.bratavia.ui.base.BaseActivity;
import com.dv.Utils.DvGsonUtil;
import com.dv.xdroid.base.Request;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class SelectCityActivity extends BaseActivity implements View.OnClickListener {

    /******************
     * Init Variable
     ********************/
    private static final String COURSE_LIST = "BossTopLineActivity";

    /**
     * The same list backs the grid and the click handler, so a grid position indexes it directly.
     */
    ArrayList<CityBean.JsonBean> mListDatas = new ArrayList<CityBean.JsonBean>();
    CommonAdapter<CityBean.JsonBean> adapter = null;
    @Bind(R.id.city_gd)
    GridView city_gd;
    @Bind(R.id.image_toolsbar_back)
    ImageView image_toolsbar_back;
    @Bind(R.id.text_location)
    TextView mLocation;

    /**
     * The caller receives the chosen city in onActivityResult under the given request code.
     */
    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity,SelectCityActivity.class);
        activity.startActivityForResult(intent,requestCode);
    }
    /******************
     * Life Cycle
     ********************/

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bind before initView, which uses all three bound views.
        ButterKnife.bind(this);
        // The layout's own back image takes the place of the action bar.
        hideActionBar();
        initView();
        // The fetch comes after the adapter exists, so the response can notify it.
        getNetData();
    }


    /******************
     * Methods
     ********************/


    public void initView() {
        // The location text shows the current city held in Constants and returns that same value
        // when tapped.
        mLocation.setText(Constants.LOCATION_CITY);
        mLocation.setOnClickListener(this);
        adapter = new CommonAdapter<CityBean.JsonBean>(this, mListDatas,R.layout.item_city_select) {
            @Override
            public void convert(ViewHolder helper, CityBean.JsonBean item) {
                // Display only: every 市 character is removed, so "X市" shows as "X", while the
                // returned extra keeps the full name.
                helper.setText(R.id.text_city,item.getCity().replace("市",""));
            }
        };

        city_gd.setAdapter(adapter);
        city_gd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("cityname", mListDatas.get(position).getCity());
                SelectCityActivity.this.setResult(RESULT_OK, intent); // 设置结果返回
                // Finishing delivers the result set just above to the caller.
                SelectCityActivity.this.finish();
            }
        });

        image_toolsbar_back.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_toolsbar_back:
                // No result is set, so the caller gets RESULT_CANCELED and no cityname extra.
                finish();
                break;
            case R.id.text_location:
                Intent intent = new Intent();
                intent.putExtra("cityname", Constants.LOCATION_CITY);
                SelectCityActivity.this.setResult(RESULT_OK, intent); // 设置结果返回
                SelectCityActivity.this.finish();
                break;
        }
    }


    /******************
     * System
     ********************/
    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_select;
    }

    private void getNetData() {
        RequestParams params = new RequestParams();


        // No paging parameters are sent; one response fills the grid.
        HttpProcess.doPost(COURSE_LIST, "http://api.host.example/app/discover/cities", params, new HttpListener<JSONObject>() {
            @Override
            public void onDone(Request<?> request, Map<String, String> headers, JSONObject result, DataType decodeType) {
                super.onDone(request, headers, result, decodeType);
                if (HttpUtil.httpDataVerify(result)) {
                    CityBean cityBean = DvGsonUtil.getInstance()
                            .getEntity(CityBean.class,result.toString());
                    // Clear before adding so a repeat fetch replaces the cities rather than
                    // duplicating them.
                    mListDatas.clear();
                    mListDatas.addAll(cityBean.getJson());
                    adapter.notifyDataSetChanged();
                } else {
                    // On a failed check the server message is shown and the grid keeps its current
                    // items.
                    HttpUtil.httpShowMsg(result);
                }
            }

            @Override
            public void onRequestFailed(Request<?> request, HttpException e) {
                super.onRequestFailed(request, e);
            }

            @Override
            public void onRequestFinish(Request<?> request, Map<String, String> headers, JSONObject result) {
                super.onRequestFinish(request, headers, result);
            }
        });
    }

}
