/*
 * Screen for composing a post: the user writes text, attaches up to MAX_NUM pictures, optionally
 * picks a place, and sends it all in one POST. selectDatas is the shared state behind the picture
 * grid. After onCreate it always holds an add-button entry whose ADD_SORT key keeps it last, and
 * updateImageLayout, getImageFiles and the preview tap all sort it and treat the final entry as
 * that button. A location listener started in onStart fills tappable place chips, and the text
 * left in loaction_text is read back when sending. Sending compresses images on an IO thread,
 * posts from the main thread, and finishes the screen on success.
 */
package com.bratavia.ui.learn.dynamic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.Poi;
import com.baidu.mapapi.SDKInitializer;
import com.bratavia.R;
import com.bratavia.baiduConfig.LocationService;
import com.bratavia.context.Constants;
import com.bratavia.entity.im.MessageLocation;
import com.bratavia.injector.presenter.RxBus;
import com.bratavia.modle.http.HttpListener;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.ui.field.BaiduMapActivity;
import com.bratavia.utils.BitmapCompress;
import com.bratavia.utils.Image;
import com.bratavia.utils.Utils;
import com.bratavia.utils.ViewUtils;
import com.bratavia.widgets.FlowLayout;
import com.dv.Utils.DvDialog;
import com.dv.Utils.DvStrUtil;
import com.dv.Utils.DvToastUtil;
import com.dv.Utils.DvViewUtil;
import com.dv.Widgets.DvAlterDialog;
import com.dv.Widgets.DvClearEditText;
import com.dv.Widgets.ShareButton;
import com.dv.xdroid.base.Request;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 写动态
 */
public class SendDynamicActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Upper limit on pictures, and also on the grid cells updateImageLayout draws. With six
     * pictures plus the add entry (size 7), the add cell sorts to index 6 and is not drawn.
     */
    public static final int MAX_NUM = 6;
    //对于数据进行排序 这个数据有最大值的时候 选照片按钮一直放到最后
    public static final int ADD_SORT = Integer.MAX_VALUE;
    public int dynamic_type; //动态类型
    /**
     * Id of the shared content, read from JUMP_ID (default 0) and sent as the id parameter.
     */
    public int id;

    @Bind(R.id.edit_dynamic_content)
    DvClearEditText editDynamicContent;
    //动态思考按钮
    @Bind(R.id.desc_layout)
    View desc_layout;
    //动态思考按钮上的图片
    @Bind(R.id.dymic_desc_image_view)
    ImageView dymic_desc_image_view;

    //动态思考按钮上的文字
    @Bind(R.id.text_dynamic_course_name)
    TextView textDynamicCourseName;

    @Bind(R.id.poi_content_layout)
    LinearLayout poi_content_layout;

    @Bind(R.id.location_delte_image)
    ImageView location_delte_image;

    @Bind(R.id.loaction_text)
    TextView loaction_text;

    @Bind(R.id.linear_add_pic)
    FlowLayout linear_add_pic;
    private ShareButton btnSend;
    /**
     * Picture entries plus the add-button entry. Pictures take their keys from currentId and the
     * button uses ADD_SORT, so ascending order is pick order with the button last.
     */
    private ArrayList<ImageBean> selectDatas = new ArrayList<>();
    /**
     * Next sort key for a picked picture. It only grows, so deleting a picture never reuses a key.
     */
    private int currentId = 0;
    /**
     * These request codes let onActivityResult tell a map picker result from an image selector
     * result.
     */
    private static final int REQUEST_CODE_BAIDU = 0x64;
    private static final int REQUEST_IMAGE = 1005;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_dynamic;
    }


    /**
     * @param type 动态类型
     * @param id   分享内容ID
     * @param tips 分享内容动态展示信息
     */
    public static void start(Context context, int type, int id, String tips) {
        // onCreate reads the three extras back under the same keys; missing ones fall back to id 0
        // and type 1.
        Intent starter = new Intent(context, SendDynamicActivity.class);
        starter.putExtra("DYNAMIC_TYPE", type);
        starter.putExtra("JUMP_ID", id);
        starter.putExtra("descText", tips);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before every view access below.
        ButterKnife.bind(this);
        // The Baidu map SDK is initialised with the application context, not the activity.
        SDKInitializer.initialize(getApplicationContext());
        setActivityTitle("新动态");

        setHomeAsUpDrawable(getDrawableRes(R.mipmap.icon_dynamic_closs));

        id = getIntent().getIntExtra("JUMP_ID", 0);
        dynamic_type = getIntent().getIntExtra("DYNAMIC_TYPE", 1);
        String descText = getIntent().getStringExtra("descText");


        editDynamicContent.setHint("说点儿什么吧");
        // Type 1 hides the attached-content row. Types 2 to 6 and 8 show it with the same icon and
        // the caller's tips text. Any other type leaves the row as the layout declares it.
        if (dynamic_type == 1) {
            desc_layout.setVisibility(View.GONE);
        } else if (dynamic_type == 2) {
            desc_layout.setVisibility(View.VISIBLE);
            dymic_desc_image_view.setImageResource(R.mipmap.icon_send_dymic_think);
            textDynamicCourseName.setText(descText);
        } else if (dynamic_type == 3) {
            desc_layout.setVisibility(View.VISIBLE);
            //换图片或者文字
            dymic_desc_image_view.setImageResource(R.mipmap.icon_send_dymic_think);
            textDynamicCourseName.setText(descText);
        } else if (dynamic_type == 4) {
            desc_layout.setVisibility(View.VISIBLE);

            dymic_desc_image_view.setImageResource(R.mipmap.icon_send_dymic_think);
            textDynamicCourseName.setText(descText);
        } else if (dynamic_type == 5) {
            desc_layout.setVisibility(View.VISIBLE);
            dymic_desc_image_view.setImageResource(R.mipmap.icon_send_dymic_think);
            textDynamicCourseName.setText(descText);
        } else if (dynamic_type == 6 || dynamic_type == 8) {
            desc_layout.setVisibility(View.VISIBLE);
            dymic_desc_image_view.setImageResource(R.mipmap.icon_send_dymic_think);
            textDynamicCourseName.setText(descText);
        }
        // The add-button entry is seeded first. Its ADD_SORT key keeps it last after every sort,
        // and it is the only entry drawn without a delete icon.
        selectDatas.add(new ImageBean(ADD_SORT, "drawable://" + R.mipmap.icon_add_dynamic_image));
        // The location row starts with the placeholder text, and tapping it opens the map picker.
        clearLoctionText();

        // The first build is deferred until after layout because updateImageLayout sizes each cell
        // as a third of the flow layout's measured width, which is zero before measuring.
        linear_add_pic.post(new Runnable() {
            @Override
            public void run() {
                updateImageLayout();
            }
        });

        editDynamicContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // btnSend is only created in onCreateOptionsMenu, so edits made before the menu
                // exists are ignored.
                if (btnSend == null) {
                    return;
                }
                // Send is enabled only while the box has text. Clearing it back to empty disables
                // it again.
                if (!TextUtils.isEmpty(editDynamicContent.getText().toString())) {
                    btnSend.setClick(true);
                } else {
                    btnSend.setClick(false);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back is intercepted completely because super is not called. The screen closes only
        // through the dialog's second button; the first button's listener does nothing.
        DvAlterDialog dialog = DvDialog.UIAlter(this, "你还没发布动态，确认取消发布？", "再看看", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }, "不发了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dialog.setNegButtonTextColor(getResources().getColor(R.color.btn_welcome_color));
        dialog.setPosButtonTextColor(getResources().getColor(R.color.btn_welcome_color));
        dialog.setNegButtonTextSize(18);
        dialog.setPosButtonTextSize(18);
        //设置最小高度
        dialog.setMsgMinHight(ViewUtils.dip2px(this, 40));
        dialog.show();
    }

    public void setLoacionText(String text) {
        // Shows the delete icon, which reverts the row to the placeholder. The text keeps the
        // click listener set by clearLoctionText, so tapping a chosen place reopens the map
        // picker.
        location_delte_image.setVisibility(View.VISIBLE);
        location_delte_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearLoctionText();
            }
        });
        loaction_text.setText(text);
    }

    /**
     * Resets the location row to the placeholder. sendDynamic compares against this exact string
     * to decide whether a place was chosen.
     */
    public void clearLoctionText() {
        location_delte_image.setVisibility(View.GONE);
        location_delte_image.setOnClickListener(null);
        loaction_text.setText("添加位置");
        loaction_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaiduMapActivity.startForResult(SendDynamicActivity.this, REQUEST_CODE_BAIDU);
            }
        });
    }

    private LocationService locationService = null;

    private BDLocationListener mListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A fix is accepted only when it is non-null, not a server error and has a city. The
            // city is then stored in Constants with every 市 character removed, along with the
            // coordinates and province.
            if (location != null && location.getLocType() != BDLocation.TypeServerError && location.getCity() != null) {
                Constants.LOCATION_CITY = location.getCity().replace("市", "");
                Constants.LOCATION_LATITUDE = location.getLatitude();
                Constants.LOCATION_LONTITUDE = location.getLongitude();
                Constants.LOCATION_PROVINCE = location.getProvince();
                poi_content_layout.setVisibility(View.VISIBLE);
                poi_content_layout.removeAllViews();
                // Chips list the city first and then each nearby POI name. Tapping a chip copies
                // its text into the location row.
                List<String> location_list = new ArrayList<String>();
                location_list.add(location.getCity());
                List<Poi> pois = location.getPoiList();
                // Chips are built and the service stopped only when the fix has POIs. Otherwise
                // the row is shown but left empty, and updates keep arriving.
                if (pois != null && !pois.isEmpty()) {
                    for (Poi p : pois) {
                        location_list.add(p.getName());
                    }
                    int hp = (int) DvViewUtil.dp2px(5);
                    int b_hp = (int) DvViewUtil.dp2px(5);
                    int vp = (int) DvViewUtil.dp2px(2);
                    int b_vp = (int) DvViewUtil.dp2px(2);
                    // One LayoutParams instance is shared by every chip, giving 5dp side margins
                    // and 2dp top and bottom margins.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(hp, vp, b_hp, b_vp);
                    for (String lc : location_list) {
                        TextView tv = new TextView(SendDynamicActivity.this);
                        tv.setPadding((int) DvViewUtil.dp2px(5), (int) DvViewUtil.dp2px(5),
                                (int) DvViewUtil.dp2px(5), (int) DvViewUtil.dp2px(5));
                        tv.setLayoutParams(lp);
                        tv.setTextColor(Color.argb(255, 102, 102, 102));
                        tv.setBackground(getResources().getDrawable(R.drawable.shape_city_bg));
                        tv.setText(lc);
                        tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (v instanceof TextView) {
                                    setLoacionText(((TextView) v).getText().toString());
                                }
                            }
                        });
                        poi_content_layout.addView(tv);
                    }

                    // Stopping after the first fix with POIs keeps later updates from rebuilding
                    // the chips.
                    locationService.stop();
                }
            }
        }

    };

    @Override
    protected void onStart() {
        super.onStart();
        // A fresh service is created and started on every onStart and stopped in onStop, so
        // location is requested only between those two calls.
        locationService = new LocationService(this);
        locationService.registerListener(mListener);
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        locationService.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        locationService.stop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_send_dynamic, menu);
        View submitView = getLayoutInflater().inflate(R.layout.view_menu_button_diy, null);
        // The send button exists only after the menu is inflated. It starts disabled, and the text
        // watcher and image result toggle it afterwards.
        btnSend = (ShareButton) submitView.findViewById(R.id.btn_dynamic_send);
        btnSend.setOnClickListener(this);
        btnSend.setClick(false);
        // Fixes the toolbar action view at 60 by 30 dp.
        Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams((int) DvViewUtil.dp2px(60), (int) DvViewUtil.dp2px(30));
        submitView.setLayoutParams(layoutParams);
        MenuItemCompat.setActionView(menu.findItem(R.id.send_dynamic), submitView);
        return true;
    }

    @OnClick(R.id.text_dynamic_course_name)
    @Override
    public void onClick(View v) {
        // Only the send button's id triggers work. Taps on the course-name text, which is also
        // bound to this method, fall to default.
        switch (v.getId()) {
            case R.id.btn_dynamic_send:
                String content = editDynamicContent.getText().toString();
                sendDynamic(id, content, dynamic_type);
                break;
            default:
                break;
        }
    }

    /**
     * Validates the text, builds the form, then compresses images off the main thread before
     * posting. Content must be non-empty and at most 800 Java chars, so 801 chars is rejected with
     * a toast and nothing is sent.
     */
    public void sendDynamic(int id, String content, int type) {
        final RequestParams params = new RequestParams();
        if (TextUtils.isEmpty(content)) {
            Utils.showToast("请输入动态内容");
        } else if (content.length() > 800) {
            Utils.showToast("动态内容不能超过800个字");
        } else {
            params.put("content", content);
            params.put("id", id);
            params.put("type", type);
            // A chosen place is sent as shown. If the row still shows the placeholder, the city
            // from the last accepted location fix is sent instead.
            String showAddress = loaction_text.getText().toString();
            if (!DvStrUtil.isEmpty(showAddress) && !showAddress.equals("添加位置")) {
                params.put("address", showAddress);
            } else {
                params.put("address", Constants.LOCATION_CITY);
            }
            showProgressBar();
            // Removing the listener blocks duplicate submissions while the request is in flight.
            // Both failure paths put it back; success does not, because the screen closes.
            btnSend.setOnClickListener(null);
            // The observable emits the compressed files once. Compression runs on an IO thread,
            // and the result is handled on the main thread, where the views below are touched.
            Observable<File[]> observable = Observable.create(new Observable.OnSubscribe<File[]>() {
                @Override
                public void call(Subscriber<? super File[]> subscriber) {
                    File[] compressFiles = getImageFiles();
                    subscriber.onNext(compressFiles);
                }
            });
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<File[]>() {
                        @Override
                        public void call(File[] compressFiles) {
                            // When there are no pictures, getImageFiles returns null and the file
                            // part is left out.
                            if (compressFiles != null && compressFiles.length != 0) {
                                params.put("file", compressFiles);
                            }
                            HttpProcess.doPost("", Constants.getUrl("dynamic/add"), params, new HttpListener<JSONObject>() {

                                @Override
                                public void onDone(Request<?> request, Map<String, String> map, JSONObject jsonObject, DataType dataType) {
                                    hiddenProgressBar();
                                    // On success, two bus events are posted for listeners to
                                    // refresh, and the screen finishes after 300 ms.
                                    if (HttpUtil.httpDataVerify(jsonObject)) {
                                        DvToastUtil.showToast(SendDynamicActivity.this, "发布动态成功");
                                        RxBus.get().post("DynamicFragment_FRESH_FRAGMENT_DATA", "");
                                        RxBus.get().post("HAS_NEW_DYMIC_DATA", "");
                                        loaction_text.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                finish();
                                            }
                                        }, 300);
                                    } else {
                                        btnSend.setOnClickListener(SendDynamicActivity.this);
                                        DvToastUtil.showToast(SendDynamicActivity.this, "发布动态失败");

                                    }
                                }

                                @Override
                                public void onRequestFailed(Request<?> request, HttpException e) {
                                    hiddenProgressBar();
                                    btnSend.setOnClickListener(SendDynamicActivity.this);
                                    DvToastUtil.showToast(SendDynamicActivity.this, "发布动态失败");
                                }
                            });
                        }
                    });
        }
    }


    /**
     * allowNum caps how many pictures the selector lets the user pick in this round.
     */
    private void startChoicePic(int allowNum) {
        MultiImageSelector.create()
                .showCamera(true) // 是否显示相机
                .count(allowNum) // 最大选择图片数量
                .multi() // 多选模式
                .start(this, REQUEST_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picked paths are appended with fresh currentId keys, so they sort after earlier picks
        // but before the add entry. The grid is then rebuilt.
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    btnSend.setClick(true);
                    ArrayList<String> mSelectPath = data.getStringArrayListExtra("select_result");
                    if (mSelectPath != null && !mSelectPath.isEmpty()) {
                        for (String path : mSelectPath) {
                            selectDatas.add(new ImageBean(currentId++, path));
                        }
                        updateImageLayout();
                    }
                } else {
                    // A result with no data turns send off and shows a cancelled-selection toast.
                    btnSend.setClick(false);
                    Utils.showToast("取消选择图片");
                }

            }
        } else if (requestCode == REQUEST_CODE_BAIDU) {
            if (resultCode == RESULT_OK) {
                // The map picker returns a MessageLocation under JUMP_ENTITY, and its address
                // becomes the location row text.
                MessageLocation messageLocation = data.getParcelableExtra("JUMP_ENTITY");
                setLoacionText(messageLocation.getAddress());

            }
        }
    }

    /**
     * Returns null when only the add entry exists. Otherwise it sorts so the add entry is last and
     * turns every earlier path into a file compressed through BitmapCompress in the same order.
     * For example, a list of size 3 gives two files.
     */
    private File[] getImageFiles() {
        File[] compressFiles = null;
        if (selectDatas.size() <= 1) {
            //如果只有图片选择按钮选的
            return null;
        } else {
            //排序
            Collections.sort(selectDatas, new Comparator<ImageBean>() {
                @Override
                public int compare(ImageBean lhs, ImageBean rhs) {
                    return lhs.getSort() > rhs.getSort() ? 1 : -1;
                }
            });

            File[] files = new File[selectDatas.size() - 1];
            for (int i = 0; i < selectDatas.size() - 1; i++) {
                files[i] = new File(selectDatas.get(i).getUrl());
            }
            //处理图片
            compressFiles = new File[files.length];
            for (int i = 0; i < files.length; i++) {
                compressFiles[i] = BitmapCompress.compress(this, files[i]);
            }
            return compressFiles;
        }
    }

    /**
     * Rebuilds the grid from scratch after each change. It sorts, clears, and adds one square cell
     * per entry, each a third of the layout's measured width, up to MAX_NUM cells.
     */
    private void updateImageLayout() {
        Collections.sort(selectDatas, new Comparator<ImageBean>() {
            @Override
            public int compare(ImageBean lhs, ImageBean rhs) {
                return lhs.getSort() > rhs.getSort() ? 1 : -1;
            }
        });
        linear_add_pic.removeAllViews();
        final int count = selectDatas.size();
        final int imageWidth = linear_add_pic.getMeasuredWidth() / 3;
        for (int i = 0; i < count && i < MAX_NUM; i++) {
            final ImageBean imageBean = selectDatas.get(i);
            View v = getLayoutInflater().inflate(R.layout.item_add_dynamic_pic, linear_add_pic, false);
            ViewGroup.LayoutParams parms = v.getLayoutParams();
            parms.height = imageWidth;
            parms.width = imageWidth;
            v.setLayoutParams(parms);
            ImageView hader = (ImageView) v.findViewById(R.id.image_dynamic_photo);
            final ImageView dynamic_delte_image = (ImageView) v.findViewById(R.id.dynamic_delte_image);
            // Pictures get a delete icon that removes exactly this entry and redraws. The add
            // entry gets none, so it cannot be removed.
            if (imageBean.getSort() != ADD_SORT) {
                dynamic_delte_image.setVisibility(View.VISIBLE);
                dynamic_delte_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectDatas.remove(imageBean);
                        updateImageLayout();
                    }
                });
            } else {
                dynamic_delte_image.setVisibility(View.GONE);
            }
            Image.load(imageBean.getUrl(), hader);
            linear_add_pic.addView(v);
            if (imageBean.getSort() == ADD_SORT) {
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Asks only for the remaining room. With two pictures the list size is 3,
                        // so 6 - 3 + 1 = 4 more can be picked.
                        startChoicePic(MAX_NUM - selectDatas.size() + 1);
                    }
                });
            } else {
                hader.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<String> newImages = new ArrayList<>(0);
                        Collections.sort(selectDatas, new Comparator<ImageBean>() {
                            @Override
                            public int compare(ImageBean lhs, ImageBean rhs) {
                                return lhs.getSort() > rhs.getSort() ? 1 : -1;
                            }
                        });
                        int currentIndex = 0;
                        // The loop stops before the last, add entry, so the viewer gets picture
                        // paths only. It opens at the tapped picture's position, found by
                        // identity.
                        for (int i = 0; i < selectDatas.size() - 1; i++) {
                            ImageBean bean = selectDatas.get(i);
                            newImages.add(bean.getUrl());
                            if (bean == imageBean) {
                                currentIndex = i;
                            }
                        }
                        String[] images = new String[newImages.size()];
                        newImages.toArray(images);
                        PictureViewerActivity.start(SendDynamicActivity.this, images, currentIndex);
                    }
                });
            }
        }
    }

    /**
     * A grid entry holds a path or drawable URI plus the key that orders it. The 1000 default is
     * always replaced by the constructor argument.
     */
    private class ImageBean {
        public ImageBean(int sort, String url) {
            this.sort = sort;
            this.url = url;
        }

        private int sort = 1000;
        private String url;

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

    }
}
