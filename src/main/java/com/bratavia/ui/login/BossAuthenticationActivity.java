/*
 * Shows a Boss verification form where the user enters a real name and company, picks an industry
 * and job, and attaches an avatar and an identity-proof image, then sends them as a multipart POST
 * to the authenticate endpoint. Launch data arrives as intent extras packed by start and read in
 * onCreate; when the isAuthen extra is set the form only displays the stored values. Images go
 * through a picker, then the system crop activity, then onActivityResult; the static isHeader flag
 * carries which slot (avatar or proof) is being filled across that chain. The industry picker is
 * fetched once on demand and kept, and a list of famous bosses is loaded from the server into the
 * ListView.
 */
package com.bratavia.ui.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.view.MenuItemCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.context.Constants;
import com.bratavia.entity.Industry;
import com.bratavia.entity.User;
import com.bratavia.injector.components.IEditText;
import com.bratavia.injector.module.UserMode;
import com.bratavia.injector.presenter.EditTextPresenter;
import com.bratavia.modle.FamousBoss;
import com.bratavia.modle.http.HttpListener;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.modle.http.SimpHttpListener;
import com.bratavia.ui.adapter.SPViewHodler;
import com.bratavia.ui.adapter.SpBaseAdapter;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.ui.common.PhotoActivity;
import com.bratavia.utils.Image;
import com.bratavia.utils.ImageFileUtil;
import com.bratavia.utils.Json;
import com.bratavia.utils.Utils;
import com.dv.Utils.DvGsonUtil;
import com.dv.Utils.DvStrUtil;
import com.dv.Utils.DvToastUtil;
import com.dv.Utils.log.DvLog;
import com.dv.Widgets.ShareButton;
import com.dv.xdroid.base.Request;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;
import com.seldetix.pikerview.area.AreaBean;
import com.seldetix.pikerview.area.AreaSelectWindow;
import com.seldetix.pikerview.area.AreaSelectedListener;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All clickable views, including the skip menu view, share this one onClick, which dispatches on
 * the view id.
 */
public class BossAuthenticationActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 图片名称
     */
    private static final String IMAGE_FILE_NAME = "temp_invi_image.jpg";
    /**
     * Fixed crop output file in the external storage root; every identity-proof crop overwrites it
     * and onActivityResult reads it back by name.
     */
    private static final String C_IMAGE_FILE_NAME = "c_temp_invi_image.jpg";
    private static final int CODE_GALLERY_REQUEST = 0xa0;
    private static final int CODE_CAMERA_REQUEST = 0xa1;
    /**
     * Request code given to the crop intent and matched in onActivityResult to read the cropped
     * file.
     */
    private static final int CODE_RESULT_REQUEST = 0xa2;
    protected static final int REQUEST_CODE_LOCAL = 3;
    protected static final int REQUEST_CODE_CAMERA = 2;
    protected static final int REQUEST_CODE_CAMERA_HEAD = 4;
    protected static final int REQUEST_CODE_LOCAL_HEAD = 5;
    protected static final int REQUEST_CODE_CAMERA_HEAD_CUT = 6;

    private static final String IMAGE_HEAD_FILE_NAME = "temp_head_image.jpg";// 头像
    /**
     * Fixed crop output file for the avatar, written by the crop activity and read back after
     * CODE_RESULT_REQUEST.
     */
    private static final String C_IMAGE_HEAD_FILE_NAME = "c_temp_head_image.jpg";

    /**
     * Request code for the image picker; its result carries the chosen path list.
     */
    public static final int REQUEST_IMAGE = 1111;

    /**
     * Both flags are static, so they outlive this instance, but onCreate overwrites them from the
     * extras on every launch. isLogin false means a registration flow: back and skip both go on to
     * LearningGoalActivity, and the up button is hidden.
     */
    private static boolean isLogin = false;
    private static boolean isAuth = false;
    private static final String USER_REGISTER = "user_register";
    @Bind(R.id.btn_register_upload_msg)
    ShareButton btnRegisterUploadMsg;
    @Bind(R.id.text_register_show_temp)
    TextView textRegisterShowTemp;
    @Bind(R.id.linear_register_user_show)
    LinearLayout linearRegisterUserShow;
    @Bind(R.id.proof_identity)
    ImageView proofIdentity;
    @Bind(R.id.image_register_head)
    ImageView mImageRegisterHead;
    @Bind(R.id.text_register_head)
    TextView mTextRegisterHead;
    /**
     * Identity-proof image: set to the raw pick, then replaced by the cropped file once the crop
     * returns. Submitting requires it to be non-null.
     */
    private File cameraFile;
    /**
     * Avatar image, set the same way as cameraFile; it is optional for submit.
     */
    private File cameraHeadFile;
    @Bind(R.id.edit_register_company_name)
    EditText editRegisterCompanyName;
    /**
     * Not typed into: it shows "industry job" and opens the industry picker when clicked in
     * editable mode.
     */
    @Bind(R.id.edit_register_job)
    TextView editRegisterJob;
    @Bind(R.id.edit_register_real_name)
    EditText editRegisterRealName;
    @Bind(R.id.frame_top)
    FrameLayout mTop;

    private TextView menuTextView;
    private static final String USER_INDUSTRY = "user_industry";

    /**
     * Extra keys shared by start and the getStringExtra calls below; changing one side alone loses
     * the value.
     */
    private static final String userPhoneKey = "userPhone";
    private static final String userPwdKey = "userPwd";
    private static final String userHeadKey = "userHead";
    private static final String userlocalKey = "userlocal";
    private static final String userVerifyKey = "userVerify";
    /**
     * vertify holds the userVerify extra and is loaded as the proof image in pending mode; header
     * holds the avatar source, loaded whenever it is non-empty.
     */
    private String vertify, header;
    /**
     * mJob and mainSelect are the second and first level of the industry choice, sent as title and
     * industry by updateAuthentication.
     */
    private String mJob;
    private String mainSelect = null;
    /**
     * 1 while the avatar is being picked or cropped, 2 for the identity proof, 0 before any pick.
     * Set in onClick and read by the picker result, cropRawPhoto and setImageToHeadView.
     */
    private static int isHeader = 0;
    /**
     * Avatar crop output size in pixels; the proof crop uses 400x320 instead.
     */
    private static int output_X = 320;
    private static int output_Y = 320;
    private final int JUMP = 0x123;

    /**
     * Packs every argument into an extra; name, company and job use literal keys while phone,
     * password, verify code, avatar and location use the key constants. The location string is
     * later split on "-", so a value such as "A-B" gives province A and city B.
     */
    public static void start(Context context, String name, String company, String industry, String job,
                             String userPhone, String userPwd, String verify, String userHead, String userlocal,
                             boolean isLogin, boolean isAuthen) {
        Intent starter = new Intent(context, BossAuthenticationActivity.class);
        starter.putExtra("JUMP_NAME", name);
        starter.putExtra("JUMP_COMPANY_NAME", company);
        starter.putExtra("JUMP_USER_JOB", job);
        starter.putExtra(userPhoneKey, userPhone);
        starter.putExtra(userPwdKey, userPwd);
        starter.putExtra(userHeadKey, userHead);
        starter.putExtra(userlocalKey, userlocal);
        starter.putExtra(userVerifyKey, verify);
        starter.putExtra("isLogin", isLogin);
        starter.putExtra("industry", industry);
        starter.putExtra("isAuthen", isAuthen);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before any use of the @Bind fields below.
        ButterKnife.bind(this);
        setActivityTitle("BOSS认证");

        // The extras are read before initView because initView writes mainSelect and mJob into the
        // job field when both are set.
        isLogin = getIntent().getBooleanExtra("isLogin", false);
        isAuth = getIntent().getBooleanExtra("isAuthen", false);
        mainSelect = getIntent().getStringExtra("industry");
        mJob = getIntent().getStringExtra("JUMP_USER_JOB");
        vertify = getIntent().getStringExtra(userVerifyKey);
        header = getIntent().getStringExtra(userHeadKey);
        initView();
        addListener();
        // Pending mode: the label becomes the pending text, the fields are locked, and the image
        // and job click listeners are never attached, so only the stored images are shown.
        if (isAuth) {
            btnRegisterUploadMsg.setText("待认证");
            btnRegisterUploadMsg.setBackgroundColor(Color.argb(255, 0xE4, 0xE4, 0xE4));
            editRegisterCompanyName.setEnabled(false);
            editRegisterRealName.setEnabled(false);
            editRegisterJob.setText(mainSelect + " " + mJob);
            mTextRegisterHead.setVisibility(View.GONE);
            Image.load(vertify, proofIdentity);
            Image.load(header, mImageRegisterHead);
        } else {
            btnRegisterUploadMsg.setText("提交");
            // Without a login the user can leave only by back or skip, both handled to continue to
            // LearningGoalActivity.
            if (!isLogin) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            }
            // The hint text over the avatar is shown only when no avatar source was passed in.
            if (DvStrUtil.isEmpty(header)) {
                mTextRegisterHead.setVisibility(View.VISIBLE);
            } else {
                Image.load(header, mImageRegisterHead);
                mTextRegisterHead.setVisibility(View.GONE);
            }

            mImageRegisterHead.setVisibility(View.VISIBLE);
            mImageRegisterHead.setOnClickListener(this);
            proofIdentity.setOnClickListener(this);
            editRegisterJob.setOnClickListener(this);
        }
    }

    /**
     * The submit button and the template link get listeners in both modes; in pending mode onClick
     * ignores submit because its label no longer matches.
     */
    private void addListener() {
        btnRegisterUploadMsg.setOnClickListener(this);
        textRegisterShowTemp.setOnClickListener(this);
        // The presenter watches only the name and company fields and enables the submit button
        // only while both are non-empty; the job field is not watched.
        new EditTextPresenter(new IEditText() {
            @Override
            public void isAllNoEmpty(boolean isAllNoEmpty) {
                if (isAllNoEmpty) {
                    btnRegisterUploadMsg.setClick(true);
                } else {
                    btnRegisterUploadMsg.setClick(false);
                }
            }
        }, editRegisterCompanyName, editRegisterRealName);

    }

    /**
     * 实例化数据
     */
    private void initView() {
        editRegisterRealName.setText(DvStrUtil.parseEmpty(getIntent().getStringExtra("JUMP_NAME")));
        editRegisterCompanyName.setText(DvStrUtil.parseEmpty(getIntent().getStringExtra("JUMP_COMPANY_NAME")));
        editRegisterJob.setText(TextUtils.isEmpty(mainSelect) || TextUtils.isEmpty(mJob) ? "" : mainSelect + " " + mJob);
        // Row adapter for the famous-boss list: getConvertView reuses a recycled row or inflates
        // one, and bindData hides the add-friend link and fills the avatar, name and "company
        // title".
        adapter = new SpBaseAdapter<FamousBoss>(this) {

            @Override
            public View getConvertView(int position, View convertView, ViewGroup parent) {
                convertView = convertView == null ? inflater.inflate(R.layout.adapter_certified_boss, parent, false) : convertView;
                return convertView;
            }

            @Override
            public void bindData(int position, View convertView, FamousBoss itemData) {
                ImageView image_header = SPViewHodler.get(convertView, R.id.image_header);
                TextView text_name = SPViewHodler.get(convertView, R.id.text_name);
                TextView text_job = SPViewHodler.get(convertView, R.id.text_job);
                TextView text_add_friend = SPViewHodler.get(convertView, R.id.text_add_friend);
                text_add_friend.setVisibility(View.GONE);

                // The avatar field is a relative name joined to a fixed image base path.
                Image.load("http://api.host.example/images/" + itemData.getAvatar(), image_header);
                text_name.setText(itemData.getName());
                text_job.setText(itemData.getCompany() + "  " + itemData.getTitle());
            }
        };
        // The adapter is attached before requestData so the response callback has a list to append
        // to.
        authered_people_public.setAdapter(adapter);
        requestData();

    }

    @Bind(R.id.authered_people_public)
    ListView authered_people_public;
    private SpBaseAdapter<FamousBoss> adapter = null;

    /**
     * Posts with no parameters. Progress is hidden on both failure and completion; on a verified
     * response the json.datas array is parsed into FamousBoss items and appended to what the
     * adapter already holds.
     */
    public void requestData() {
        showProgressBar();
        HttpProcess.doPost(null, "user/boss/famous", Constants.getUrl("user/boss/famous"), new SimpHttpListener<JSONObject>() {
            @Override
            public void onRequestFailed(String tag, HttpException httpException) {
                hiddenProgressBar();
            }

            @Override
            public void onCacheDataLoadFinish(String tag, JSONObject result) {

            }

            @Override
            public void onDone(String tag, JSONObject result, DataType dataType) {
                hiddenProgressBar();
                if (HttpUtil.httpDataVerify(result)) {
                    try {
                        String bossStr = result.getJSONObject("json").getJSONArray("datas").toString();
                        List<FamousBoss> famousBosses = Json.StringToList(bossStr, FamousBoss.class);
                        adapter.getItems().addAll(famousBosses);
                        adapter.notifyDataSetChanged();
                    } catch (Exception ignored) {
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_boss_authentication;
    }

    @Override
    public void onBackPressed() {
        // In a registration flow, back behaves like skip: open LearningGoalActivity with 2 and
        // close this screen.
        if (!isLogin) {
            LearningGoalActivity.start(this, LearningGoalActivity.loginPage);
            finish();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The skip action exists only when not logged in; it uses a custom TextView as its action
        // view, so the menu item itself is never selected.
        if (!isLogin) {
            // Inflate the menu; this adds items to the action bar if it is present.
            getMenuInflater().inflate(R.menu.menu_boss_authentication, menu);

            menuTextView = (TextView) getLayoutInflater().inflate(R.layout.view_menu_text_juml, null);
            menuTextView.setText("跳过");
            // The click reaches onClick, whose menu_text case handles skip, so the inflated view
            // must carry that id.
            menuTextView.setOnClickListener(this);
            MenuItemCompat.setActionView(menu.findItem(R.id.menu_boss_jump), menuTextView);
        }

        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_register_upload_msg:
                //提交
                if (btnRegisterUploadMsg.getText().toString().equals("提交")) {
                    if (cameraFile == null) {
                        Utils.showToast("请选择身份证明图片");
                        return;
                    }
                    registerFinish();
                }
                break;
            case R.id.image_register_head:
                // Must be set before launching the picker; the result and crop steps read it to
                // choose the avatar slot.
                isHeader = 1;
                MultiImageSelector.create()
                        .showCamera(true) // 是否显示相机
                        .count(1) // 最大选择图片数量
                        .single() // 单选模式
                        .start(this, REQUEST_IMAGE);
                break;
            case R.id.edit_register_job:
                // The first click fetches industries and initData builds and shows the window;
                // later clicks reuse it. The background is dimmed to 0.5 and restored on dismiss.
                if (industrySelectWindow == null) {
                    requestData(USER_INDUSTRY);
                } else {
                    industrySelectWindow.show("", "");
                    Utils.backgroundAlpha(this, 0.5f);
                }
                break;
            case R.id.proof_identity:
                // Marks the identity-proof slot for the same picker, crop and load chain used by
                // the avatar.
                isHeader = 2;
                MultiImageSelector.create()
                        .showCamera(true) // 是否显示相机
                        .count(1) // 最大选择图片数量
                        .single() // 单选模式
                        .start(this, REQUEST_IMAGE);
                break;
            case R.id.text_register_show_temp:
                PhotoActivity.start(this, R.mipmap.pic_proof_template);
                break;
            case R.id.menu_text:
                LearningGoalActivity.start(this, LearningGoalActivity.loginPage);
                finish();
                break;
        }

    }

    /**
     * 完成注册
     */
    private void registerFinish() {
        if (!TextUtils.isEmpty(editRegisterRealName.getText().toString())) {
            if (!TextUtils.isEmpty(editRegisterCompanyName.getText().toString())) {
                if (!TextUtils.isEmpty(mainSelect) && !TextUtils.isEmpty(mJob)) {
                    if (cameraFile != null) {
                        updateAuthentication();
                    } else {
                        DvToastUtil.showToast(this, "请添加照片");
                    }
                } else {
                    DvToastUtil.showToast(this, "请输入职位");
                }

            } else {
                DvToastUtil.showToast(this, "请输入公司名称");
            }
        } else {
            DvToastUtil.showToast(this, "请输入姓名");
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling either the picker or the crop stops here with a toast.
        if (resultCode == RESULT_CANCELED) {
            Utils.showToast("取消设置!");
            return;
        }
        switch (requestCode) {
            // 取得裁剪后的图片
            case CODE_RESULT_REQUEST:
                // The cropped image is read from the fixed output file chosen by isHeader, not
                // from the returned intent, which may be null.
                if (isHeader == 1) {
                    setImageToHeadView(new File(Environment.getExternalStorageDirectory(),
                            C_IMAGE_HEAD_FILE_NAME));
                } else {
                    setImageToHeadView(new File(Environment.getExternalStorageDirectory(), C_IMAGE_FILE_NAME));
                }
                break;
            case REQUEST_IMAGE:
                if (data != null) {
                    // Single mode returns one path, taken at index 0. The raw file is stored
                    // before cropping, so if the crop is then cancelled the slot keeps the
                    // uncropped pick.
                    List<String> paths = data.getStringArrayListExtra("select_result");
                    if (isHeader == 1) {
                        cameraHeadFile = new File(paths.get(0));
                        cropRawPhoto(cameraHeadFile);
                    } else {
                        cameraFile = new File(paths.get(0));
                        cropRawPhoto(cameraFile);
                    }
                } else {
                    DvToastUtil.showToast(this, "取消选择图片");
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void requestData(String tag) {
        RequestParams params = new RequestParams();
        switch (tag) {
            case USER_REGISTER:
                params.clear();

                // The location extra must contain a "-": index 0 becomes province and index 1 city
                // below.
                String[] city = getIntent().getStringExtra(userlocalKey).split("-");
                String job = editRegisterJob.getText().toString();
                String name = editRegisterRealName.getText().toString();
                String company = editRegisterCompanyName.getText().toString();

                // Prefers the picked avatar file; otherwise the avatar extra is treated as a local
                // file path.
                if (cameraHeadFile != null && cameraHeadFile.exists()) {
                    params.put("avatarImage", cameraHeadFile);
                } else {
                    params.put("avatarImage", new File(getIntent().getStringExtra(userHeadKey)));
                }
                params.put("citys", city[1]);
                // Empty form fields fall back to the launch extras for company and title.
                if (DvStrUtil.isEmpty(company)) {
                    company = getIntent().getStringExtra("JUMP_COMPANY_NAME");
                }
                params.put("company", company);
                // With no proof picked an empty string is sent in place of a file.
                params.put("identityImage", cameraFile == null ? "" : cameraFile);
                params.put("industry", getIntent().getStringExtra("JUMP_USER_JOB"));
                params.put("name", getIntent().getStringExtra("JUMP_NAME"));
                params.put("password", getIntent().getStringExtra(userPwdKey));
                params.put("phone", getIntent().getStringExtra(userPhoneKey));
                params.put("code", getIntent().getStringExtra(userVerifyKey));
                params.put("province", city[0]);
                params.put("realName", DvStrUtil.parseEmpty(name));
                if (DvStrUtil.isEmpty(job)) {
                    job = getIntent().getStringExtra("JUMP_USER_JOB");
                }
                params.put("title", job);

                HttpProcess.doPost(tag, Constants.getUrl("user/register"), params, new HttpListener<JSONObject>() {
                    @Override
                    public void onDone(Request<?> request, Map<String, String> headers, JSONObject result, DataType dataType) {
                        try {
                            // On a verified response the json payload becomes the current user in
                            // UserMode before moving on to LearningGoalActivity; otherwise the
                            // server message is shown.
                            if (HttpUtil.httpDataVerify(result)) {
                                User.UserBean userBean = DvGsonUtil.getInstance().getEntity(User.UserBean.class, result.getString("json"));
                                UserMode.getInstance().setUserData(userBean);
                                LearningGoalActivity.start(BossAuthenticationActivity.this, LearningGoalActivity.loginPage);
                            } else {
                                HttpUtil.httpShowMsg(result);
                            }

                        } catch (JSONException e) {
                            DvLog.e(e);
                        }
                    }

                    @Override
                    public void onRequestFailed(Request<?> request, HttpException httpException) {
                        super.onRequestFailed(request, httpException);
                    }
                });
                break;
            case USER_INDUSTRY:
                showProgressBar();
                // The response is parsed straight into Industry; only a code of "success" builds
                // the picker, anything else shows a format error.
                HttpProcess.doGet(tag, Constants.getUrl("user/industry"), null, Industry.class, new HttpListener<Industry>() {
                    @Override
                    public void onDone(Request<?> request, Map<String, String> headers, Industry result, DataType dataType) {
                        super.onDone(request, headers, result, dataType);
                        hiddenProgressBar();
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
                break;
        }

    }

    /**
     * Builds the system crop intent for the picked file. The avatar is cropped 1:1 to output_X by
     * output_Y (320x320); the proof uses a 400:320 ratio, that is 5:4, at 400x320.
     */
    public void cropRawPhoto(File file) {
        // 裁剪
        if (!file.exists()) {
            Utils.showToast("文件不存在!");
        }
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");

        if (isHeader == 1) {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);

            intent.putExtra("outputX", output_X);
            intent.putExtra("outputY", output_Y);
        } else {

            //设置宽高比列
            intent.putExtra("aspectX", 400);
            intent.putExtra("aspectY", 320);

            intent.putExtra("outputX", 400);
            intent.putExtra("outputY", 320);
        }

        // Output goes to the fixed C_ file in the external storage root, which onActivityResult
        // reads after CODE_RESULT_REQUEST.
        if (isHeader == 1) {
            intent.putExtra("output", Uri.fromFile(new File(Environment
                    .getExternalStorageDirectory(), C_IMAGE_HEAD_FILE_NAME)));
        } else {
            intent.putExtra("output", Uri.fromFile(new File(Environment
                    .getExternalStorageDirectory(), C_IMAGE_FILE_NAME)));

        }

        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

        startActivityForResult(intent, CODE_RESULT_REQUEST);
    }

    /**
     * Reads the cropped file into a bitmap and, by isHeader, stores the file in the avatar or
     * proof slot and shows it. Any read or decode exception is swallowed, leaving the slot and
     * view unchanged. The avatar view is made visible in every case.
     */
    private void setImageToHeadView(File file) {
        try {
            byte[] data = ImageFileUtil.readStream(new FileInputStream(file));
            Bitmap bitmap = ImageFileUtil.getPicFromBytes(data, null);

            if (isHeader == 1) {
                cameraHeadFile = file;
                mTextRegisterHead.setVisibility(View.GONE);
                mImageRegisterHead.setImageBitmap(bitmap);
            } else if (isHeader == 2) {
                cameraFile = file;
                proofIdentity.setImageBitmap(bitmap);
            }
        } catch (Exception e) {

        }
        mImageRegisterHead.setVisibility(View.VISIBLE);
    }

    /**
     * 检查设备是否存有SD卡
     */
    public static boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Rejects a company over 15 characters or a name over 6, measured by String.length, so a
     * 7-character name is refused. Otherwise it posts both fields with mainSelect, mJob and the
     * two image files under the USER_REGISTER tag.
     */
    public void updateAuthentication() {
        String companyName = editRegisterCompanyName.getText().toString();
        String realName = editRegisterRealName.getText().toString();
        if (companyName.length() > 15) {
            DvToastUtil.showToast(this, "公司名字不能超过15个字");
        } else if (realName.length() > 6) {
            DvToastUtil.showToast(this, "真实姓名不能超过6个字");
        } else {
            DvToastUtil.showToast(this, "正在验证...");
            RequestParams params = new RequestParams();
            params.put("company", companyName);
            params.put("realName", realName);
            params.put("industry", mainSelect);
            params.put("title", mJob);
            params.put("identityImage", cameraFile);
            params.put("avatarImage", cameraHeadFile);
            HttpProcess.doPost(USER_REGISTER, Constants.getUrl("user/authenticate"), params, new HttpListener<JSONObject>() {
                @Override
                public void onDone(Request<?> request, Map<String, String> headers, JSONObject result, DataType dataType) {
                    try {
                        // On success a registration flow continues to LearningGoalActivity and a
                        // logged-in user sees the server message; the screen closes either way. On
                        // failure the server message is shown and the form stays open.
                        if (result.getString("code").equals("success")) {
                            if (!isLogin) {
                                LearningGoalActivity.start(BossAuthenticationActivity.this, LearningGoalActivity.loginPage);
                                finish();
                            } else {
                                DvToastUtil.showToast(BossAuthenticationActivity.this, result.getString("message"));
                            }
                            finish();
                        } else {
                            DvToastUtil.showToast(BossAuthenticationActivity.this, result.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRequestFailed(Request<?> request, HttpException httpException) {
                    super.onRequestFailed(request, httpException);
                }
            });
        }
    }

    /**
     * Null until the first industry fetch succeeds; onClick uses that to decide between fetching
     * and showing.
     */
    private AreaSelectWindow industrySelectWindow = null;
    /**
     * The picker reuses the area selector: its first level is the industry and its second the job,
     * both stored for submission and shown together in the job field.
     */
    private AreaSelectedListener industrySelectListner = new AreaSelectedListener() {
        @Override
        public void onAreaSelected(AreaBean province, AreaBean city, Object requstObj) {
            mainSelect = province.getName();
            mJob = city.getName();
            editRegisterJob.setText(province.getName() + " " + city.getName());
        }
    };

    /**
     * Turns each Industry.Job into a top-level entry with its sub items as children. Entries with
     * a null or empty sub list are skipped, so 3 industries where one has no sub items give 2
     * entries. The window is shown at once, since this runs only from a job-field click.
     */
    private void initData(Industry result) {
        List<Industry.Job> cityBeans = result.getJson();
        List<AreaBean> areaBeens = new ArrayList<>(cityBeans.size());
        for (Industry.Job cityBean : cityBeans) {
            List<Industry.Job.SubBean> sub = cityBean.getSub();

            if (sub == null || sub.isEmpty()) {
                continue;
            }

            AreaBean areaBean = new AreaBean();
            areaBean.setName(cityBean.getName());
            List<AreaBean> subAreaBeens = new ArrayList<>(sub.size());
            for (Industry.Job.SubBean subBean : sub) {
                AreaBean subAreaBean = new AreaBean();
                subAreaBean.setName(subBean.getName());
                subAreaBeens.add(subAreaBean);
            }

            areaBean.setSub(subAreaBeens);
            areaBeens.add(areaBean);
        }

        industrySelectWindow = new AreaSelectWindow(this, industrySelectListner, areaBeens);
        industrySelectWindow.setItemHeight(25);
        // Dismissing the window restores full background opacity, undoing the 0.5 dimming applied
        // each time it is shown.
        industrySelectWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Utils.backgroundAlpha(BossAuthenticationActivity.this, 1.0f);
            }
        });

        industrySelectWindow.show("", "");
        Utils.backgroundAlpha(this, 0.5f);
    }


}
