/*
 * Lets the user attach up to five images as evidence for a report passed in through the Intent,
 * and submit them. selectDatas holds the chosen images plus one placeholder entry with ADD_SORT,
 * which always sorts last and is drawn as the add button; updateImageLayout rebuilds the grid from
 * this list after every add or delete. Images are picked through MultiImageSelector and arrive in
 * onActivityResult. The send button built in onCreateOptionsMenu calls submitData, which
 * compresses the images on an IO thread and then posts them with the report fields from the main
 * thread.
 */
package com.bratavia.ui.field.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.entity.ReportBean;
import com.bratavia.modle.http.HttpListener;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.ui.learn.dynamic.PictureViewerActivity;
import com.bratavia.utils.BitmapCompress;
import com.bratavia.utils.Image;
import com.bratavia.widgets.FlowLayout;
import com.dv.Utils.DvToastUtil;
import com.dv.Utils.DvViewUtil;
import com.dv.Widgets.ShareButton;
import com.dv.xdroid.base.Request;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class EvidenceActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Always holds the add-button placeholder, so size() - 1 is the number of real images, and
     * size() > 1 means at least one image is chosen.
     */
    private ArrayList<ImageBean> selectDatas = new ArrayList<>();
    /**
     * Integer.MAX_VALUE sorts the placeholder after every real image, whose sort values come from
     * currentId starting at 0.
     */
    public static final int ADD_SORT = Integer.MAX_VALUE;
    @Bind(R.id.linear_add_pic)
    FlowLayout linear_add_pic;
    @Bind(R.id.edit_city_tv)
    TextView edit_city_tv;
    private ReportBean reportBean;
    private static final int REQUEST_IMAGE = 1001;
    /**
     * Limit on real images. updateImageLayout also draws at most this many cells.
     */
    public static final int MAX_NUM = 5;
    // 当前添加的选中图片的顺序id。
    private int currentId = 0;

    public static void start(Context context, ReportBean reportBean) {
        Intent starter = new Intent(context, EvidenceActivity.class);
        starter.putExtra("EVIDENCE", reportBean);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setActivityTitle("举证");
        // Reads the report that start put under "EVIDENCE"; submitData takes its reason, type and
        // typeId.
        reportBean = getIntent().getParcelableExtra("EVIDENCE");

        // 添加按钮占位图，排在最后
        selectDatas.add(new ImageBean(ADD_SORT, "drawable://2130903040"));

        // Posted, so the first layout runs after linear_add_pic has been measured and its width
        // can be split into three columns.
        linear_add_pic.post(new Runnable() {
            @Override
            public void run() {
                updateImageLayout();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evidence;
    }

    private ShareButton btnSend;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_dynamic_send:
                // Needs at least one real image. The button is disabled while the request runs and
                // re-enabled in either callback.
                if (selectDatas.size() > 1) {
                    showNotAllowCancelProgressBar();
                    btnSend.setClick(false);
                    submitData();
                } else {
                    DvToastUtil.showToast(EvidenceActivity.this, "请选择图片");
                }
                break;
        }
    }


    private void submitData() {
        showProgressBar();
        final RequestParams params = new RequestParams();
        params.put("reason", reportBean.getReason());
        params.put("type", reportBean.getType());
        params.put("typeId", reportBean.getTypeID());
        params.put("evidenceType", 2);
        // The observable wraps getImageFiles; subscribeOn(io) keeps the reading and compressing of
        // images off the main thread.
        Observable<File[]> observable = Observable.create(new Observable.OnSubscribe<File[]>() {
            @Override
            public void call(Subscriber<? super File[]> subscriber) {
                File[] files = getImageFiles();
                subscriber.onNext(files);
            }
        });

        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<File[]>() {
            @Override
            public void call(File[] files) {
                // files is null when only the placeholder is present; the request is then sent
                // without any evidenceImage entry.
                if (files != null && files.length != 0) {
                    params.put("evidenceImage", files);
                }
                HttpProcess.doPost(FEED_BACK, "http://api.example/app/report/add", params, new HttpListener<JSONObject>() {
                    @Override
                    public void onDone(Request<?> request, Map<String, String> responseHeaders, JSONObject result, DataType dataType) {
                        btnSend.setClick(true);
                        hiddenProgressBar();
                        super.onDone(request, responseHeaders, result, dataType);
                        try {
                            // A "success" code opens the success screen and closes this one; any
                            // other code shows the server's message.
                            if (result.getString("code").equals("success")) {
                                ReportSuccessActivity.start(EvidenceActivity.this);
                                finish();
                            } else {
                                DvToastUtil.showToast(EvidenceActivity.this, result.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onRequestFailed(Request<?> request, HttpException httpException) {
                        super.onRequestFailed(request, httpException);
                        hiddenProgressBar();
                        btnSend.setClick(true);
                    }

                    @Override
                    public void onRequestFinish(Request<?> request, Map<String, String> responseHeaders, JSONObject result) {
                        super.onRequestFinish(request, responseHeaders, result);
                    }
                });
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_group_info, menu);
        // A custom button is set as the menu item's action view. It starts disabled until
        // updateImageLayout finds an image.
        View btnLayout = getLayoutInflater().inflate(R.layout.view_menu_button_diy, null);
        btnSend = (ShareButton) btnLayout.findViewById(R.id.btn_dynamic_send);
        btnSend.setText("提交");
        btnSend.setClick(false);
        btnSend.setOnClickListener(this);
        Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams((int) DvViewUtil.dp2px(60), (int) DvViewUtil.dp2px(30));
        btnLayout.setLayoutParams(layoutParams);
        MenuItemCompat.setActionView(menu.findItem(R.id.menu_group_down), btnLayout);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            if (data != null) {
                // The selector returns file paths under "select_result". Each path gets the next
                // currentId, which keeps them in pick order: with currentId 2, three paths get 2,
                // 3 and 4, and currentId ends at 5.
                ArrayList<String> paths = data.getStringArrayListExtra("select_result");
                if (paths == null || paths.isEmpty()) {
                    return;
                }
                for (String path : paths) {
                    selectDatas.add(new ImageBean(currentId++, path));
                }
                updateImageLayout();
            } else {
                DvToastUtil.showToast(EvidenceActivity.this, "取消选择图片");
            }
        }
    }

    private File[] getImageFiles() {
        // With only the placeholder present there is nothing to upload, so it returns null.
        if (selectDatas.size() <= 1) {
            return null;
        }
        // 对selectDatas进行排序。根据sort进行排序。
        Collections.sort(selectDatas, new Comparator<ImageBean>() {
            @Override
            public int compare(ImageBean lhs, ImageBean rhs) {
                return lhs.getSort() > rhs.getSort() ? 1 : -1;
            }
        });
        // 移除最后一位
        File[] files = new File[selectDatas.size() - 1];

        for (int i = 0; i < selectDatas.size() - 1; i++) {
            File file = new File(selectDatas.get(i).getUrl());
            files[i] = file;
        }
        File[] compresFiles = new File[files.length];
        for (int i = 0; i < files.length; i++) {
            // Each image is compressed with BitmapCompress, and the compressed files are what get
            // uploaded.
            File compressFile = BitmapCompress.compress(this, files[i]);
            compresFiles[i] = compressFile;
        }
        return compresFiles;
    }

    private void updateImageLayout() {

        Collections.sort(selectDatas, new Comparator<ImageBean>() {
            @Override
            public int compare(ImageBean lhs, ImageBean rhs) {
                return lhs.getSort() > rhs.getSort() ? 1 : -1;
            }
        });
        if (selectDatas.size() > 1) {
            btnSend.setClick(true);
        } else {
            btnSend.setClick(false);
        }
        linear_add_pic.removeAllViews();
        int count = selectDatas.size();
        // 每行 3 张
        int imageWidth = linear_add_pic.getMeasuredWidth() / 3;
        for (int i = 0; i < count; i++) {
            // At most MAX_NUM cells are drawn. With five real images the placeholder sits at index
            // 5 and is skipped, so the add button disappears.
            if (i >= MAX_NUM) {
                break;
            }
            final ImageBean imageBean = selectDatas.get(i);
            View imageView = getLayoutInflater().inflate(R.layout.item_add_dynamic_pic, linear_add_pic, false);
            ViewGroup.LayoutParams parms = imageView.getLayoutParams();
            parms.height = imageWidth;
            parms.width = imageWidth;
            imageView.setLayoutParams(parms);
            ImageView hader = (ImageView) imageView.findViewById(R.id.image_dynamic_photo);
            ImageView dynamic_delte_image = (ImageView) imageView.findViewById(R.id.dynamic_delte_image);
            // Real images get a delete button that removes their entry and rebuilds the grid; the
            // placeholder has none.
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
            linear_add_pic.addView(imageView);
            if (imageBean.getSort() == ADD_SORT) {
                // The number still allowed is MAX_NUM - size() + 1: for example, with two images
                // (size 3) the picker allows 3 more.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 剩余可选张数（不计添加按钮）
                        startChoicePic(MAX_NUM - selectDatas.size() + 1);
                    }
                });
            } else {
                hader.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<String> pics = new ArrayList<>(0);
                        Collections.sort(selectDatas, new Comparator<ImageBean>() {
                            @Override
                            public int compare(ImageBean lhs, ImageBean rhs) {
                                return lhs.getSort() > rhs.getSort() ? 1 : -1;
                            }
                        });
                        // Collects the URLs of the real images only (the placeholder is excluded
                        // by the size() - 1 bound). It also finds the tapped image's index, by
                        // identity, so the viewer opens on it.
                        int currentIndex = 0;
                        for (int i = 0; i < selectDatas.size() - 1; i++) {
                            ImageBean imageEntity = selectDatas.get(i);
                            pics.add(imageEntity.getUrl());
                            if (imageEntity == imageBean) {
                                currentIndex = i;
                            }
                        }
                        String[] picture = new String[pics.size()];
                        pics.toArray(picture);
                        PictureViewerActivity.start(EvidenceActivity.this, picture, currentIndex);
                    }
                });
            }
        }
        // Counts real images out of five, for example size 3 shows "2/5".
        edit_city_tv.setText(selectDatas.size() - 1 + "/5");
    }

    private void startChoicePic(int count) {
        // Opens the picker with the camera in multi-select mode; the result comes back to
        // onActivityResult under REQUEST_IMAGE.
        MultiImageSelector.create().showCamera(true).count(count).multi().start(EvidenceActivity.this, REQUEST_IMAGE);
    }

    /**
     * Pairs a sort key with an image path or drawable address; the constructor always replaces the
     * default sort of 1000.
     */
    private class ImageBean {
        private int sort = 1000;
        private String url;

        public ImageBean(int sort, String url) {
            this.sort = sort;
            this.url = url;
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
     * Tag passed to HttpProcess with the report request.
     */
    private static final String FEED_BACK = "EvidenceActivity";
}
