/*
 * Collects the first registration step: phone number, SMS verification code, password and a
 * cropped head image. It then checks the code with the server and passes everything to
 * ProfessionalInfoActivity. Clicks go through a buffered observable before ItemClick handles them.
 * Picking a head image takes two results: the image selector returns a path under REQUEST_IMAGE,
 * which starts the system crop intent, and its result under CODE_RESULT_REQUEST is read back from
 * a fixed file in external storage. The next-step button is enabled only while the field lengths
 * and the chosen image pass the checks, and a TimeCount countdown locks the code button after each
 * send.
 */
package com.bratavia.ui.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.context.Constants;
import com.bratavia.injector.components.IEditText;
import com.bratavia.injector.presenter.EditTextPresenter;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.modle.http.SimpHttpListener;
import com.bratavia.modle.sms.SMSUtils;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.ui.classmate.LoadURLActivity;
import com.bratavia.utils.ImageFileUtil;
import com.bratavia.utils.ObservableFactory;
import com.bratavia.utils.PhoneUtil;
import com.bratavia.utils.Utils;
import com.dv.Utils.DvToastUtil;
import com.dv.Widgets.DvRoundedImageView;
import com.dv.Widgets.ShareButton;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Locale;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.json.JSONObject;

import rx.functions.Action1;

public class PersonalInfoActivity extends BaseActivity implements View
        .OnClickListener, TextView.OnEditorActionListener, SMSUtils.SMSStatus {
    @Bind(R.id.edit_register_phone)
    EditText editRegisterPhone;
    @Bind(R.id.edit_register_verify_code)
    EditText editRegisterVerifyCode;
    @Bind(R.id.edit_register_password)
    EditText editRegisterPassword;
    @Bind(R.id.btn_register_eyes)
    ImageView btnRegisterEyes;
    @Bind(R.id.btn_next_step)
    ShareButton btnNextStep;
    @Bind(R.id.text_register_service_agreement)
    TextView textServiceAgreement;
    @Bind(R.id.image_register_head)
    DvRoundedImageView imageRegisterHead;
    @Bind(R.id.btn_verify_code)
    Button btnVerifyCode;
    @Bind(R.id.text_register_head)
    TextView textRegisterHead;
    /**
     * Name of the crop output file in the external storage root. cropRawPhoto writes to it and
     * onActivityResult reads it back, so both must use this same name.
     */
    private static final String C_IMAGE_FILE_NAME = "c_temp_head_image.jpg";
    /**
     * Crop output width and height in pixels, sent as outputX/outputY with a 1:1 aspect, so the
     * head image comes back 320 by 320.
     */
    private static int output_X = 320;
    private static int output_Y = 320;
    /**
     * The two request codes tell the crop result apart from the selector result in
     * onActivityResult, so they must stay different.
     */
    private static final int CODE_RESULT_REQUEST = 0xa2;
    private static final int REQUEST_IMAGE = 1006;
    /**
     * Paths returned by the image selector; only index 0 is read because the selector is limited
     * to one image.
     */
    private ArrayList<String> datas;
    // flag to state whether visible or invisible password
    private boolean mbDisplayFlg;
    /**
     * Chosen head image. It first holds the raw pick, then setImageToHeadView replaces it with the
     * cropped file; upLoadData requires it to be an existing regular file.
     */
    private File cameraFile = null;
    /**
     * Current countdown; stays null until the first code is sent, and stopTime calls cancel on it,
     * so callers check for null first.
     */
    private TimeCount timeCount;
    private String phone;

    public static void start(Context context) {
        Intent starter = new Intent(context, PersonalInfoActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initView and addListener, because both use the bound view
        // fields.
        ButterKnife.bind(this);
        setActivityTitle("个人信息");
        initView();
        addListener();
        HideSoftKeyboard();
    }

    private void addListener() {
        btnNextStep.setOnClickListener(this);
        btnRegisterEyes.setOnClickListener(this);
        btnVerifyCode.setOnClickListener(this);
        imageRegisterHead.setOnClickListener(this);
        // The button starts disabled until the watcher below reports valid input.
        btnNextStep.setClick(false);
        // The presenter watches the three fields and calls isAllNoEmpty. The button is enabled
        // only if all are non-empty, the phone has exactly 11 characters, the password at least 6,
        // the code exactly 6, and an image has been picked; a 5-character password, for example,
        // keeps it disabled. Picking an image does not fire this watcher, so setImageToHeadView
        // re-checks on its own.
        new EditTextPresenter(new IEditText() {

            @Override
            public void isAllNoEmpty(boolean isEmpty) {
                if (isEmpty && editRegisterPhone.getText().length() == 11 &&
                        editRegisterPassword.getText().length() > 5 && cameraFile !=
                        null && editRegisterVerifyCode.getText().length() ==6) {
                    btnNextStep.setClick(true);
                }else {
                    btnNextStep.setClick(false);
                }
            }
        }, editRegisterPassword, editRegisterPhone, editRegisterVerifyCode);
        // Pressing Done on the password keyboard submits the same way as the next-step button.
        editRegisterPassword.setOnEditorActionListener(this);
    }

    private void initView() {
        agreement();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    public void onClick(final View v) {
        // Every click waits for the buffered observable from ObservableFactory before ItemClick
        // runs. The view is captured as final so the deferred callback acts on the view that was
        // clicked.
        ObservableFactory.getBufferedObservable().subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                ItemClick(v);
            }
        });
    }

    private void startChoicePic() {
        MultiImageSelector.create(this)
                .showCamera(true) // 是否显示相机
                .count(1) // 最大选择图片数量
                .single() // 单选模式
                .start(this, REQUEST_IMAGE);
    }

    private void ItemClick(View v) {
        switch (v.getId()) {
            case R.id.image_register_head:
                startChoicePic();
                break;
            case R.id.btn_verify_code:
                // Stored in the field when the code is requested.
                phone = editRegisterPhone.getText().toString();
                if (!TextUtils.isEmpty(phone)) {
                     if(PhoneUtil.isChinaPhoneLegal(phone)) {
                         // The button is locked and shows a label at once, before the timer's
                         // first tick takes over the text.
                         btnVerifyCode.setClickable(false);
                         btnVerifyCode.setText("60S");
                         showProgressBar();
                         sendVerifyCode(phone);
                     }else {
                         Utils.showToast("号码错误，请重新输入");
                     }
                }else {
                    Utils.showToast("请输入手机号码");
                }
                break;
            case R.id.btn_next_step:
                upLoadData();
                break;
            case R.id.btn_register_eyes:
                seePassWord();
                break;
        }
    }

    private void sendVerifyCode(String phone) {
        // 90000 ms in 1000 ms steps: onTick updates the label every second and onFinish re-enables
        // the button after 90 s. SMSUtils reports back through smsSubmitOK or smsVerifyFail.
        timeCount = new TimeCount(90000, 1000);
        timeCount.start();
        SMSUtils.sendSms(phone, Constants.getUrl("user/register/code"),this);
    }



    private void seePassWord() {
        // mbDisplayFlg true means the password is shown as plain text; each call flips it and
        // swaps the icon and transformation method to match.
        if (mbDisplayFlg) {
            mbDisplayFlg = false;
            //change btn to invisible pwd icon
            btnRegisterEyes.setImageDrawable(getResources().getDrawable(R.mipmap
                    .icon_unlook_pwd));
            //editRegisterPassword set invisible pwd
            editRegisterPassword.setTransformationMethod
                    (PasswordTransformationMethod.getInstance());
            // Moves the cursor to the end of the text after the transformation method is changed.
            editRegisterPassword.setSelection(editRegisterPassword.getText()
                    .length());
        } else {
            mbDisplayFlg = true;
            //editRegisterPassword set visible pwd
            editRegisterPassword.setTransformationMethod(
                    HideReturnsTransformationMethod.getInstance());
            //change btn to visible pwd icon
            btnRegisterEyes.setImageDrawable(getResources().getDrawable(R
                    .mipmap.icon_look_pwd));
            editRegisterPassword.setSelection(editRegisterPassword.getText()
                    .length());

        }
    }

    /**
     * Checks the image first, then uses the next-step button's clickable state as the completeness
     * check instead of checking each field again.
     */
    private void upLoadData() {
       HideSoftKeyboard();
        if (cameraFile != null && cameraFile.isFile()) {
            if (!btnNextStep.isClickable()) {
                Utils.showToast("请填写完整信息");
            }else {
                verifyData();
            }
        }else{
            Utils.showToast("请选择头像");
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // A timer only exists once a code has been sent.
        if(timeCount != null) {
            stopTime();
        }
    }

    @Override
    protected void onDestroy() {
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    /**
     * Posts the code and phone to user/code/validate. On a valid response it starts
     * ProfessionalInfoActivity with the image path, phone, password and code; otherwise HttpUtil
     * shows the server message. The progress bar is hidden on both the done and failure paths.
     */
    private void verifyData() {
        //发送验证码进行验证
        showProgressBar();
        // Reads the field again instead of using the phone field set when the code was requested.
        final String phone = editRegisterPhone.getText()
                .toString();
        final String code = editRegisterVerifyCode.getText().toString();
        RequestParams params = new RequestParams();
        params.put("code", code);
        params.put("phone", phone);
        HttpProcess.doPost(params, "user/code/validate", Constants.getUrl
                ("user/code/validate"), new SimpHttpListener<JSONObject>() {
            @Override
            public void onRequestFailed(final String tag, final HttpException exception) {
                hiddenProgressBar();
                Utils.showToast("请求失败，请重试");
            }

            // Cached data is ignored; only the live response counts.
            @Override
            public void onCacheDataLoadFinish(final String tag, final
            JSONObject cacheData) {

            }

            @Override
            public void onDone(final String tag, final JSONObject data, final
            DataType bType) {
                hiddenProgressBar();
                if(HttpUtil.httpDataVerify(data)) {
                    ProfessionalInfoActivity.start(PersonalInfoActivity.this, cameraFile
                            .getPath(), phone, editRegisterPassword
                            .getText().toString(), code);
                }else{
                    HttpUtil.httpShowMsg(data);
                }
            }
        });
    }

    @Override
    public boolean onEditorAction(final TextView v, final int actionId,
                                  final KeyEvent event) {
        boolean handled = false;
        // Only IME_ACTION_DONE is handled; other actions return false so the default handling
        // still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            upLoadData();
            handled = true;
        }
        return handled;
    }

    private void agreement() {
        // Builds the agreement text: a string resource, a space, then two clickable terms joined
        // by " 和 ".
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(getResources().getString(R.string.service_agreement));
        builder.append(" ");
        builder.append(getSpannableString("用户条款",
                "http://app.example/mobile/userTreat.html"))
                .append(" 和 ")
                .append(getSpannableString("许可条款", "http://app" +
                        ".example/mobile/contract.html"));
        textServiceAgreement.setText(builder);
        // LinkMovementMethod is needed so the ClickableSpans receive taps.
        textServiceAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @NonNull
    private SpannableString getSpannableString(final String str, final String url) {
        SpannableString spS = new SpannableString(str);
        // The span covers the whole string. A tap opens LoadURLActivity with the given url, and
        // the text is drawn dark grey (51, 51, 51) with no underline instead of the default link
        // style.
        spS.setSpan(new ClickableSpan() {
            @Override
            public void onClick(final View widget) {
                LoadURLActivity.start(PersonalInfoActivity.this, url, false);
            }

            @Override
            public void updateDrawState(final TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.argb(255, 51, 51, 51));
                ds.setUnderlineText(false);
            }
        }, 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spS;
    }

    // 发送验证码监听
    @Override
    public void smsSubmitOK() {
        hiddenProgressBar();
        Utils.showToast("验证码已发送");
    }

    @Override
    public void smsVerifyFail(String error) {
        // On failure the countdown is stopped, so the user can request a code again right away.
        hiddenProgressBar();
        Utils.showToast(error);
        if(timeCount != null) {
            stopTime();
        }
    }

    // 验证码倒计时
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btnVerifyCode.setClickable(false);
            // Seconds come from integer division, e.g. 89500 ms left shows "89S".
            btnVerifyCode.setText(String.format(Locale.getDefault(), "%dS",
                    millisUntilFinished / 1000)); //设置倒计时时间
        }
        @Override
        public void onFinish() {
            btnVerifyCode.setText("重新获取验证码");
            btnVerifyCode.setClickable(true);//重新获得点击
        }
    }


    /**
     * Resets the label and re-enables the button on the UI thread, then cancels the timer so a
     * late tick cannot lock it again.
     */
    private void stopTime() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                btnVerifyCode.setText("获取验证码");
                btnVerifyCode.setClickable(true);
            }
        });
        timeCount.cancel();
    }

    /**
     * 裁剪原始的图片
     */
    public void cropRawPhoto(File file) {
        if (!file.exists()) {
            Utils.showToast("文件不存在!");
        }
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1); // 裁剪框比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", output_X); // 输出图片大小
        intent.putExtra("outputY", output_Y);

        // Every crop writes to this same file, so each new crop replaces the last one.
        intent.putExtra("output", Uri.fromFile(new File(Environment.getExternalStorageDirectory(), C_IMAGE_FILE_NAME)));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());// 图片格式
        startActivityForResult(intent, CODE_RESULT_REQUEST);
    }

    /**
     * Picture extraction to bitmap.
     */
    private void setImageToHeadView(File imageFile) {
        try {
            cameraFile = imageFile;
            if (editRegisterPhone.getText().length() == 11 &&
                    editRegisterPassword.getText().length() > 5 && cameraFile
                    != null && editRegisterVerifyCode.getText().length() == 6) {
                btnNextStep.setClick(true);
            }else {
                btnNextStep.setClick(false);
            }
            byte[] mContent = ImageFileUtil.readStream(new FileInputStream(imageFile));
            Bitmap bitmap = ImageFileUtil.getPicFromBytes(mContent, null);
            textRegisterHead.setVisibility(View.GONE);
            imageRegisterHead.setImageBitmap(bitmap);
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked; only a null Intent is treated as a cancel.
        switch (requestCode) {
            // 如果是直接从相册获取
            case REQUEST_IMAGE:
                if (data != null) {
                    datas = data.getStringArrayListExtra("select_result");
                    // The first selected path becomes the image, and cropping starts from it.
                    cameraFile = new File(datas.get(0));
                    cropRawPhoto(cameraFile);

                } else {
                    DvToastUtil.showToast(this, "取消选择图片");
                }
                break;
            // 取得裁剪后的图片
            case CODE_RESULT_REQUEST:
                if (data != null) {
                    // The returned Intent only signals that the crop finished; the image is read
                    // from the fixed output file.
                    File croppedImageFile = new File(Environment
                            .getExternalStorageDirectory(), C_IMAGE_FILE_NAME);
                    setImageToHeadView(croppedImageFile);
                }
                break;
            default:
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

}
