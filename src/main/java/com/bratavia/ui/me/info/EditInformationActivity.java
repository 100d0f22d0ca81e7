/*
 * Drives the screen where the logged-in user edits their profile. It loads the profile from the
 * server, fills each row with either a stored value or a grey prompt, and sends each edit back one
 * field at a time. Row clicks go to onClick, either directly or through dialog_tag into
 * dialogListener, which opens pickers or child screens. Their results come back through
 * onActivityResult or picker listeners, and all of them end in changData. Every successful change
 * calls getNetData again, so the rows always end up showing the server's values; pull-to-refresh
 * and an "EDIT_INFO" bus event with "job_edu" run the same reload. A new avatar goes through image
 * selection, then the system crop action into a fixed external-storage file, then upload. Current
 * city and home town share one popup, and select_city_type decides which one it edits.
 */
package com.bratavia.ui.me.info;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.context.Constants;
import com.bratavia.entity.City;
import com.bratavia.entity.Industry;
import com.bratavia.entity.MeInfoBean;
import com.bratavia.entity.User;
import com.bratavia.entity.im.MessageLocation;
import com.bratavia.injector.module.UserMode;
import com.bratavia.injector.presenter.RxBus;
import com.bratavia.modle.http.HttpListener;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.ui.me.set.ChangInfoActivity;
import com.bratavia.ui.vip.VipTagUtil;
import com.bratavia.utils.Image;
import com.bratavia.utils.ImageFileUtil;
import com.bratavia.utils.Utils;
import com.dv.Utils.DvAppUtil;
import com.dv.Utils.DvGsonUtil;
import com.dv.Utils.DvStrUtil;
import com.dv.Utils.DvToastUtil;
import com.dv.Utils.DvViewUtil;
import com.dv.Utils.log.DvLog;
import com.dv.View.refreshlayout.DvNormalRefreshViewHolder;
import com.dv.View.refreshlayout.DvRefreshLayout;
import com.dv.Widgets.DvActionSheet;
import com.dv.xdroid.base.Request;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;
import com.seldetix.pikerview.area.AreaBean;
import com.seldetix.pikerview.area.AreaSelectWindow;
import com.seldetix.pikerview.area.AreaSelectedListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Handles clicks for every row and for the city popup's OK button. It restores window opacity when
 * the popup is dismissed and acts as the refresh layout's delegate.
 */
public class EditInformationActivity extends BaseActivity implements View.OnClickListener, PopupWindow.OnDismissListener, DvRefreshLayout.DvRefreshLayoutDelegate {

    /**
     * Request codes for child screens, matched in onActivityResult; they must stay distinct from
     * REQUEST_IMAGE and CODE_RESULT_REQUEST.
     */
    protected static final int REQUEST_CODE_BAIDU = 1001;
    protected static final int REQUEST_CODE_NAME = 1002;
    protected static final int REQUEST_CODE_DESC = 1003;
    protected static final int REQUEST_CODE_COMPANY = 1004;

    /**
     * Chooses the action dialogListener runs: 1 opens the avatar picker, 2 the name editor, 3 the
     * industry and title picker, 4 the company editor. onClick sets it before each call.
     */
    private int dialog_tag = 1;
    /**
     * Request code for the system crop activity. Its result is read back from the file named by
     * C_IMAGE_FILE_NAME, not from the returned Intent.
     */
    private final static int CODE_RESULT_REQUEST = 0xa2;
    private final static String C_IMAGE_FILE_NAME = "c_temp_head_image.jpg";
    /**
     * Crop output size in pixels, sent as outputX and outputY; with a 1:1 aspect the avatar comes
     * back 320 by 320.
     */
    private static int output_X = 320;
    private static int output_Y = 320;
    /**
     * Holds the most recently chosen image: first the gallery pick, then the cropped file that
     * gets uploaded.
     */
    private File cameraFile = null;
    /**
     * Last parsed profile response, replaced on every successful getNetData.
     */
    private MeInfoBean bean = null;
    @Bind(R.id.me_info_cr)
    CircleImageView me_info_cr;
    @Bind(R.id.edit_name_tv)
    TextView edit_name_tv;
    private static final int REQUEST_IMAGE = 1005;
    /**
     * Tag passed with the profile, modify and industry requests through HttpProcess.
     */
    private static final String FEED_BACK = "feed_back";
    /**
     * Top-level industry name from the last industry picker selection.
     */
    private String mainSelect = null;
    @Bind(R.id.edit_job_tv)
    TextView edit_job_tv;
    @Bind(R.id.edit_sex_tv)
    TextView edit_sex_tv;
    @Bind(R.id.edit_city_tv)
    TextView edit_city_tv;
    @Bind(R.id.edit_guxiang_tv)
    TextView edit_guxiang_tv;
    @Bind(R.id.edit_company_tv)
    TextView mCompanyText;
    @Bind(R.id.edit_desc_tv)
    TextView edit_desc_tv;
    @Bind(R.id.edit_job_exp_tv)
    TextView edit_job_exp_tv;
    @Bind(R.id.edit_edu_exp_tv)
    TextView edit_edu_exp_tv;
    @Bind(R.id.change_head_ll)
    LinearLayout change_head_ll;
    @Bind(R.id.change_name_rl)
    RelativeLayout change_name_rl;
    @Bind(R.id.change_job_rl)
    RelativeLayout change_job_rl;
    @Bind(R.id.change_sex_rl)
    RelativeLayout change_sex_rl;
    @Bind(R.id.change_city_rl)
    RelativeLayout change_city_rl;
    @Bind(R.id.change_desc_rl)
    RelativeLayout change_desc_rl;
    @Bind(R.id.change_expo_rl)
    RelativeLayout change_expo_rl;
    @Bind(R.id.change_company_rl)
    RelativeLayout mCompanyRelative;
    @Bind(R.id.change_edu_rl)
    RelativeLayout change_edu_rl;
    @Bind(R.id.change_guxiang_rl)
    RelativeLayout change_guxiang_rl;
    @Bind(R.id.edit_auth_iv)
    ImageView edit_auth_iv;
    @Bind(R.id.refresh_public_view)
    DvRefreshLayout mRefresh;
    /**
     * Created on the first successful city list load and reused for both current city and home
     * town.
     */
    private PopupWindow CityPop;
    private NumberPicker province;
    private NumberPicker cityPicker;
    /**
     * Current picker values: setSelect seeds them with the first entry, the value-change listeners
     * update them, and the OK branch of onClick reads them.
     */
    private String selectCity;
    private String selectProvince;
    /**
     * 1 means the popup edits the current city (city and province fields); 2 means the home town
     * (homeCity and homeProvince).
     */
    private int select_city_type;
    private static int avatarCheckStatus;
    private MessageLocation messageLocation;
    /**
     * Last successful city list, indexed by the province picker position when the province
     * changes.
     */
    private City city = null;
    private ArrayList<String> datas;
    /**
     * Subscription to the "EDIT_INFO" bus topic, kept so onDestroy can unregister the same
     * instance.
     */
    private Observable<String> observable = null;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before setClick and the refresh setup, because both use the bound
        // views.
        ButterKnife.bind(this);
        setActivityTitle("编辑资料");
        setClick();

        // The first load starts before the refresh delegate is attached; its callback still calls
        // endRefresh on the bound layout.
        getNetData();

        initRefreshLoad();

        refreshPage();

    }

    private void initRefreshLoad() {
        mRefresh.setDelegate(this);
        DvNormalRefreshViewHolder normalRefreshViewHolder = new DvNormalRefreshViewHolder(this, true);
        normalRefreshViewHolder.setRefreshViewBackgroundColorRes(R.color.cloro_ranking_refresh);
        mRefresh.setRefreshViewHolder(normalRefreshViewHolder);
    }

    /**
     * Registers on the "EDIT_INFO" bus topic and reloads the profile when "job_edu" arrives, so
     * edits made in the job and education screens show up here. Any other string is ignored.
     */
    private void refreshPage() {
        observable = RxBus.get().register("EDIT_INFO");
        observable.subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        switch (s) {
                            case "job_edu":
                                getNetData();
                                break;
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering with the same Observable stops bus posts from reaching a destroyed
        // activity.
        RxBus.get().unregister("EDIT_INFO", observable);
    }


    /**
     * Returning false declines load-more; this page only supports pull-to-refresh.
     */
    @Override
    public boolean onDvRefreshLayoutBeginLoadingMore(DvRefreshLayout refreshLayout) {
        return false;
    }

    @Override
    public void onDvRefreshLayoutBeginRefreshing(DvRefreshLayout refreshLayout) {
        getNetData();
    }

    /**
     * Posts an empty parameter set to the profile endpoint. On success it parses the JSON into
     * MeInfoBean and repaints every row: a present value is shown in the text_dynamic_content
     * colour, and a missing one is replaced by a prompt in the text_dynamic_time colour.
     */
    private void getNetData() {
        RequestParams params = new RequestParams();
        HttpProcess.doPost(FEED_BACK, "https://api.profile-host.example/app/my/profile", params, new HttpListener<JSONObject>() {
            @Override
            public void onDone(Request<?> request, Map<String, String> headers, JSONObject result, DataType dataType) {
                super.onDone(request, headers, result, dataType);
                // Ends the refresh spinner whether the load came from a pull, from onCreate or
                // from changData.
                mRefresh.endRefresh();
                bean = DvGsonUtil.getInstance().getEntity(MeInfoBean.class, result.toString());
                // When the profile belongs to the logged-in user, its name and avatar are copied
                // into the cached UserMode user so other screens see the new values.
                if (bean.getJson().getId() == UserMode.getInstance().getUser().getId()) {
                    User.UserBean ub = UserMode.getInstance().getUser();
                    ub.setName(bean.getJson().getName());
                    ub.setAvatar(bean.getJson().getAvatar());
                    UserMode.getInstance().setUserData(ub);
                }
                // The avatar field is a path that is appended to the image base URL.
                Image.show("https://api.profile-host.example/images/" + bean.getJson().getAvatar(), me_info_cr);

                edit_name_tv.setText(bean.getJson().getName());

                VipTagUtil.setTag(edit_auth_iv, bean.getJson().getType());

                // Gender 1 shows male; any other value, including unset, shows female. The edit
                // sheet sends 1 or 2.
                if (bean.getJson().getGender() == 1) {
                    edit_sex_tv.setText("男");
                    edit_sex_tv.setTextColor(getResources().getColor(R.color.text_dynamic_content));
                } else {
                    edit_sex_tv.setText("女");
                    edit_sex_tv.setTextColor(getResources().getColor(R.color.text_dynamic_content));
                }
                // Industry and title must both be non-empty; otherwise the prompt is shown.
                if (!TextUtils.isEmpty(bean.getJson().getIndustry()) && !TextUtils.isEmpty(bean.getJson().getTitle())) { //判断空
                    edit_job_tv.setText(bean.getJson().getIndustry() + "  " + bean.getJson().getTitle());
                    edit_job_tv.setTextColor(getResources().getColor(R.color.text_dynamic_content));
                } else {
                    edit_job_tv.setTextColor(getResources().getColor(R.color.text_dynamic_time));
                    edit_job_tv.setText("请选择行业职能");
                }
                if (!TextUtils.isEmpty(bean.getJson().getProvince()) && !TextUtils.isEmpty(bean.getJson().getCity())) { //判断空
                    edit_city_tv.setText(bean.getJson().getProvince() + "·" + bean.getJson().getCity());
                    edit_city_tv.setTextColor(getResources().getColor(R.color.text_dynamic_content));
                } else {
                    edit_city_tv.setTextColor(getResources().getColor(R.color.text_dynamic_time));
                    edit_city_tv.setText("请选择城市");
                }
                // Home town uses the opposite test: the prompt appears only when both parts are
                // empty, and if either is set the row shows province·city.
                if (TextUtils.isEmpty(bean.getJson().getHomeProvince()) && TextUtils.isEmpty(bean.getJson().getHomeCity())) {//判断空
                    edit_guxiang_tv.setTextColor(getResources().getColor(R.color.text_dynamic_time));
                    edit_guxiang_tv.setText("请设置你的故乡");
                } else {
                    edit_guxiang_tv.setText(bean.getJson().getHomeProvince() + "·" + bean.getJson().getHomeCity());
                    edit_guxiang_tv.setTextColor(getResources().getColor(R.color.text_dynamic_content));
                }
                // Introduction and company are tested only for null, so an empty string from the
                // server shows as blank text in the content colour.
                if (bean.getJson().getIntroduction() != null) {
                    edit_desc_tv.setText(bean.getJson().getIntroduction());
                    edit_desc_tv.setTextColor(getResources().getColor(R.color.text_dynamic_content));

                } else {
                    edit_desc_tv.setTextColor(getResources().getColor(R.color.text_dynamic_time));
                    edit_desc_tv.setText("请添加个人简介,让更多人认识你");
                }

                // Only the first career and the first education entry are shown, as company plus
                // title and school plus major.
                if (bean.getJson().getCareers() != null && bean.getJson().getCareers().size() > 0) {
                    edit_job_exp_tv.setText(bean.getJson().getCareers().get(0).getCompany() + "  " + bean.getJson().getCareers().get(0).getTitle());
                    edit_job_exp_tv.setTextColor(getResources().getColor(R.color.text_dynamic_content));

                } else {
                    edit_job_exp_tv.setTextColor(getResources().getColor(R.color.text_dynamic_time));
                    edit_job_exp_tv.setText("添加事业生涯，扩展更广人脉");
                }

                if (bean.getJson().getEducations() != null && bean.getJson().getEducations().size() > 0) {
                    edit_edu_exp_tv.setText(bean.getJson().getEducations().get(0).getSchool() + "  " + bean.getJson().getEducations().get(0).getMajor());
                    edit_edu_exp_tv.setTextColor(getResources().getColor(R.color.text_dynamic_content));
                } else {
                    edit_edu_exp_tv.setTextColor(getResources().getColor(R.color.text_dynamic_time));
                    edit_edu_exp_tv.setText("添加教育经历，发现更多同学");
                }

                // Unlike the other rows, a missing company leaves the row empty instead of showing
                // a prompt.
                if (bean.getJson().getCompany() != null) {
                    mCompanyText.setText(bean.getJson().getCompany());
                    mCompanyText.setTextColor(getResources().getColor(R.color.text_dynamic_content));
                } else {
                    mCompanyText.setTextColor(getResources().getColor(R.color.text_dynamic_time));
                    mCompanyText.setText("");
                }
            }

            @Override
            public void onRequestFailed(Request<?> request, HttpException httpException) {
                super.onRequestFailed(request, httpException);
                mRefresh.endRefresh();
            }

            @Override
            public void onRequestFinish(Request<?> request, Map<String, String> headers, JSONObject result) {
                super.onRequestFinish(request, headers, result);
            }
        });

    }


    /**
     * Ignores its argument and runs dialogListener, which reads dialog_tag, so callers must set
     * the field first.
     */
    private void allDialog(int tag) {
        dialogListener();
    }

    /**
     * Launches the system crop intent on the chosen file with a 1:1 aspect and an output_X by
     * output_Y size, writing a JPEG into external storage. onActivityResult then reads that same
     * file under CODE_RESULT_REQUEST.
     */
    public void cropRawPhoto(File file) {
        if (!file.exists()) {
            Utils.showToast("文件不存在!");
        }
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", output_X);
        intent.putExtra("outputY", output_Y);
        // The output extra names a fixed file, so each crop overwrites the previous one.
        intent.putExtra("output", Uri.fromFile(new File(Environment.getExternalStorageDirectory(), C_IMAGE_FILE_NAME)));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, CODE_RESULT_REQUEST);
    }


    /**
     * Decodes the cropped file into the avatar view for immediate feedback, then uploads the File
     * itself as "avatarImage" through changData. Any exception while reading or decoding is
     * swallowed, so in that case neither the preview nor the upload happens.
     */
    private void setImageToHeadView(File file) {
        try {
            cameraFile = file;
            Bitmap b = ImageFileUtil.getPicFromBytes(ImageFileUtil.readStream(new FileInputStream(file)), null);
            me_info_cr.setImageBitmap(b);
            changData("avatarImage", cameraFile);
        } catch (Exception e) {
        }
    }


    /**
     * Opens the image selector in single mode with a camera option. The chosen path comes back
     * under REQUEST_IMAGE in "select_result".
     */
    private void startChoicePic() {
        MultiImageSelector.create(this)
                .showCamera(true)
                .count(1)
                .single()
                .start(this, REQUEST_IMAGE);
    }

    /**
     * Built once from the first successful industry fetch and reused afterwards, so later taps
     * skip the network.
     */
    private AreaSelectWindow industrySelectWindow = null;

    /**
     * Joins the industry and its sub-item with one space. changData splits that string on spaces
     * to send them separately, so "A B" becomes industry A and title B.
     */
    private AreaSelectedListener industrySelectListner = new AreaSelectedListener() {

        @Override
        public void onAreaSelected(AreaBean cityBean, AreaBean subBean, Object obj) {
            mainSelect = cityBean.getName();
            edit_job_tv.setText(DvStrUtil.parseEmpty(mainSelect + " " + subBean.getName()));
            edit_job_tv.setTextColor(getResources().getColor(R.color.text_dynamic_content));
            changData("title", DvStrUtil.parseEmpty(mainSelect + " " + subBean.getName()));
        }
    };

    private void dialogListener() {
        switch (dialog_tag) {
            case 1:
                startChoicePic();
                break;
            case 2:
                ChangInfoActivity.startForResult(this, REQUEST_CODE_NAME, "set_user_name", edit_name_tv.getText().toString());
                break;
            case 3:
                // The first tap fetches the industry tree and builds the window in initData, with
                // the progress bar covering the fetch.
                if (industrySelectWindow == null) {
                    showProgressBar();

                    HttpProcess.doGet(FEED_BACK, Constants.getUrl("user/industry"), null, Industry.class, new HttpListener<Industry>() {

                        @Override
                        public void onDone(Request<?> request, Map<String, String> headers, Industry result, DataType dataType) {
                            super.onDone(request, headers, result, dataType);

                            hiddenProgressBar();

                            // Only a response whose code is "success" builds the picker; any other
                            // code shows a format-error toast.
                            if (TextUtils.equals(result.getCode(), "success")) {
                                initData(result);
                            } else {
                                Utils.showToast("数据格式错误");
                            }
                        }

                        @Override
                        public void onRequestFailed(Request<?> request, HttpException httpException) {
                            super.onRequestFailed(request, httpException);
                            hiddenProgressBar();
                            Utils.showToast("网络连接错误");
                        }
                    });
                } else {
                    industrySelectWindow.show("", "");
                    // The dimming is undone by the window's dismiss listener, which is set in
                    // initData.
                    Utils.backgroundAlpha(this, 0.5f); //背景半透明
                }
                break;
            case 4:
                ChangInfoActivity.startForResult(this, REQUEST_CODE_COMPANY, "set_company", mCompanyText.getText().toString());
                break;
        }
    }

    /**
     * Routes every row to onClick; the city popup's OK button is wired separately in cityPop.
     */
    private void setClick() {
        change_head_ll.setOnClickListener(this);
        change_name_rl.setOnClickListener(this);
        change_job_rl.setOnClickListener(this);
        change_sex_rl.setOnClickListener(this);
        change_expo_rl.setOnClickListener(this);
        change_edu_rl.setOnClickListener(this);
        change_desc_rl.setOnClickListener(this);
        change_city_rl.setOnClickListener(this);
        mCompanyRelative.setOnClickListener(this);
        change_guxiang_rl.setOnClickListener(this);
    }


    public static void start(Context context) {
        Intent starter = new Intent(context, EditInformationActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_information;
    }

    /**
     * Acts only on RESULT_OK, so a cancelled child screen changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The cropped image is read from the fixed output file, not from data, which may
                // be null.
                case CODE_RESULT_REQUEST:
                    if (new File(Environment.getExternalStorageDirectory(), C_IMAGE_FILE_NAME).exists()) {
                        setImageToHeadView(new File(Environment.getExternalStorageDirectory(), C_IMAGE_FILE_NAME));
                    }
                    break;
                // Shows the new name at once and uploads it; the reload after a successful upload
                // then repaints from the server.
                case REQUEST_CODE_NAME:
                    edit_name_tv.setText(data.getStringExtra("user_name"));
                    changData("name", data.getStringExtra("user_name"));

                    break;

                case REQUEST_CODE_DESC:
                    // An empty description is not sent; the row only switches to the prompt colour
                    // and keeps its old text.
                    if (!TextUtils.isEmpty(data.getStringExtra("desc"))) {
                        edit_desc_tv.setText(data.getStringExtra("desc"));
                        edit_desc_tv.setTextColor(getResources().getColor(R.color.text_dynamic_content));

                        changData("introduction", data.getStringExtra("desc"));

                    } else {
                        edit_desc_tv.setTextColor(getResources().getColor(R.color.text_dynamic_time));
                    }
                    break;
                case REQUEST_CODE_COMPANY:
                    mCompanyText.setText(data.getStringExtra("company_name"));

                    changData("company", data.getStringExtra("company_name"));

                    break;
                // The selector returns a list, but with count 1 only the first path is used, and
                // it goes on to cropping.
                case REQUEST_IMAGE:  //回调
                    if (data != null) {
                        datas = data.getStringArrayListExtra("select_result");
                        cameraFile = new File(datas.get(0));
                        cropRawPhoto(cameraFile);
                    } else {
                        DvToastUtil.showToast(this, "取消选择图片");
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.change_head_ll:
                dialog_tag = 1;
                allDialog(dialog_tag);
                break;
            case R.id.change_name_rl:
                dialog_tag = 2;
                allDialog(dialog_tag);
                break;
            // Gender is sent as the string "1" or "2", and the row updates locally before the
            // server replies.
            case R.id.change_sex_rl:
                new DvActionSheet(this).builder()
                        .addSheetItem("男", DvActionSheet.SheetItemColor.BLACK_SHALLOW,
                                new DvActionSheet.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        changData("gender", "1");
                                        edit_sex_tv.setText("男");
                                        edit_sex_tv.setTextColor(getResources().getColor(R.color.text_dynamic_content));
                                    }
                                }).addSheetItem("女", DvActionSheet.SheetItemColor.BLACK_SHALLOW,
                        new DvActionSheet.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                changData("gender", "2");
                                edit_sex_tv.setText("女");
                                edit_sex_tv.setTextColor(getResources().getColor(R.color.text_dynamic_content));
                            }
                        }).show();

                break;
            case R.id.change_company_rl:
                dialog_tag = 4;
                allDialog(dialog_tag);
                break;
            case R.id.change_job_rl:
                dialog_tag = 3;
                allDialog(dialog_tag);
                break;
            // Both city rows fetch the city list on every tap and differ only in select_city_type.
            case R.id.change_city_rl:
                select_city_type = 1;
                getCityLists();
                break;
            case R.id.change_guxiang_rl:
                select_city_type = 2;
                getCityLists();
                break;
            case R.id.change_desc_rl:
                DescActivity.startForResult(this, edit_desc_tv.getText().toString(), REQUEST_CODE_DESC);
                break;
            // The job and education screens are started without a result; their changes come back
            // through the "EDIT_INFO" bus event.
            case R.id.change_expo_rl:
                JobExpeActivity.start(this);
                break;
            case R.id.change_edu_rl:
                EduExpeActivity.start(this);
                break;
            // OK button of the city popup. If either picker still shows "请选择", a toast appears and
            // the popup stays open.
            case R.id.dialog_ok:
                if (TextUtils.equals(selectProvince, "请选择") || TextUtils.equals(selectCity, "请选择")) {
                    Utils.showToast("请选择正确的省市");
                } else {
                    if (CityPop != null) {
                        CityPop.dismiss();
                    }
                    if (select_city_type == 1) {
                        edit_city_tv.setText(DvStrUtil.parseEmpty(selectProvince + "·" + selectCity));
                        edit_city_tv.setTextColor(getResources().getColor(R.color.text_dynamic_content));

                        // Sends two separate modify requests, city first and then province, and
                        // each success triggers its own reload.
                        changData("city", DvStrUtil.parseEmpty(selectCity));
                        changData("province", DvStrUtil.parseEmpty(selectProvince));
                    } else {
                        edit_guxiang_tv.setText(DvStrUtil.parseEmpty(selectProvince + "·" + selectCity));
                        edit_guxiang_tv.setTextColor(getResources().getColor(R.color.text_dynamic_content));

                        changData("homeCity", DvStrUtil.parseEmpty(selectCity));
                        changData("homeProvince", DvStrUtil.parseEmpty(selectProvince));
                    }
                }
        }


    }

    /**
     * Posts one field to the modify endpoint under a blocking progress bar. Type "title" is split
     * into industry and title; every other type is sent as a single key named by type, whose
     * content is a String or, for avatarImage, a File.
     */
    private void changData(final String type, Object content) {

        RequestParams params = new RequestParams();

        if (type.equals("title")) {
            params.put("industry", content.toString().split(" ")[0]);
            params.put("title", content.toString().split(" ")[1]);
        } else {
            params.put(type, content);
        }

        // The progress bar cannot be cancelled, so the user cannot leave in the middle of an
        // update.
        showNotAllowCancelProgressBar();

        HttpProcess.doPost(FEED_BACK, "https://api.profile-host.example/app/my/profile/modify", params, new HttpListener<JSONObject>() {
            @Override
            public void onDone(Request<?> request, Map<String, String> headers, JSONObject result, DataType dataType) {
                super.onDone(request, headers, result, dataType);
                try {
                    // The server message is shown as a toast whether the change succeeded or not.
                    DvToastUtil.showToast(EditInformationActivity.this, result.getString("message"));
                    hiddenProgressBar();
                    // On success the profile is reloaded. Avatar and name changes also post to
                    // PublicUserInfoActivity_USER_MODE_MODIFY and ChatMainActivity_FORCE_CLOST_AC
                    // on the bus.
                    if (result.getString("code").equals("success")) {
                        getNetData();
                        if (type.equals("avatarImage")) {
                            RxBus.get().post("PublicUserInfoActivity_USER_MODE_MODIFY", "userheadimage");
                            RxBus.get().post("ChatMainActivity_FORCE_CLOST_AC", "");

                        } else if (type.equals("name")) {

                            RxBus.get().post("PublicUserInfoActivity_USER_MODE_MODIFY", "username");
                            RxBus.get().post("ChatMainActivity_FORCE_CLOST_AC", "");
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRequestFailed(Request<?> request, HttpException httpException) {
                super.onRequestFailed(request, httpException);
                hiddenProgressBar();

            }

            @Override
            public void onRequestFinish(Request<?> request, Map<String, String> headers, JSONObject result) {
                super.onRequestFinish(request, headers, result);
                // hiddenProgressBar is called from onDone, onRequestFailed and here, so the bar is
                // cleared whatever the outcome.
                hiddenProgressBar();

            }
        });
    }

    /**
     * Fetches the province and city tree each time a city row is tapped, and CityRequest then
     * fills and shows the popup. The empty onCacheDataLoadFinish ignores cached data, and failures
     * are only logged.
     */
    private void getCityLists() {
        HttpProcess.doGet("getCity", Constants.getUrl("user/city"), null, City.class, new HttpListener<City>() {

            @Override
            public void onDone(Request<?> request, Map<String, String> headers, City result, DataType dataType) {
                super.onDone(request, headers, result, dataType);
                CityRequest(result);

            }

            @Override
            public void onCacheDataLoadFinish(Request<?> request, Map<String, String> headers, City result) {
            }

            @Override
            public void onRequestFailed(Request<?> request, HttpException httpException) {
                DvLog.i(httpException.getMessage());
            }
        });
    }

    /**
     * For a "success" response it stores the tree in city, creates the popup once, fills the
     * province picker and then the city picker from the first province, and shows the popup
     * centred. The dismiss listener restores full opacity.
     */
    private void CityRequest(City result) {
        Utils.backgroundAlpha(this, 0.5f); //背景半透明
        if (TextUtils.equals(result.getCode(), "success")) { //判断状态
            city = result;
            if (CityPop == null) { //为空时创建pop
                cityPop();
            }
            if (result.getJson() != null) { //判断省份列表
                setSelect(provinceToArray(result.getJson()), province, true);
            }
            if (result.getJson().get(0) == null || result.getJson().get(0).getSub() == null) { //判断子列表
            } else {
                // The first city list comes from province index 0, which matches the province
                // picker being reset to 0.
                setSelect(cityToArray(result.getJson().get(0).getSub()), cityPicker, false);
            }
            CityPop.showAtLocation(edit_city_tv, Gravity.CENTER, 0, 0);
            CityPop.setOnDismissListener(this);
        }
    }

    /**
     * Inflates the two-picker layout. The popup is the screen width minus 70 dp (35 dp on each
     * side); a 1080 px screen at density 3 gives 1080 − 210 = 870 px.
     */
    private void cityPop() {
        View pop_v = getLayoutInflater().inflate(R.layout.view_pop_city_select, null);
        province = (NumberPicker) pop_v.findViewById(R.id.np1);
        cityPicker = (NumberPicker) pop_v.findViewById(R.id.np2);

        Button ok = (Button) pop_v.findViewById(R.id.dialog_ok);
        ok.setOnClickListener(this);

        DisplayMetrics displayMetrics = DvAppUtil.getDisplayMetrics();
        int wight = (int) (DvViewUtil.dp2px(getResources(), 35) * 2f);

        CityPop = new PopupWindow(pop_v, displayMetrics.widthPixels - wight, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches and focus let a tap outside or the back key dismiss the popup, which
        // triggers onDismiss.
        CityPop.setOutsideTouchable(true);
        CityPop.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_pop_bg));
        CityPop.setFocusable(true);
    }

    /**
     * Loads strings into a picker and records its first entry as the current province (type true)
     * or city (type false). On the province picker, each change refills the city picker with that
     * province's sub-list.
     */
    public void setSelect(final String[] strings, final NumberPicker view, final boolean type) {
        view.setValue(0);
        if (strings.length >= 0) {
            if (type) {
                selectProvince = strings[0];
            } else {
                selectCity = strings[0];
            }
        }
        view.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (type) {
                    selectProvince = strings[picker.getValue()];
                    if (city.getJson().get(picker.getValue()).getSub() == null) {
                    } else {
                        setSelect(cityToArray(city.getJson().get(picker.getValue()).getSub()), cityPicker, false);
                    }
                } else {
                    selectCity = strings[picker.getValue()];
                }
            }
        });
        view.setValue(0);
        // Blocking focus on the picker's children keeps its text field from opening the soft
        // keyboard.
        view.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        if (strings.length > 0) {
            // Displayed values are cleared before the range changes, so the old array is never
            // paired with a larger range, for example when going from a 5-city list to a 12-city
            // one. The new names then cover 0 to length−1.
            view.setDisplayedValues(null);
            view.setMaxValue(strings.length - 1);
            view.setMinValue(0);
            view.setDisplayedValues(strings);
        }
    }

    /**
     * Maps sub-items to their names in order, and returns null for a null or empty list.
     */
    private String[] cityToArray(ArrayList<City.CityBean.SubBean> jsonBeen) {
        String[] city;
        if (jsonBeen == null || jsonBeen.isEmpty()) {
            city = null;
        } else {
            city = new String[jsonBeen.size()];
            for (int i = 0; i < jsonBeen.size(); i++) {
                city[i] = jsonBeen.get(i).getName();
            }
        }
        return city;
    }

    /**
     * Maps provinces to their names in order, and returns null for a null or empty list.
     */
    private String[] provinceToArray(ArrayList<City.CityBean> jsonBeen) {
        String[] province;
        if (jsonBeen == null || jsonBeen.isEmpty()) {
            province = null;
        } else {
            province = new String[jsonBeen.size()];
            for (int i = 0; i < jsonBeen.size(); i++) {
                province[i] = jsonBeen.get(i).getName();
            }
        }
        return province;
    }

    /**
     * Sets the activity window's alpha, where 0 is fully transparent and 1 is opaque.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Restores full opacity after the city popup closes.
     */
    @Override
    public void onDismiss() {
        Utils.backgroundAlpha(this, 1f);
    }

    /**
     * Turns the industry tree into AreaBean pairs for AreaSelectWindow, dropping industries
     * without sub-items so they cannot be chosen. It then builds the window, restores opacity when
     * it is dismissed, and shows it over a dimmed background.
     */
    private void initData(Industry result) {
        List<Industry.Job> cityBeans = result.getJson();

        List<AreaBean> areaBeens = new ArrayList<>(cityBeans.size());
        for (Industry.Job cityBean : cityBeans) {
            List<Industry.Job.SubBean> subBeans = cityBean.getSub();
            if (subBeans == null || subBeans.isEmpty()) {
                continue;
            }

            AreaBean areaBean = new AreaBean();
            areaBean.setName(cityBean.getName());

            List<AreaBean> subAreaBeens = new ArrayList<>(subBeans.size());
            for (Industry.Job.SubBean subBean : subBeans) {
                AreaBean subAreaBean = new AreaBean();
                subAreaBean.setName(subBean.getName());
                subAreaBeens.add(subAreaBean);
            }
            areaBean.setSub(subAreaBeens);
            areaBeens.add(areaBean);
        }

        industrySelectWindow = new AreaSelectWindow(this, industrySelectListner, areaBeens);
        industrySelectWindow.setItemHeight(25);
        industrySelectWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Utils.backgroundAlpha(EditInformationActivity.this, 1f);
            }
        });
        industrySelectWindow.show("", "");
        Utils.backgroundAlpha(this, 0.5f); //背景半透明
    }
}
