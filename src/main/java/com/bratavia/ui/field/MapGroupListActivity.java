/*
 * Shows a list of groups handed over as a JSON string extra. start() puts that string into the
 * intent, and onCreate() parses it into FindMapGroup objects. If the string or the parsed list is
 * empty, the screen closes at once; otherwise it builds the adapter and fills it. Each row shows
 * the avatar, name, member count, distance and resource and activity counts. Tapping a row opens
 * GroupInfoActivity for that group's id and closes this list. ButterKnife.bind must run before
 * initListView so that list_public is set.
 */
package com.bratavia.ui.field;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.modle.FindMapGroup;
import com.bratavia.ui.adapter.SPViewHodler;
import com.bratavia.ui.adapter.SpBaseAdapter;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.utils.Image;
import com.bratavia.utils.Json;
import com.dv.Utils.DvStrUtil;

import java.math.BigDecimal;
import java.util.List;

public class MapGroupListActivity extends BaseActivity {

    @Bind(R.id.list_public)
    ListView list_public;

    private SpBaseAdapter<FindMapGroup> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_group_list;
    }

    /**
     * The caller passes the group list already serialized as JSON, and onCreate parses it back
     * with Json.StringToList.
     */
    public static void start(Context context,String groupInfos) {
        Intent starter = new Intent(context, MapGroupListActivity.class);
        starter.putExtra("groupInfos",groupInfos);
        context.startActivity(starter);
    }

    private void initListView(){
        adapter = new SpBaseAdapter<FindMapGroup>(this) {
            @Override
            public View getConvertView(int position, View convertView, ViewGroup parent) {
                // Reuses the recycled row when one is given and inflates a new row only otherwise,
                // passing parent with attachToRoot false so the row's layout params apply without
                // adding it to the list twice.
                return convertView == null ? (inflater.inflate(R.layout.adapter_map_group_list_item, parent, false)) : convertView;
            }

            @Override
            public void bindData(int position, View convertView, FindMapGroup findMapGroup) {
                ImageView group_header_icon = SPViewHodler.get(convertView, R.id.group_header_icon);
                TextView group_name = SPViewHodler.get(convertView,R.id.group_name);
                TextView group_peple_number = SPViewHodler.get(convertView,R.id.group_peple_number);
                TextView group_distance = SPViewHodler.get(convertView,R.id.group_distance);
                TextView group_other_info = SPViewHodler.get(convertView,R.id.group_other_info);


                Image.show("http://api.example/images/" + findMapGroup.getAvatar(), group_header_icon);
                group_name.setText(findMapGroup.getName());
                group_peple_number.setText(findMapGroup.getCount() + "人");
                // Distance is treated as kilometres; above 1 it is rounded up to two decimals, so
                // 1.234 becomes 1.24 and shows as 1.24km.
                if (findMapGroup.getDistance().doubleValue() > 1) { //若距离大于1千米
                    BigDecimal bigDecimal = findMapGroup.getDistance();
                    bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_UP);
                    group_distance.setText(bigDecimal.doubleValue() + "km");
                } else {
                    // At or below 1 km, the value is multiplied by 1000 and truncated by intValue,
                    // so 0.4567 becomes 456.7 and shows as 456m.
                    BigDecimal distance = findMapGroup.getDistance();
                    BigDecimal multiply = distance.multiply(new BigDecimal(1000));
                    group_distance.setText(multiply.intValue() + "m");
                }
                group_other_info.setText("资源对接" + findMapGroup.getResCount() + " 活动" + findMapGroup.getActCount());

            }
        };


        list_public.setAdapter(adapter);
        list_public.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // position indexes the adapter's own item list, which holds the parsed groups in
                // their parsed order.
                FindMapGroup findMapGroup = adapter.getItems().get(position);
                GroupInfoActivity.start(MapGroupListActivity.this,findMapGroup.getId()+"");
                // The list closes once the detail screen is opened.
                MapGroupListActivity.this.finish();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initListView, which dereferences list_public.
        ButterKnife.bind(this);
        setActivityTitle("圈层列表");
        String groupInfos = getIntent().getStringExtra("groupInfos");
        if (DvStrUtil.isEmpty(groupInfos)) {
            finish();
        } else {
            List<FindMapGroup> findMapGroups = Json.StringToList(groupInfos, FindMapGroup.class);
            // A null result and an empty result from parsing both close the screen without showing
            // a list.
            if (findMapGroups == null || findMapGroups.isEmpty()) {
                finish();
            } else {
                // The adapter exists only after initListView, so items are added after it, and
                // notifyDataSetChanged makes the ListView draw them.
                initListView();
                adapter.getItems().addAll(findMapGroups);
                adapter.notifyDataSetChanged();
            }
        }
    }


}
