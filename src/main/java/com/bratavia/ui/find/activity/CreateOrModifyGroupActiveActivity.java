/*
 * Creates a new group activity, or edits an existing one, and then announces the result in the
 * group's chat. start puts the group id, chat id, message extension and an optional existing
 * record (as JSON) into the intent. onCreate finishes at once if a required extra is missing;
 * otherwise it fills the form from the record when one was passed. The pickers for time, type,
 * reminder, cover image, address and intro pictures write into fields, and the toolbar button
 * sends the form to commitData (new record) or updateData (edit). Both validate, build
 * RequestParams, collect intro picture files on an IO thread and post; on success they send a
 * group chat message, post RxBus events and finish after a short delay.
 */
package com.bratavia.ui.find.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bratavia.R;
import com.bratavia.context.Constants;
import com.bratavia.entity.SpheresDetailBean;
import com.bratavia.entity.im.MessageExp;
import com.bratavia.entity.im.MessageLocation;
import com.bratavia.injector.presenter.RxBus;
import com.bratavia.modle.ImTypeMessage;
import com.bratavia.modle.http.HttpListener;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.ui.field.BaiduMapActivity;
import com.bratavia.ui.learn.dynamic.PictureViewerActivity;
import com.bratavia.utils.BitmapCompress;
import com.bratavia.utils.Image;
import com.bratavia.utils.Json;
import com.bratavia.utils.Utils;
import com.bratavia.widgets.FlowLayout;
import com.dv.Utils.DvStrUtil;
import com.dv.Utils.DvToastUtil;
import com.dv.Utils.DvViewUtil;
import com.dv.Widgets.DvActionSheet;
import com.dv.Widgets.ShareButton;
import com.dv.xdroid.base.Request;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.seldetix.pikerview.date.TimeSelectWindow;
import com.seldetix.pikerview.date.TimeSelectedListener;
import com.seldetix.pikerview.text.TextSelectWindow;
import com.seldetix.pikerview.text.TextSelectedListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CreateOrModifyGroupActiveActivity extends BaseActivity implements View.OnClickListener {

    /**
     * RxBus event names posted by actualCommit and actualUpdate after the server reports success,
     * so any subscriber elsewhere can react to a created or changed activity.
     */
    public static final String CREATE_ACTIVE_SUCCESS = "CreateOrModifyGroupActiveActivity_CREATE_ACTIVE_SUCCESS";
    public static final String UPDATE_ACTIVE_SUCCESS = "CreateOrModifyGroupActiveActivity_UPDATE_ACTIVE_SUCCESS";

    /**
     * Passing a non-null acDetail puts the screen into modify mode; the record is sent as a JSON
     * string under "acDetail" and parsed back in onCreate. groupId, imId and messageExp must all
     * be present, or onCreate finishes the activity without showing the form.
     */
    public static void start(Context context, int groupId, String imId, MessageExp messageExp, SpheresDetailBean.JsonBean acDetail) {
        Intent starter = new Intent(context, CreateOrModifyGroupActiveActivity.class);
        starter.putExtra("groupId", groupId);
        starter.putExtra("imId", imId);
        starter.putExtra("messageExp", messageExp);
        if (acDetail != null) {
            starter.putExtra("acDetail", Json.ObjToString(acDetail));
        }
        context.startActivity(starter);
    }

    /**
     * Request codes that onActivityResult uses to tell apart the cover picker, the intro picture
     * picker, the map location picker and the crop result.
     */
    public static final int REQUEST_COVER_IMAGE = 100;
    public static final int REQUEST_INTRODUCT_IMAGE = 101;
    public static final int REQUEST_CODE_BAIDU = 102;
    public static final int CODE_RESULT_REQUEST = 103;

    /**
     * Counter that gives each intro picture its sort key, so pictures keep the order they were
     * added in when the list is sorted; prefilled pictures take keys from 0 upward.
     */
    private int currentId = 0;

    @Bind(R.id.active_title_text)
    TextView active_title_text;
    @Bind(R.id.active_image_cover)
    ImageView active_image_cover;
    @Bind(R.id.start_time_select_text)
    TextView start_time_select_text;
    @Bind(R.id.end_time_select_text)
    TextView end_time_select_text;
    @Bind(R.id.active_address_text)
    TextView active_address_text;
    @Bind(R.id.active_type_text)
    TextView active_type_text;
    @Bind(R.id.remider_time_text)
    TextView remider_time_text;
    @Bind(R.id.edit_dynamic_content)
    TextView edit_dynamic_content;
    @Bind(R.id.linear_add_pic)
    FlowLayout linear_add_pic;

    private String imId;
    private int groupId;
    private MessageLocation location;
    private MessageExp messageExp;
    private SpheresDetailBean.JsonBean deatailBean;

    /**
     * Chosen times in epoch milliseconds. They stay null until picked or prefilled, which lets
     * updateData leave them out of the request and skip the time checks.
     */
    private Long startTime = null;
    private Long endTime = null;
    private TimeSelectWindow timeSelectWindow = null;
    /**
     * Serves both the start and end pickers; the request object given to show ("start" or "end"
     * from showTimeSelect) decides which field and label receive the value.
     */
    private TimeSelectedListener timeSelectedListener = new TimeSelectedListener() {
        @Override
        public void onNumberSelected(long selected, Object requstObj) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            if (requstObj.equals("start")) {
                startTime = selected;
                start_time_select_text.setText(format.format(new Date(selected)));
            } else {
                endTime = selected;
                end_time_select_text.setText(format.format(new Date(selected)));
            }
        }
    };

    private TextSelectWindow activeTypeSelectWindow = null;
    /**
     * Labels for the type picker. On submit, the index of the matching label becomes typeId 1 to
     * 5, and any label that matches none of the first four is sent as 5.
     */
    public static final String[] ACTIVE_TYPES = {"游学", "聚餐", "分享", "读书", "参访"};
    private String activeType;
    private TextSelectedListener activeTypeSelectListener = new TextSelectedListener() {
        @Override
        public void onTextSelected(String selected, Object requstObj) {
            activeType = selected;
            active_type_text.setText(selected);
        }
    };

    /**
     * Sort key of the trailing add tile; Integer.MAX_VALUE keeps it after every real picture,
     * whose keys come from currentId.
     */
    public static final int ADD_SORT = Integer.MAX_VALUE;
    /**
     * Reminder labels. On submit they map to minutes (0, 30, 720 and 1440, i.e. none, half an
     * hour, 12 hours and 24 hours), and onCreate maps the same minute values back to labels.
     */
    public static final String R_T1 = "不提醒";
    public static final String R_T2 = "活动前30分钟";
    public static final String R_T3 = "活动前12小时";
    public static final String R_T4 = "活动前24小时";
    /**
     * Holds the chosen label, not the minute value. In modify mode it stays null unless the user
     * picks again, so no remindTime is sent for an unchanged reminder.
     */
    private String remindTime = null;

    /**
     * One intro picture tile. url holds a local file path for pictures picked on this screen, and
     * httpUrl holds a remote address for pictures prefilled from the record. Code that reads a
     * tile tries url first and falls back to httpUrl. sort sets the tile's position.
     */
    private class ImageBean {
        /**
         * Default key, replaced by setSort for prefilled pictures and by the constructor for
         * picked ones.
         */
        private int sort = 1000;
        private String httpUrl;
        private String url;

        public ImageBean() {
        }

        public ImageBean(int sort, String url) {
            this.sort = sort;
            this.url = url;
        }

        public String getHttpUrl() {
            return httpUrl;
        }

        public void setHttpUrl(String httpUrl) {
            this.httpUrl = httpUrl;
        }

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

    /**
     * Intro picture tiles. After sorting, the add tile is always last; updateImageLayout shows at
     * most MAX_NUM tiles, and getImageFiles skips the last entry.
     */
    private ArrayList<ImageBean> selectDatas = new ArrayList<>();
    public static final int MAX_NUM = 3;
    /**
     * Cropped cover file, set only when the crop activity wrote its output file. It is required by
     * commitData and sent by updateData only if a new cover was chosen.
     */
    private File coverImageFile = null;
    private ShareButton btnSend;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_group_active;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // -1 marks a missing group id; the activity finishes before any of the form is filled.
        groupId = getIntent().getIntExtra("groupId", -1);
        if (groupId == -1) {
            finish();
        } else {
            imId = getIntent().getStringExtra("imId");
            messageExp = getIntent().getParcelableExtra("messageExp");
            if (DvStrUtil.isEmpty(imId)) {
                finish();
            } else {
                if (messageExp == null) {
                    finish();
                } else {
                    // In modify mode the record is rebuilt from the JSON string that start wrote.
                    // If it is absent or parses to null, the screen stays in create mode.
                    String deatailStr = getIntent().getStringExtra("acDetail");
                    if (!DvStrUtil.isEmpty(deatailStr)) {
                        deatailBean = Json.StringToObj(deatailStr, SpheresDetailBean.JsonBean.class);
                    }
                    if (deatailBean == null) {
                        setActivityTitle("创建圈层活动");
                    } else {
                        setActivityTitle("修改圈层活动");
                    }
                    if (deatailBean != null) {
                        active_title_text.setText(deatailBean.getTitle());
                        Image.show("http://api.example/images/" + deatailBean.getCoverImage(), active_image_cover);
                        // The server sends times as "yyyy-MM-dd HH:mm:ss"; they are shown without
                        // seconds and also stored as milliseconds, so updateData checks them like
                        // picked times. If parsing fails, the fields stay null and no times are
                        // sent.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        SimpleDateFormat displayFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        try {
                            Date sBeginTime = format.parse(deatailBean.getBeginTime());
                            Date sEndTime = format.parse(deatailBean.getEndTime());
                            start_time_select_text.setText(displayFormat.format(sBeginTime));
                            end_time_select_text.setText(displayFormat.format(sEndTime));
                            startTime = sBeginTime.getTime();
                            endTime = sEndTime.getTime();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        active_address_text.setText(deatailBean.getAddress());
                        active_type_text.setText(deatailBean.getTypeName());
                        // Reverses the minute mapping for display only; remindTime stays null, and
                        // any other minute value leaves the label as it was.
                        if (deatailBean.getRemindTime() == 0) {
                            remider_time_text.setText(R_T1);
                        } else if (deatailBean.getRemindTime() == 30) {
                            remider_time_text.setText(R_T2);
                        } else if (deatailBean.getRemindTime() == 720) {
                            remider_time_text.setText(R_T3);
                        } else if (deatailBean.getRemindTime() == 1440) {
                            remider_time_text.setText(R_T4);
                        }
                        // The introduction is a JSON object with a "content" text and an
                        // "introPics" array of image names. Each name becomes a remote tile with
                        // the next currentId key, e.g. two pictures get keys 0 and 1 and currentId
                        // ends at 2.
                        String introduction = deatailBean.getIntroduction();
                        String content = JSON.parseObject(introduction).getString("content");
                        edit_dynamic_content.setText(content);
                        List<String> introPics = Json.StringToList(JSON.parseObject(introduction).getJSONArray("introPics").toString(), String.class);
                        for (String introPic : introPics) {
                            ImageBean imageBean = new ImageBean();
                            imageBean.setSort(currentId++);
                            imageBean.setHttpUrl("http://api.example/images/" + introPic);
                            selectDatas.add(imageBean);
                        }
                    }
                    // The trailing "add picture" tile
                    selectDatas.add(new ImageBean(ADD_SORT, "drawable://2130903040"));
                    // Deferred with post because updateImageLayout sizes tiles from the
                    // FlowLayout's measured width, which is not known before the first layout
                    // pass.
                    linear_add_pic.post(new Runnable() {
                        @Override
                        public void run() {
                            updateImageLayout();
                        }
                    });
                }
            }
        }

    }

    /**
     * Swaps the menu item's view for a custom button labelled "创建" in create mode or "完成" in
     * modify mode. The button sends its clicks to onClick, where btn_dynamic_send picks commitData
     * or updateData.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 60 by 30 dp toolbar button size is set below on the inflated view before it becomes the
        // action view.
        getMenuInflater().inflate(com.bratavia.R.menu.menu_group_info, menu);
        View view = getLayoutInflater().inflate(R.layout.view_menu_button_diy, null);
        btnSend = (ShareButton) view.findViewById(R.id.btn_dynamic_send);
        if (deatailBean == null) {
            btnSend.setText("创建");
            btnSend.setClick(true);
        } else {
            btnSend.setText("完成");
            btnSend.setClick(true);
        }
        btnSend.setOnClickListener(this);
        Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams((int) DvViewUtil.dp2px(60), (int) DvViewUtil.dp2px(30));
        view.setLayoutParams(layoutParams);
        MenuItemCompat.setActionView(menu.findItem(R.id.menu_group_down), view);
        return true;
    }

    /**
     * ButterKnife wires the form views to this handler; the toolbar button reaches it only through
     * setOnClickListener in onCreateOptionsMenu.
     */
    @OnClick({R.id.active_image_cover,
            R.id.start_time_select_text,
            R.id.end_time_select_text,
            R.id.active_type_ll,
            R.id.active_address_ll,
            R.id.remider_time_ll})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.active_image_cover:
                // Single image pick with a camera option; onActivityResult gets it under
                // REQUEST_COVER_IMAGE and starts the crop from it.
                MultiImageSelector.create()
                        .showCamera(true)
                        .single()
                        .start(this, REQUEST_COVER_IMAGE);
                break;
            case R.id.start_time_select_text:
                showTimeSelect("start");
                break;
            case R.id.end_time_select_text:
                showTimeSelect("end");
                break;
            case R.id.active_address_ll:
                //百度地图选择
                BaiduMapActivity.startForResult(this, REQUEST_CODE_BAIDU);
                break;
            case R.id.active_type_ll:
                showActiveTypeSelect();
                break;
            case R.id.remider_time_ll:
                showRemenderDialog();
                break;
            case R.id.btn_dynamic_send:
                if (deatailBean == null) {
                    commitData();
                } else {
                    updateData();
                }
                break;
        }
    }

    /**
     * Modify path. Title and description are always checked; time checks run only for values that
     * are set; the request carries only changed or newly chosen fields plus the record's ids. On
     * each failed check the toast is shown, the progress bar is hidden and the method returns.
     */
    private void updateData() {
        showProgressBar();
        String title = active_title_text.getText().toString();
        if (DvStrUtil.isEmpty(title)) {
            Utils.showToast("标题不能为空");
            hiddenProgressBar();
            return;
        } else if (title.length() < 4 || title.length() > 25) {
            Utils.showToast("标题在4-25个字");
            hiddenProgressBar();
            return;
        }

        String desc = edit_dynamic_content.getText().toString();
        if (DvStrUtil.isEmpty(desc)) {
            Utils.showToast("请输入活动介绍");
            hiddenProgressBar();
            return;
        }
        if (desc.length() > 500) {
            Utils.showToast("活动介绍在500字以内");
            hiddenProgressBar();
            return;
        }

        if (startTime != null) {
            // Start must be at least one hour away: 60*60*1000 = 3,600,000 ms. A start 30 minutes
            // ahead gives 1,800,000, which is less, so it is rejected; a prefilled start time is
            // checked the same way.
            if ((startTime - System.currentTimeMillis()) < 60 * 60 * 1000) {
                Utils.showToast("开始时间必须在当前时间1小时以后");
                hiddenProgressBar();
                return;
            }
        }
        if (startTime != null && endTime != null) {
            // Only an end strictly before the start is rejected; equal times pass.
            if (endTime < startTime) {
                Utils.showToast("结束时间必须大于开始时间");
                hiddenProgressBar();
                return;
            }
        }
        // An unchanged title becomes null so it is left out of the request.
        if (deatailBean.getTitle().equals(title)) {
            title = null;
        }
        //提交
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        final RequestParams params = new RequestParams();
        if (title != null) {
            params.put("title", title);
        }
        //开始拼装参数
        params.put("introduction", desc);
        // location is set only when the map picker returned one, so an edit without a new place
        // sends no address fields.
        if (location != null) {
            params.put("address", location.getAddress());
            params.put("city", location.getCity());
            params.put("introduction", desc);
            params.put("province", location.getProvince());
            //所在定位
            params.put("lat", "" + location.getLatitude());
            params.put("lon", "" + location.getLongitude());
        }
        if (coverImageFile != null) {
            params.put("coverImageFile", coverImageFile);
        }
        if (startTime != null) {
            params.put("beginTime", format.format(new Date(startTime)));
        }
        if (endTime != null) {
            params.put("endTime", format.format(new Date(endTime)));
        }

        if (remindTime != null) {
            if (R_T1.equals(remindTime)) {
                params.put("remindTime", "0");
            } else if (R_T2.equals(remindTime)) {
                params.put("remindTime", "30");
            } else if (R_T3.equals(remindTime)) {
                params.put("remindTime", "720");
            } else {
                params.put("remindTime", "1440");
            }
        }
        if (activeType != null) {
            if (activeType.equals(ACTIVE_TYPES[0])) {
                params.put("typeId", "1");
            } else if (activeType.equals(ACTIVE_TYPES[1])) {
                params.put("typeId", "2");
            } else if (activeType.equals(ACTIVE_TYPES[2])) {
                params.put("typeId", "3");
            } else if (activeType.equals(ACTIVE_TYPES[3])) {
                params.put("typeId", "4");
            } else {
                params.put("typeId", "5");
            }
        }

        // getImageFiles can compress local pictures, so it runs on the IO scheduler; the result is
        // delivered on the main thread, where views are touched and the request starts. The source
        // emits one value and never completes.
        Observable<File[]> observable = Observable.create(new Observable.OnSubscribe<File[]>() {
            @Override
            public void call(Subscriber<? super File[]> subscriber) {
                File[] imgs = getImageFiles();
                subscriber.onNext(imgs);
            }
        });
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<File[]>() {
                    @Override
                    public void call(File[] files) {
                        // null means only the add tile is left, so a modify also needs at least
                        // one intro picture.
                        if (files == null || files.length == 0) {
                            hiddenProgressBar();
                            Utils.showToast("请选择活动介绍的图片");
                        } else {
                            params.put("introPicFiles", files);
                            // The group id and record id are taken from the edited record rather
                            // than from the intent's groupId.
                            params.put("groupId", deatailBean.getGroupId());
                            params.put("id", deatailBean.getId());
                            actualUpdate(params);
                        }
                    }
                });
    }

    /**
     * 真正的修改活动
     */
    private void actualUpdate(RequestParams params) {
        // Posts the edit to "group/activity/modify". The progress bar is hidden when a response
        // arrives or the request fails; a transport failure also shows the failure toast.
        HttpProcess.doPost("", Constants.getUrl("group/activity/modify"), params, new HttpListener<JSONObject>() {
            @Override
            public void onDone(Request<?> request, Map<String, String> headers, JSONObject result, DataType dataT) {
                hiddenProgressBar();
                // httpDataVerify decides whether the body means success; the nested "json" object
                // supplies the id, title and cover image used for the chat card.
                if (HttpUtil.httpDataVerify(result)) {
                    try {
                        JSONObject json = result.getJSONObject("json");
                        int id = json.getInt("id");
                        String title = json.getString("title");
                        String coverImage = json.getString("coverImage");
                        //发送消息体
                        ImTypeMessage imTypeMessage = new ImTypeMessage();
                        imTypeMessage.setDesc(title);
                        // The modify flag marks the chat card as a change; actualCommit leaves it
                        // unset.
                        imTypeMessage.setModify(1);
                        imTypeMessage.setId(id);
                        imTypeMessage.setImage(coverImage);
                        // The message text is the ImTypeMessage as JSON, sent as a group chat to
                        // imId. The messageExp from the intent is set to type 2 and attached under
                        // "message_expand".
                        EMMessage message = EMMessage.createTxtSendMessage(Json.ObjToString(imTypeMessage), imId);
                        messageExp.setType(2);
                        message.setAttribute("message_expand", MessageExp.getJson(messageExp));
                        message.setChatType(EMMessage.ChatType.GroupChat);
                        EMClient.getInstance().chatManager().sendMessage(message);
                        // Lets other screens refresh; only the modify path posts
                        // "REFRESH_ACTIVITY", and each path posts its own success event name.
                        RxBus.get().post("REFRESH_ACTIVITY", "pay_success");
                        RxBus.get().post("FieldFragment_FREASH_LIST", message);
                        RxBus.get().post("ChatMainActivity_Message", "");
                        RxBus.get().post(UPDATE_ACTIVE_SUCCESS, "");
                        Utils.showToast("修改活动成功");
                        // finish runs 300 ms later through the title view's handler instead of
                        // right away.
                        active_title_text.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 300);
                    } catch (Exception ex) {

                    }

                } else {
                    DvToastUtil.showToast(CreateOrModifyGroupActiveActivity.this, "修改活动失败");
                }
            }

            @Override
            public void onRequestFailed(Request<?> request, HttpException e) {
                hiddenProgressBar();
                DvToastUtil.showToast(CreateOrModifyGroupActiveActivity.this, "修改活动失败");
            }
        });
    }

    /*
     * 提交数据
     */
    private void commitData() {
        showProgressBar();
        String title = active_title_text.getText().toString();
        if (DvStrUtil.isEmpty(title)) {
            Utils.showToast("标题不能为空");
            hiddenProgressBar();
            return;
        } else if (title.length() < 4 || title.length() > 25) {
            Utils.showToast("标题在4-25个字");
            hiddenProgressBar();
            return;
        }
        if (coverImageFile == null) {
            Utils.showToast("请先选择封面图片");
            hiddenProgressBar();
            return;
        }
        if (startTime == null) {
            Utils.showToast("请选择开始时间");
            hiddenProgressBar();
            return;
        } else if ((startTime - System.currentTimeMillis()) < 60 * 60 * 1000) {
            Utils.showToast("开始时间必须在当前时间1小时以后");
            hiddenProgressBar();
            return;
        }
        if (endTime == null) {
            Utils.showToast("请选择结束时间");
            hiddenProgressBar();
            return;
        }
        // An end equal to the start passes; only an earlier end is rejected.
        if (endTime < startTime) {
            Utils.showToast("结束时间必须大于开始时间");
            hiddenProgressBar();
            return;
        }
        if (location == null) {
            Utils.showToast("请选择活动地点");
            hiddenProgressBar();
            return;
        }
        if (DvStrUtil.isEmpty(activeType)) {
            Utils.showToast("请选择活动类型");
            hiddenProgressBar();
            return;
        }
        if (DvStrUtil.isEmpty(remindTime)) {
            Utils.showToast("请选择提醒时间");
            hiddenProgressBar();
            return;
        }
        String desc = edit_dynamic_content.getText().toString();
        if (DvStrUtil.isEmpty(desc)) {
            Utils.showToast("请输入活动介绍");
            hiddenProgressBar();
            return;
        }
        if (desc.length() > 500) {
            Utils.showToast("活动介绍在500字以内");
            hiddenProgressBar();
            return;
        }
        //提交
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        final RequestParams params = new RequestParams();
        params.put("address", location.getAddress());
        params.put("beginTime", format.format(new Date(startTime)));
        params.put("city", location.getCity());
        params.put("coverImageFile", coverImageFile);
        params.put("endTime", format.format(new Date(endTime)));
        params.put("groupId", groupId);
        params.put("introduction", desc);
        params.put("province", location.getProvince());
        //所在定位
        params.put("lat", "" + location.getLatitude());
        params.put("lon", "" + location.getLongitude());

        // remindTime was checked to be non-empty, so any label other than the first three is sent
        // as 1440 minutes.
        if (R_T1.equals(remindTime)) {
            params.put("remindTime", "0");
        } else if (R_T2.equals(remindTime)) {
            params.put("remindTime", "30");
        } else if (R_T3.equals(remindTime)) {
            params.put("remindTime", "720");
        } else {
            params.put("remindTime", "1440");
        }
        params.put("title", title);

        // activeType was checked to be non-empty, so the chain always sends a typeId, with 5 as
        // the fallback.
        if (activeType.equals(ACTIVE_TYPES[0])) {
            params.put("typeId", "1");
        } else if (activeType.equals(ACTIVE_TYPES[1])) {
            params.put("typeId", "2");
        } else if (activeType.equals(ACTIVE_TYPES[2])) {
            params.put("typeId", "3");
        } else if (activeType.equals(ACTIVE_TYPES[3])) {
            params.put("typeId", "4");
        } else {
            params.put("typeId", "5");
        }

        Observable<File[]> observable = Observable.create(new Observable.OnSubscribe<File[]>() {
            @Override
            public void call(Subscriber<? super File[]> subscriber) {
                File[] imgs = getImageFiles();
                subscriber.onNext(imgs);
            }
        });
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<File[]>() {
                    @Override
                    public void call(File[] files) {
                        // getImageFiles returns null only when the add tile is the sole entry, and
                        // otherwise at least one file, so this check means at least one intro
                        // picture is needed.
                        if (files == null) {
                            Utils.showToast("请选择活动介绍的图片");
                            hiddenProgressBar();
                        } else {
                            params.put("introPicFiles", files);
                            actualCommit(params);
                        }
                    }
                });

    }

    private void actualCommit(RequestParams params) {
        // Same success flow as actualUpdate, but it posts to "group/activity/add", sets no modify
        // flag and posts CREATE_ACTIVE_SUCCESS.
        HttpProcess.doPost("", Constants.getUrl("group/activity/add"), params, new HttpListener<JSONObject>() {
            @Override
            public void onDone(Request<?> request, Map<String, String> headers, JSONObject result, DataType dataT) {
                hiddenProgressBar();
                if (HttpUtil.httpDataVerify(result)) {
                    try {
                        JSONObject json = result.getJSONObject("json");
                        int id = json.getInt("id");
                        String title = json.getString("title");
                        String coverImage = json.getString("coverImage");
                        //发送消息体
                        ImTypeMessage imTypeMessage = new ImTypeMessage();
                        imTypeMessage.setDesc(title);
                        imTypeMessage.setId(id);
                        imTypeMessage.setImage(coverImage);
                        EMMessage message = EMMessage.createTxtSendMessage(Json.ObjToString(imTypeMessage), imId);
                        messageExp.setType(2);
                        message.setAttribute("message_expand", MessageExp.getJson(messageExp));
                        message.setChatType(EMMessage.ChatType.GroupChat);
                        EMClient.getInstance().chatManager().sendMessage(message);
                        RxBus.get().post("FieldFragment_FREASH_LIST", message);
                        RxBus.get().post("ChatMainActivity_Message", "");
                        RxBus.get().post(CREATE_ACTIVE_SUCCESS, "");
                        Utils.showToast("创建活动成功");
                        active_title_text.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 300);
                    } catch (Exception ex) {

                    }

                } else {
                    DvToastUtil.showToast(CreateOrModifyGroupActiveActivity.this, "创建活动失败");
                }
            }

            @Override
            public void onRequestFailed(Request<?> request, HttpException e) {
                hiddenProgressBar();
                DvToastUtil.showToast(CreateOrModifyGroupActiveActivity.this, "创建活动失败");
            }
        });
    }

    /**
     * The window is built once and reused for both start and end, each time starting from the
     * current time. Showing it dims the screen to 0.5 alpha, and the dismiss listener restores 1.
     */
    private void showTimeSelect(String requestObj) {

        if (timeSelectWindow == null) {
            timeSelectWindow = new TimeSelectWindow(this, timeSelectedListener);
            timeSelectWindow.setItemHeight(25);
            timeSelectWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Utils.backgroundAlpha(CreateOrModifyGroupActiveActivity.this, 1f);
                }
            });
        }
        timeSelectWindow.show(requestObj, Calendar.getInstance().getTime().getTime());
        Utils.backgroundAlpha(this, 0.5f);
    }

    /**
     * Same build-once pattern as showTimeSelect, listing ACTIVE_TYPES; the choice lands in
     * activeTypeSelectListener.
     */
    private void showActiveTypeSelect() {
        if (activeTypeSelectWindow == null) {
            activeTypeSelectWindow = new TextSelectWindow(this, activeTypeSelectListener, ACTIVE_TYPES);
            activeTypeSelectWindow.setItemHeight(25);
            activeTypeSelectWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Utils.backgroundAlpha(CreateOrModifyGroupActiveActivity.this, 1f);
                }
            });
        }
        activeTypeSelectWindow.show("", "");
        Utils.backgroundAlpha(this, 0.5f);
    }

    /**
     * A new sheet is built on every call; each item stores its label in remindTime and shows it.
     */
    private void showRemenderDialog() {
        DvActionSheet actionSheet = new DvActionSheet(this).builder().setCanceledOnTouchOutside(true);
        actionSheet.addSheetItem(R_T1, DvActionSheet.SheetItemColor.BLACK_SHALLOW, new DvActionSheet.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                remindTime = R_T1;
                remider_time_text.setText(R_T1);
            }
        });
        actionSheet.addSheetItem(R_T2, DvActionSheet.SheetItemColor.BLACK_SHALLOW, new DvActionSheet.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                remindTime = R_T2;
                remider_time_text.setText(R_T2);
            }
        });
        actionSheet.addSheetItem(R_T3, DvActionSheet.SheetItemColor.BLACK_SHALLOW, new DvActionSheet.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                remindTime = R_T3;
                remider_time_text.setText(R_T3);
            }
        });
        actionSheet.addSheetItem(R_T4, DvActionSheet.SheetItemColor.BLACK_SHALLOW, new DvActionSheet.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                remindTime = R_T4;
                remider_time_text.setText(R_T4);
            }
        });
        actionSheet.show();
    }

    /**
     * Any result other than RESULT_OK only shows the cancel toast, whichever request it belongs
     * to, so fields keep their earlier values.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_COVER_IMAGE) {
                if (data != null) {
                    ArrayList<String> datas = data.getStringArrayListExtra("select_result");
                    if (datas != null && !datas.isEmpty()) {
                        // Only the first path is used. The crop writes to a new file whose name is
                        // kept in currentFileName.
                        cropRawPhoto(new File(datas.get(0)));
                    } else {
                        Utils.showToast("取消选择图片");
                    }
                } else {
                    Utils.showToast("取消选择图片");
                }
            } else if (requestCode == REQUEST_INTRODUCT_IMAGE) {
                if (data != null) {
                    ArrayList<String> datas = data.getStringArrayListExtra("select_result");
                    if (datas != null && !datas.isEmpty()) {
                        for (String path : datas) {
                            // New pictures get increasing keys, so they sort after the existing
                            // ones and before the add tile; e.g. with currentId 2, two picks get
                            // keys 2 and 3.
                            selectDatas.add(new ImageBean(currentId++, path));
                        }
                        updateImageLayout();
                    } else {
                        Utils.showToast("取消选择图片");
                    }
                } else {
                    Utils.showToast("取消选择图片");
                }
            } else if (requestCode == CODE_RESULT_REQUEST) {
                File croppedFile = new File(Environment.getExternalStorageDirectory(), this.currentFileName);
                if (croppedFile.exists()) {
                    // Rebuilds the cropped file from the name that cropRawPhoto chose under
                    // external storage; a missing file clears the cover.
                    coverImageFile = croppedFile;
                    Image.show(coverImageFile.getAbsolutePath(), active_image_cover);
                } else {
                    coverImageFile = null;
                }
            } else if (requestCode == REQUEST_CODE_BAIDU) {
                //百度地图返回
                location = data.getParcelableExtra("JUMP_ENTITY");
                // A null entity leaves the address label as a single space, and location stays
                // null.
                if (location != null) {
                    active_address_text.setText(location.getAddress());
                } else {
                    active_address_text.setText(" ");
                }
            }
        } else {
            Utils.showToast("取消");
        }
    }

    /**
     * Builds the upload list on a background thread. It sorts by key and skips the last entry, the
     * add tile. Local pictures are compressed through BitmapCompress, and remote ones are taken
     * from ImageLoader's disk cache by httpUrl. It returns null when only the add tile is left.
     */
    private File[] getImageFiles() {
        File[] compresFiles = null;
        if (selectDatas.size() <= 1) {

        } else {
            Collections.sort(selectDatas, new Comparator<ImageBean>() {
                @Override
                public int compare(ImageBean new1, ImageBean new2) {
                    // Keys are unique (counter values plus ADD_SORT), so the comparator never
                    // needs to return 0.
                    return new1.getSort() > new2.getSort() ? 1 : -1;
                }
            });
            List<File> files = new ArrayList<>(0);
            // size() - 1 skips the add tile; e.g. two pictures plus the tile give size 3 and files
            // at indexes 0 and 1.
            for (int i = 0; i < selectDatas.size() - 1; i++) {
                if (!DvStrUtil.isEmpty(selectDatas.get(i).getUrl())) {
                    files.add(BitmapCompress.compress(CreateOrModifyGroupActiveActivity.this, new File(selectDatas.get(i).getUrl())));
                } else {
                    files.add(ImageLoader.getInstance().getDiskCache().get(selectDatas.get(i).getHttpUrl()));
                }
            }
            compresFiles = new File[files.size()];
            files.toArray(compresFiles);
        }
        return compresFiles;
    }


    /**
     * Name of the crop output file under the external storage root; onActivityResult reads it back
     * when CODE_RESULT_REQUEST returns.
     */
    private String currentFileName;

    /**
     * Starts the system crop with a 189:81 aspect ratio (7:3) and a 567 by 243 output, which is
     * also 7:3. The JPEG result is written to a new timestamped file under external storage.
     */
    public void cropRawPhoto(File file) {
        if (!file.exists()) {
            Utils.showToast("文件不存在!");
        }
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 21 * 9);
        intent.putExtra("aspectY", 9 * 9);
        intent.putExtra("outputX", 63 * 9);
        intent.putExtra("outputY", 27 * 9);
        this.currentFileName = "Image_" + System.currentTimeMillis() + ".jpg";
        intent.putExtra("output", Uri.fromFile(new File(Environment.getExternalStorageDirectory(), currentFileName)));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, CODE_RESULT_REQUEST);
    }

    /**
     * Rebuilds every tile from selectDatas after sorting. Each tile is a square one third of the
     * container's measured width, e.g. 900 px gives 300 px tiles. Only the first MAX_NUM tiles are
     * shown, so with three pictures the add tile (index 3) is hidden and no more can be added.
     */
    private void updateImageLayout() {

        Collections.sort(selectDatas, new Comparator<ImageBean>() {
            @Override
            public int compare(ImageBean new1, ImageBean new2) {
                return new1.getSort() > new2.getSort() ? 1 : -1;
            }
        });

        linear_add_pic.removeAllViews();

        int count = selectDatas.size();
        final int imageWidth = (linear_add_pic.getMeasuredWidth()) / 3;
        for (int i = 0; i < count; i++) {
            if (i < MAX_NUM) {

                final ImageBean imageBean = selectDatas.get(i);

                View view = getLayoutInflater().inflate(R.layout.item_add_dynamic_pic, linear_add_pic, false);
                ViewGroup.LayoutParams parms = view.getLayoutParams();
                parms.height = imageWidth;
                parms.width = imageWidth;
                view.setLayoutParams(parms);


                ImageView hader = (ImageView) view.findViewById(R.id.image_dynamic_photo);
                ImageView dynamic_delte_image = (ImageView) view.findViewById(R.id.dynamic_delte_image);
                // The add tile has no delete button; a picture's delete button removes its bean
                // and lays out the tiles again.
                if (imageBean.getSort() == ADD_SORT) {
                    //添加的
                    dynamic_delte_image.setVisibility(View.GONE);
                } else {
                    //删除按键
                    dynamic_delte_image.setVisibility(View.VISIBLE);
                    dynamic_delte_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectDatas.remove(imageBean);
                            updateImageLayout();
                        }
                    });
                }

                if (!DvStrUtil.isEmpty(imageBean.getUrl())) {
                    Image.load(imageBean.getUrl(), hader);
                } else {
                    Image.load(imageBean.getHttpUrl(), hader);
                }

                linear_add_pic.addView(view);
                // The add tile opens a multi picker limited to MAX_NUM - size + 1 (size counts the
                // add tile); e.g. one picture plus the tile gives 3 - 2 + 1 = 2 more.
                if (imageBean.getSort() == ADD_SORT) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MultiImageSelector.create()
                                    .showCamera(true)
                                    .count(MAX_NUM - selectDatas.size() + 1)
                                    .multi()
                                    .start(CreateOrModifyGroupActiveActivity.this, REQUEST_INTRODUCT_IMAGE);
                        }
                    });
                } else {
                    // Tapping a picture opens the viewer with all pictures in sorted order,
                    // without the add tile, positioned at the index of the tapped one.
                    hader.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ArrayList<String> newImages = new ArrayList<String>(0);
                            Collections.sort(selectDatas, new Comparator<ImageBean>() {
                                @Override
                                public int compare(ImageBean new1, ImageBean new2) {
                                    return new1.getSort() > new2.getSort() ? 1 : -1;
                                }
                            });
                            int currrentIndex = 0;
                            for (int i0 = 0; i0 < selectDatas.size() - 1; i0++) {
                                ImageBean bean = selectDatas.get(i0);
                                if (!DvStrUtil.isEmpty(bean.getUrl())) {
                                    newImages.add(bean.getUrl());
                                } else {
                                    newImages.add(bean.getHttpUrl());
                                }
                                if (bean == imageBean) {
                                    currrentIndex = i0;
                                }
                            }
                            String[] imagePaths = new String[newImages.size()];
                            newImages.toArray(imagePaths);
                            PictureViewerActivity.start(CreateOrModifyGroupActiveActivity.this, imagePaths, currrentIndex);
                        }
                    });
                }

            }
        }
    }
}
