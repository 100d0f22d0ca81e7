/*
 * Shows one feed post (a "dynamic") as a header above a paged ListView of its comments, and lets
 * the user like, share, delete, report and comment on it. onCreate reads the intent extras and
 * inflates the header. Once the list has been measured, it builds the adapter, attaches the header
 * and pull-to-refresh handler, and starts a refresh. Each refresh fetches the post detail, which
 * fills the header and binds its listeners, and page 1 of the comments, whose responses return to
 * this activity's own onDone/onRequestFailed keyed by the tags "fresh" and "loadmore". Shared
 * state ties these together: dynamicID addresses every request, parentId picks a top-level comment
 * or a reply, pageNo is rolled back when a load-more fails, and dynamicDetailBean holds
 * like/comment counters that local actions adjust before posting RxBus events.
 */
package com.bratavia.ui.learn.dynamic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratavia.R;
import com.bratavia.context.Constants;
import com.bratavia.entity.DynamicDetailBean;
import com.bratavia.entity.ReplyBean;
import com.bratavia.injector.module.UserMode;
import com.bratavia.injector.presenter.RxBus;
import com.bratavia.modle.ForwardContent;
import com.bratavia.modle.http.HttpListener;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.modle.http.SimpHttpListener;
import com.bratavia.ui.AllDymicAdapter;
import com.bratavia.ui.adapter.SPViewHodler;
import com.bratavia.ui.adapter.SpBaseAdapter;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.ui.common.PublicShare;
import com.bratavia.ui.field.report.ReportChoiceReasonActivity;
import com.bratavia.ui.find.activity.FeaturedOrSpheresActivityDetailActivity;
import com.bratavia.ui.find.think.ThinkDetailActivity;
import com.bratavia.ui.learn.coursedetail.VideoPlayActivity;
import com.bratavia.ui.learn.smallclass.SmallClassAticleActivity;
import com.bratavia.ui.me.info.PublicUserInfoActivity;
import com.bratavia.ui.vip.VipTagUtil;
import com.bratavia.utils.Image;
import com.bratavia.utils.Json;
import com.bratavia.utils.Utils;
import com.bratavia.widgets.CentralCheckTextView;
import com.bratavia.widgets.FlowLayout;
import com.bratavia.widgets.smoothcheckbox.SmoothCheckBox;
import com.dv.Utils.DvDateUtil;
import com.dv.Utils.DvGsonUtil;
import com.dv.Utils.DvStrUtil;
import com.dv.Utils.DvViewUtil;
import com.dv.Widgets.DvActionSheet;
import com.dv.Widgets.DvRoundedImageView;
import com.dv.xdroid.base.Request;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the SimpHttpListener for comment-list requests only; detail, comment-add, like and
 * delete requests each use their own anonymous listener.
 */
public class DynamicDetailsNewActivity extends BaseActivity implements SimpHttpListener<JSONObject> {

    /**
     * Row holding the "forward" checkbox; shown only while composing a top-level comment and
     * hidden while replying to a comment.
     */
    @Bind(R.id.check_layout)
    View check_layout;
    /**
     * Its checked state is sent as the "forward" parameter of comment/add; after a top-level
     * comment succeeds while it is checked, the feed is told to reload.
     */
    @Bind(R.id.checkedView)
    SmoothCheckBox checkedView;
    /**
     * Comment input box; its text is the "content" parameter, and it is cleared after each
     * successful send and whenever the reply target changes.
     */
    @Bind(R.id.im_content_ed)
    EditText im_content_ed;
    @Bind(R.id.layout_edit_box)
    View layout_edit_box;
    /**
     * Comment list; position 0 is the header view, so adapter index = list position − 1.
     */
    @Bind(R.id.list_public)
    ListView list_public;
    /**
     * Pull-to-refresh container; pulling down reloads the detail and page 1, and pulling up loads
     * the next comment page.
     */
    @Bind(R.id.refresh_public_view)
    PtrClassicFrameLayout refresh_public_view;

    /**
     * Stays null until the runnable posted in onCreate runs, so nothing may touch it before the
     * first layout pass.
     */
    private SpBaseAdapter<ReplyBean.JsonBean.DatasBean> adapter = null;
    private View headerView, linear_support_line;
    private ImageView image_user_head, user_type;
    private TextView text_dynamic_item_name,
            text_dynamic_title, text_dynamic_item_send_time,
            text_dynamic_item_content;
    private TextView text_support_sum;
    private ImageButton image_dynamic_share, image_dynamic_more;
    private LinearLayout linear_support_line_head;
    private TextView text_dynamic_replay;
    private CentralCheckTextView text_dynamic_lick;
    /**
     * Post id from the "JUMP_ID" extra, -1 when absent; sent as "id" in detail, comment-list and
     * comment-add requests.
     */
    private int dynamicID;
    private FlowLayout linear_add_pic;
    private View linear_danamic_address;
    private TextView text_dynamic_address;
    private DynamicDetailBean dynamicDetailBean;
    /**
     * Reply target: 0 means a comment on the post itself, a positive value is the id of the
     * comment being answered; set by tapping someone else's comment and reset to 0 by the reply
     * counter or the isInput path.
     */
    private int parentId;
    private TextView text_dymic_type;
    //加载完成后是否弹出评论输入框
    private boolean isInput;
    /**
     * Measured list width in pixels, 0 until the posted runnable runs; addImages divides it to
     * size the photo grid.
     */
    private int listViewWidth = 0;
    /**
     * 1-based comment page; incremented before a load-more request and decremented again if that
     * request fails.
     */
    private int pageNo = 1;
    private PublicShare publicShare = null;
    /**
     * Created lazily on the first share tap and reused afterwards.
     */
    private PopupWindow sharePop = null;
    //转发内容
    private ForwardContent forwardContent;
    /**
     * The header holds two alternative layouts: normal_dymic_layout for a plain post and
     * forward_dymic_layout for the nested original post when forwardContent is present.
     */
    private View forward_dymic_layout, normal_dymic_layout, dymic_desc_layout;
    private ImageView forward_dymic_user_header, forward_user_type, dymic_desc_image_view;
    private TextView forward_dymic_user_name, forward_dymic_content, text_dynamic_course_finish;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_details_new;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The extras read here must match the keys written by start(); a missing forwardContent
        // extra yields null, which selects the plain-post header layout.
        dynamicID = getIntent().getIntExtra("JUMP_ID", -1);
        isInput = getIntent().getBooleanExtra("isInput", false);
        forwardContent = getIntent().getParcelableExtra("forwardContent");
        publicShare = PublicShare.getInstance(this);
        checkedView.setChecked(false);
        // Returning false lets the ListView still process the touch, so scrolling works while any
        // touch on the list also dismisses the keyboard.
        list_public.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hiddenSoftInput();
                return false;
            }
        });
        // Inflated before the posted runnable so the header's child views exist when
        // initListViewAndPtr adds it to the list.
        initHeaderView();
        // Posting defers the setup until after layout, when getMeasuredWidth returns the real
        // width instead of 0.
        list_public.post(new Runnable() {
            @Override
            public void run() {
                listViewWidth = list_public.getMeasuredWidth();
                initAdapter();
                initListViewAndPtr();
                // Starts a refresh as if the user pulled down, which runs onRefreshBegin and
                // issues the first detail and comment requests.
                refresh_public_view.autoRefresh(100);
            }
        });

    }

    /**
     * 创建AdpterView
     */
    private void initAdapter() {
        // Builds the comment adapter; SpBaseAdapter supplies the inflater and item list, and this
        // subclass only supplies row inflation and binding.
        adapter = new SpBaseAdapter<ReplyBean.JsonBean.DatasBean>(this) {

            @Override
            public View getConvertView(int position, View convertView, ViewGroup parent) {
                // Recycles an existing row when one is passed in, inflating a new one only for the
                // first rows.
                return convertView == null ? inflater.inflate(R.layout.adapter_dynamic_course_details_reply, parent, false) : convertView;
            }

            @Override
            public void bindData(int position, View convertView, ReplyBean.JsonBean.DatasBean itemData) {
                DvRoundedImageView image_user_head = SPViewHodler.get(convertView, R.id.image_user_head);
                ImageView user_type = SPViewHodler.get(convertView, R.id.user_type);
                TextView text_dynamic_item_name = SPViewHodler.get(convertView, R.id.text_dynamic_item_name);
                TextView text_dynamic_item_send_time = SPViewHodler.get(convertView, R.id.text_dynamic_item_send_time);
                TextView text_dynamic_item_content = SPViewHodler.get(convertView, R.id.text_dynamic_item_content);
                // Looked up with the same id as text_dynamic_item_content, so both variables refer
                // to the same TextView.
                TextView layout_user_content = SPViewHodler.get(convertView, R.id.text_dynamic_item_content);
                TextView text_dynamic_user_title = SPViewHodler.get(convertView, R.id.text_dynamic_user_title);
                Image.show("http://host.example/images/" + itemData.getUserAvatar(), image_user_head);
                VipTagUtil.setTag(user_type, itemData.getUserType());
                text_dynamic_item_name.setText(itemData.getUserName());
                text_dynamic_user_title.setText(itemData.getUserCompany() + " " + itemData.getUserTitle());
                // A parentUserId of 0 marks a top-level comment shown as plain text; any other
                // value is a reply rendered as grey prefix + clickable parent name + content.
                if (itemData.getParentUserId() == 0) {
                    Utils.setText(text_dynamic_item_content, itemData.getContent());
                } else {
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    String hidt = "回复 ";
                    SpannableString hitspan = new SpannableString(hidt);
                    // Colours only the prefix characters; EXCLUSIVE_EXCLUSIVE keeps the span from
                    // spreading onto text appended after it.
                    hitspan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_dynamic_time)), 0, hidt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(hitspan);
                    String parentName = itemData.getParentUserName() + "：";
                    SpannableString parentNameSpan = new SpannableString(parentName);
                    // Tapping the parent user's name opens that user's profile; updateDrawState
                    // gives it the accent colour without the default underline.
                    parentNameSpan.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            PublicUserInfoActivity.start(DynamicDetailsNewActivity.this, itemData.getParentUserId());
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(getResources().getColor(R.color.btn_welcome_color));
                            ds.setUnderlineText(false);
                        }
                    }, 0, parentName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(parentNameSpan);
                    builder.append(" " + itemData.getContent());
                    layout_user_content.setText(builder);
                    // A ClickableSpan only receives taps when the TextView has LinkMovementMethod
                    // set.
                    layout_user_content.setMovementMethod(LinkMovementMethod.getInstance());
                }
                // Converts the comment's creation time into a relative, human-friendly label.
                text_dynamic_item_send_time.setText(DvDateUtil.getFriendTime(itemData.getCreateTime(), DynamicDetailsNewActivity.this));
                // The listener captures this row's itemData, and a fresh listener is set on every
                // bind, so a recycled row never opens the previous user's profile.
                image_user_head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PublicUserInfoActivity.start(DynamicDetailsNewActivity.this, itemData.getUserId());
                    }
                });
            }
        };
    }

    /**
     * Wraps the whole string in a ClickableSpan that draws it dark grey (ARGB 255,51,51,51) with
     * no underline; the span's click handler performs no action.
     */
    private SpannableString getSpannableString(String str, final String url) {
        SpannableString spS = new SpannableString(str);
        spS.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.argb(255, 51, 51, 51));
                ds.setUnderlineText(false);
            }
        }, 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spS;
    }

    /**
     * 点击回复评论
     *
     * @param view
     */
    @OnClick(R.id.send_btn)
    public void onClick(View view) {
        // Sends the typed text as a comment on the post, or as a reply when parentId > 0.
        String text = im_content_ed.getText().toString();
        // Empty input shows a toast and sends no request.
        if (DvStrUtil.isEmpty(text)) {
            Utils.showToast("内容不能为空");
        } else if (DvStrUtil.isEmpty(text)) {
            Utils.showToast("内容不能为空");
        } else {
            RequestParams params = new RequestParams();
            params.put("content", text);
            // Boolean concatenated with "" becomes the string "true" or "false".
            params.put("forward", checkedView.isChecked() + "");
            params.put("id", dynamicID + "");
            params.put("parentId", parentId + "");
            showProgressBar();
            // The tag "comment/add" only labels this request; the result goes to the anonymous
            // listener below, not to this activity's onDone.
            HttpProcess.doPost(params, "comment/add", Constants.getUrl("comment/add"),
                    new SimpHttpListener<JSONObject>() {
                        @Override
                        public void onRequestFailed(String tag, HttpException httpException) {
                            hiddenProgressBar();
                            if (parentId > 0) {
                                Utils.showToast("回复失败");
                            } else {
                                Utils.showToast("评论失败");
                            }
                        }

                        @Override
                        public void onCacheDataLoadFinish(String tag, JSONObject result) {

                        }

                        @Override
                        public void onDone(String tag, JSONObject result, DataType dataType) {
                            hiddenProgressBar();
                            if (HttpUtil.httpDataVerify(result)) {
                                // After a reply the forward row is hidden and unchecked, and the
                                // edit box is cleared; parentId is left as it is, so the next send
                                // still targets the same comment until another target is chosen.
                                if (parentId > 0) {
                                    Utils.showToast("回复成功");
                                    check_layout.setVisibility(View.GONE);
                                    checkedView.setChecked(false);
                                    im_content_ed.setText("");
                                    hiddenSoftInput();
                                } else {
                                    //判断是否自动转发
                                    if (checkedView.isChecked()) {
                                        RxBus.get().post("DynamicFragment_FRESH_FRAGMENT_DATA", "");
                                    }
                                    Utils.showToast("评论成功");
                                    // After a top-level comment the forward row stays visible and
                                    // checked for the next comment.
                                    check_layout.setVisibility(View.VISIBLE);
                                    checkedView.setChecked(true);
                                    im_content_ed.setText("");
                                    hiddenSoftInput();
                                }
                                // Reloads both the detail and comment page 1 at once so the new
                                // comment appears.
                                refresh_public_view.autoRefresh(0);
                                // Bumps the cached comment count locally; the counter shows reply
                                // + comment, e.g. 2 replies and 3 comments show 5 before the send
                                // and 6 after it.
                                dynamicDetailBean.getJson().setCommentCount(dynamicDetailBean.getJson().getCommentCount() + 1);
                                text_dynamic_replay.setText("" + (dynamicDetailBean.getJson().getReplyCount() + dynamicDetailBean.getJson().getCommentCount()));
                                RxBus.get().post("HAS_NEW_DYMIC_DATA", "");
                                // Event code 4 with the post id is broadcast so other lists
                                // showing this post can update their counts.
                                RxBus.get().post("DYMIC_ITEM_CHANGE", new AllDymicAdapter.DymicBeanChange(4, dynamicID, dynamicID, 0));
                            } else {
                                if (parentId > 0) {
                                    Utils.showToast("回复失败");
                                } else {
                                    Utils.showToast("评论失败");
                                }
                            }
                        }
                    });
        }
    }

    /**
     * 获取动态详情
     */
    private void reqeustDymicDetail() {
        // Loads the post detail, fills the header from it and binds the header listeners.
        showProgressBar();
        RequestParams params = new RequestParams();
        params.put("id", dynamicID);
        HttpProcess.doPost(params, "dynamic/detail", Constants.getUrl("dynamic/detail"),
                new SimpHttpListener<JSONObject>() {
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
                            // The whole response is mapped onto DynamicDetailBean, replacing the
                            // previous bean; the listeners bound below capture this new bean's
                            // JsonBean.
                            dynamicDetailBean = DvGsonUtil.getInstance().getEntity(DynamicDetailBean.class, result.toString());
                            // setHeaderData must run before the listeners are bound, and both run
                            // on every successful refresh, replacing the earlier listeners with
                            // ones tied to the new data.
                            setHeaderData(dynamicDetailBean);
                            initListner();
                            // One-shot: the flag is cleared so later refreshes (after a like or a
                            // comment) do not reopen the keyboard.
                            if (isInput) {
                                isInput = false;
                                im_content_ed.setText("");
                                parentId = 0;
                                check_layout.setVisibility(View.VISIBLE);
                                checkedView.setChecked(true);
                                showSoftInput();
                            }
                        } else {
                            HttpUtil.httpShowMsg(result);
                        }
                    }
                });
    }

    /**
     * 1.初始化ListView
     */
    private void initListViewAndPtr() {
        // The header is added before setAdapter, which older ListView versions require for headers
        // to appear.
        list_public.addHeaderView(headerView);
        list_public.setAdapter(adapter);
        list_public.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header; comment rows start at 1.
                if (position >= 1) {//过滤掉头部
                    // A tap on one of the current user's own comments offers deletion; a tap on
                    // anyone else's comment switches the input to reply mode.
                    if (adapter.getItem(position - 1).getUserId() == UserMode.getInstance().getUser().getId()) {
                        final ReplyBean.JsonBean.DatasBean itemData = adapter.getItem(position - 1);
                        hiddenSoftInput();
                        DvActionSheet builder = new DvActionSheet(DynamicDetailsNewActivity.this).builder();
                        builder.setCanceledOnTouchOutside(true);
                        String text = "删除";
                        builder.addSheetItem(text, DvActionSheet.SheetItemColor.Blue,
                                new DvActionSheet.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        showProgressBar();
                                        RequestParams params = new RequestParams();
                                        params.put("id", itemData.getId());
                                        // Deletes the comment by id; on success it reloads the
                                        // list, lowers the cached comment count by one and
                                        // broadcasts event code 5 with the post and comment ids.
                                        HttpProcess.doPost("", Constants.getUrl("comment/delete"), params, new HttpListener<JSONObject>() {
                                            @Override
                                            public void onDone(Request<?> request, Map<String, String> headers, JSONObject result, DataType dataType) {
                                                hiddenProgressBar();
                                                if (HttpUtil.httpDataVerify(result)) {
                                                    Utils.showToast("删除成功");
                                                    refresh_public_view.autoRefresh(0);
                                                    dynamicDetailBean.getJson().setCommentCount(dynamicDetailBean.getJson().getCommentCount() - 1);
                                                    text_dynamic_replay.setText("" + (dynamicDetailBean.getJson().getReplyCount() + dynamicDetailBean.getJson().getCommentCount()));
                                                    RxBus.get().post("HAS_NEW_DYMIC_DATA", "");
                                                    AllDymicAdapter.DymicBeanChange dyamicChange = new AllDymicAdapter.DymicBeanChange(5, 0, dynamicID, itemData.getId());
                                                    RxBus.get().post("DYMIC_ITEM_CHANGE", dyamicChange);
                                                } else {
                                                    Utils.showToast("删除失败");
                                                }
                                            }

                                            @Override
                                            public void onRequestFailed(Request<?> request, HttpException httpException) {
                                                hiddenProgressBar();
                                                Utils.showToast("删除评论失败");
                                            }
                                        });
                                    }
                                });
                        builder.show();
                    } else {
                        // Reply mode: the hint names the target user, parentId becomes that
                        // comment's id and forwarding is turned off.
                        ReplyBean.JsonBean.DatasBean item = adapter.getItem(position - 1);
                        im_content_ed.setText("");
                        im_content_ed.setHint("回复：" + item.getUserName() + " ");
                        parentId = item.getId();
                        check_layout.setVisibility(View.GONE);
                        checkedView.setChecked(false);
                        showSoftInput();
                    }
                }
            }

            // Builds a span covering text1 + name as a single image, rendered by craetTextBitmap,
            // so the pair displays as one picture.
            private SpannableString getSpannableString(String text1, String name) {
                SpannableString spanString = new SpannableString(text1 + name);
                ImageSpan span = new ImageSpan(DynamicDetailsNewActivity.this, craetTextBitmap(text1, name));
                spanString.setSpan(span, 0, (text1 + name).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                return spanString;
            }

            // The bitmap width is the measured width of text1 (black) plus text (blue), and the
            // height is the 14dp text size plus 6px; for example, with 14dp = 42px the bitmap is
            // 48px tall.
            private Bitmap craetTextBitmap(String text1, String text) {
                float textSize = DvViewUtil.dp2px(14);
                TextPaint textPaint1 = new TextPaint();
                textPaint1.setAntiAlias(true);
                textPaint1.setColor(Color.BLACK);
                textPaint1.setTextSize(textSize);
                TextPaint textPaint2 = new TextPaint();
                textPaint2.setAntiAlias(true);
                textPaint2.setColor(Color.BLUE);
                textPaint2.setTextSize(textSize);
                //得到使用该paint写上text的时候,像素为多少
                float text1Width = textPaint1.measureText(text1);
                float textWidth = textPaint2.measureText(text);
                float textHeight = textSize + 6;
                //生成了bitmap对象,这里的bitmap就是一个存在于内存的图片了,相当于在内存里new了一个对象
                Bitmap newBitmap = Bitmap.createBitmap((int) (text1Width + textWidth), (int) textHeight, Bitmap.Config.RGB_565);
                //为我们的bitmap初始化一个画布,这样就表示在newBitmap上画画,当然内容是空的    newBitmap为底板
                Canvas canvas = new Canvas(newBitmap);
                //用白色填充背景
                canvas.drawARGB(0xFF, 0xFF, 0xFF, 0xFF);
                Paint.FontMetrics fontMetrics = textPaint1.getFontMetrics();
                // Vertically centres the text: half of (height minus the font's bottom-to-top
                // extent), shifted by −top to reach the baseline, then raised by 3px.
                int baseline = (int) ((textHeight - fontMetrics.bottom + fontMetrics.top) / 2 -
                        fontMetrics.top - 3);
                //绘制字符串内容
                canvas.drawText(text1, 0, baseline, textPaint1);
                // The second string starts where the first ends, so the two colours join without a
                // gap.
                canvas.drawText(text, (int) text1Width, baseline, textPaint2);
                return newBitmap;
            }
        });
        refresh_public_view.setLastUpdateTimeRelateObject(this);
        refresh_public_view.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                pageNo++;
                requestCommentsData(pageNo, true);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh reloads the header detail and resets paging to page 1; the "fresh" tag
                // makes onDone replace the list contents instead of appending.
                reqeustDymicDetail();
                pageNo = 1;
                requestCommentsData(pageNo, false);
            }
        });
        // Pull feel: resistance 1.7 slows the drag, and the header must be dragged 1.2 times its
        // height to trigger a refresh.
        refresh_public_view.setResistance(1.7f);
        refresh_public_view.setRatioOfHeaderHeightToRefresh(1.2f);
        refresh_public_view.setDurationToClose(200);
        refresh_public_view.setDurationToCloseHeader(1000);
        // With pull-to-refresh false the refresh starts on release, not as soon as the threshold
        // is crossed; the header stays visible while refreshing.
        refresh_public_view.setPullToRefresh(false);
        refresh_public_view.setKeepHeaderWhenRefresh(true);
        refresh_public_view.setmOnlyShowHeaderOrFooter(true);
        refresh_public_view.disableWhenHorizontalMove(true);
    }

    /**
     * 请求评论列表
     *
     * @param pageNo
     * @param loadMore
     */
    protected void requestCommentsData(int pageNo, boolean loadMore) {
        // Requests one page of 10 comments for this post; both variants use the same endpoint and
        // this activity as listener, differing only in the tag that onDone checks.
        RequestParams params = new RequestParams();
        params.put("id", dynamicID);
        params.put("pageNo", pageNo);
        params.put("pageSize", 10);
        if (loadMore) {
            HttpProcess.doPost(params, "loadmore", Constants.getUrl("comment/list"),
                    this);
        } else {
            HttpProcess.doPost(params, "fresh", Constants.getUrl("comment/list"),
                    this);
        }
    }

    @Override
    public void onCacheDataLoadFinish(String tag, JSONObject result) {

    }

    /**
     * Handles comment-list responses: "fresh" replaces the adapter items, anything else appends
     * them.
     */
    @Override
    public void onDone(String tag, JSONObject result, DataType dataType) {
        // Runs first on every response so the pull indicator always closes, whether or not the
        // data is valid.
        refresh_public_view.refreshComplete();
        if (HttpUtil.httpDataVerify(result)) {
            try {
                // Reads json.datas from the response; a missing key raises JSONException, handled
                // below.
                List<ReplyBean.JsonBean.DatasBean> items = Json.StringToList(
                        result.getJSONObject("json").getJSONArray("datas").toString(),
                        ReplyBean.JsonBean.DatasBean.class);
                if ("fresh".equals(tag)) {
                    adapter.getItems().clear();
                    adapter.getItems().addAll(items);
                    adapter.notifyDataSetChanged();
                } else {
                    // A load-more that returns an empty page appends nothing and leaves pageNo
                    // advanced.
                    adapter.getItems().addAll(items);
                    adapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                if ("loadmore".equals(tag)) {
                    // Rolls back the page step of a failed load-more, e.g. 2 → 3 fails → back to
                    // 2; a failed "fresh" leaves pageNo at 1.
                    pageNo--;
                }
                Utils.showToast("数据格式错误");
            }

        } else {
            if ("loadmore".equals(tag)) {
                pageNo--;
            }
            HttpUtil.httpShowMsg(result);
        }
    }

    @Override
    public void onRequestFailed(String tag, HttpException httpException) {
        // Network failure: close the indicator and, for load-more, undo the page step.
        refresh_public_view.refreshComplete();
        if ("loadmore".equals(tag)) {
            pageNo--;
        }
    }

    /**
     * 初始化头部视图
     */
    private void initHeaderView() {
        // Inflating with list_public as parent but attach false gives the header proper list
        // layout params without adding it yet; initListViewAndPtr adds it later.
        headerView = getLayoutInflater().inflate(R.layout.view_dynamic_course_details, list_public, false);
        linear_support_line = headerView.findViewById(R.id.linear_support_line);
        text_support_sum = (TextView) headerView.findViewById(R.id.text_support_sum);
        linear_support_line_head = (LinearLayout) headerView.findViewById(R.id.linear_support_line_head);
        forward_dymic_layout = headerView.findViewById(R.id.forward_dymic_layout);
        forward_dymic_user_header = (ImageView) headerView.findViewById(R.id.forward_dymic_user_header);
        forward_dymic_user_name = (TextView) headerView.findViewById(R.id.forward_dymic_user_name);
        forward_dymic_content = (TextView) headerView.findViewById(R.id.forward_dymic_content);
        forward_user_type = (ImageView) headerView.findViewById(R.id.forward_user_type);
        // The post-type label is hidden here once; setHeaderData still writes its text but never
        // makes it visible.
        headerView.findViewById(R.id.text_dymic_type).setVisibility(View.GONE);
        normal_dymic_layout = headerView.findViewById(R.id.normal_dymic_layout);
        image_user_head = (ImageView) headerView.findViewById(R.id.image_user_head);
        user_type = (ImageView) headerView.findViewById(R.id.user_type);
        text_dynamic_item_name = (TextView) headerView.findViewById(R.id.text_dynamic_item_name);
        text_dynamic_title = (TextView) headerView.findViewById(R.id.text_dynamic_title);
        text_dymic_type = (TextView) headerView.findViewById(R.id.text_dymic_type);
        text_dynamic_item_send_time = (TextView) headerView.findViewById(R.id.text_dynamic_item_send_time);
        text_dynamic_item_content = (TextView) headerView.findViewById(R.id.text_dynamic_item_content);
        linear_add_pic = (FlowLayout) headerView.findViewById(R.id.linear_add_pic);
        dymic_desc_layout = headerView.findViewById(R.id.dymic_desc_layout);
        dymic_desc_image_view = (ImageView) headerView.findViewById(R.id.dymic_desc_image_view);
        text_dynamic_course_finish = (TextView) headerView.findViewById(R.id.text_dynamic_course_finish);
        text_dynamic_address = (TextView) headerView.findViewById(R.id.text_dynamic_address);
        linear_danamic_address = headerView.findViewById(R.id.linear_danamic_address);
        text_dynamic_lick = (CentralCheckTextView) headerView.findViewById(R.id.text_dynamic_lick);
        text_dynamic_replay = (TextView) headerView.findViewById(R.id.text_dynamic_replay);
        image_dynamic_share = (ImageButton) headerView.findViewById(R.id.image_dynamic_share);
        image_dynamic_more = (ImageButton) headerView.findViewById(R.id.image_dynamic_more);
    }

    /**
     * 填充头部数据
     *
     * @param dynamicDetailBean
     */
    private void setHeaderData(DynamicDetailBean dynamicDetailBean) {
        // Fills the header from the detail bean; it runs after every successful detail request, so
        // every branch resets what it owns (views, visibility, listeners).
        final DynamicDetailBean.JsonBean itemData = dynamicDetailBean.getJson();
        // Types 1–6 and 8 set the title and label; types 6 and 8 share the same ones, and any
        // other type keeps the previous title.
        switch (dynamicDetailBean.getJson().getType()) {
            case 1:/** 个人发的动态*/
                setActivityTitle("个人动态详情");
                text_dymic_type.setText("个人");
                break;
            case 2:/** 线下活动*/
                setActivityTitle("线下活动动态详情");
                text_dymic_type.setText("线下活动");
                break;
            case 3:
                setActivityTitle("线下课程动态详情");
                text_dymic_type.setText("线下课程");
                break;
            case 4:
                setActivityTitle("圈层活动动态详情");
                text_dymic_type.setText("圈层活动");
                break;
            case 5:
                setActivityTitle("思想汇动态详情");
                text_dymic_type.setText("思想汇");
                break;
            case 6:
                setActivityTitle("微课堂动态详情");
                text_dymic_type.setText("微课堂");
                break;
            case 8:
                setActivityTitle("微课堂动态详情");
                text_dymic_type.setText("微课堂");
                break;
            default:
                break;
        }
        //点赞数
        text_dynamic_lick.setText(itemData.getLikeCount() + "");
        // The like toggle's checked state mirrors whether the current user has liked the post.
        text_dynamic_lick.setChecked(itemData.isLiked());
        //回复数
        text_dynamic_replay.setText("" + (itemData.getReplyCount() + itemData.getCommentCount()));
        //点赞头像
        linear_support_line_head.removeAllViews();
        // Removing the old heads first keeps repeated refreshes from stacking duplicate avatars.
        text_support_sum.setText("" + itemData.getLikeCount());
        // At most 6 liker avatars are shown: with 9 likers, 6 heads plus the "more" icon; with
        // exactly 6, six heads and no icon.
        for (int i = 0; i < (itemData.getLikeUsers().size() >= 6 ? 6 : itemData.getLikeUsers().size()); i++) {
            DynamicDetailBean.JsonBean.LikeUsersBean likeUsersBean = itemData.getLikeUsers().get(i);
            linear_support_line_head.addView(createUserHead("http://host.example/images/" +
                    likeUsersBean.getUserAvatar(), likeUsersBean.getUserType()));
        }
        if (itemData.getLikeUsers().size() > 6) {
            linear_support_line_head.addView(createMoreImageView());
        }
        // Without forwardContent the header shows the post itself; with it, the top shows the
        // forwarder's info from the intent and a nested box shows the detail bean's author and
        // content.
        if (forwardContent == null) {
            normal_dymic_layout.setVisibility(View.VISIBLE);
            forward_dymic_layout.setVisibility(View.GONE);
            // The click listener is cleared in the plain-post branch so a tap on the hidden
            // forward box does nothing.
            forward_dymic_layout.setOnClickListener(null);
            //个人头像
            Image.load("http://host.example/images/" + itemData.getUserAvatar(), image_user_head);
            VipTagUtil.setTag(user_type, dynamicDetailBean.getJson().getUserType());
            image_user_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PublicUserInfoActivity.start(DynamicDetailsNewActivity.this, itemData.getUserId());
                }
            });
            //名字
            text_dynamic_item_name.setText(itemData.getUserName());
            //公司和职业
            text_dynamic_title.setText(itemData.getUserCompany() + " " + itemData.getUserTitle());
            //发布时间
            text_dynamic_item_send_time.setText(DvDateUtil.getFriendTime(itemData.getCreateTime(), this));
            //正文内容
            text_dynamic_item_content.setText(itemData.getContent());
            //图片展示
            addImages(linear_add_pic, itemData);
            //地址
            if (itemData.getAddress() == null || TextUtils.isEmpty(itemData.getAddress())) {
                // Null and empty addresses both hide the address row.
                linear_danamic_address.setVisibility(View.GONE);
            } else {
                linear_danamic_address.setVisibility(View.VISIBLE);
                text_dynamic_address.setText(itemData.getAddress());
            }
            // Type 1 posts have no linked source, so the source box is hidden and its listener
            // cleared.
            if (itemData.getType() == 1) {//个人发的动态
                dymic_desc_layout.setVisibility(View.GONE);
                dymic_desc_layout.setOnClickListener(null);
            } else {
                //如果是2 跳转到线下活动详情页(活动)
                //如果是3 跳转到线下活动详情页(课程)
                //如果是4 跳转到线下活动详情页(圈层)
                //如果是 5 跳转到思想汇详情页
                //如果是 6 跳转到微课堂详情页
                //如果是 8 跳转到微课堂文章详情页
                dymic_desc_layout.setVisibility(View.VISIBLE);
                // Every linked type uses the same icon; only the text, the type name, differs.
                dymic_desc_image_view.setImageResource(R.mipmap.icon_send_dymic_think);
                text_dynamic_course_finish.setText(itemData.getTypeName());
                dymic_desc_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Types 2, 3 and 4 open the activity/course detail page with modes 1, 3
                        // and 2 respectively; types 5, 6 and 8 open their own pages; any other
                        // type does nothing on tap.
                        if (itemData.getType() == 2 || itemData.getType() == 3 || itemData.getType() == 4) {
                            //线下
                            if (itemData.getType() == 2) {
                                FeaturedOrSpheresActivityDetailActivity.start(DynamicDetailsNewActivity.this, itemData.getTypeId(), 1);
                            } else if (itemData.getType() == 3) {
                                FeaturedOrSpheresActivityDetailActivity.start(DynamicDetailsNewActivity.this, itemData.getTypeId(), 3);
                            } else if (itemData.getType() == 4) {
                                FeaturedOrSpheresActivityDetailActivity.start(DynamicDetailsNewActivity.this, itemData.getTypeId(), 2);
                            }
                        } else {
                            //其他
                            if (itemData.getType() == 5) {//思想汇
                                ThinkDetailActivity.start(DynamicDetailsNewActivity.this, itemData.getTypeId());
                            } else if (itemData.getType() == 6) {//微课堂 (视频详情页)
                                VideoPlayActivity.start(DynamicDetailsNewActivity.this, itemData.getTypeId());
                            } else if (itemData.getType() == 8) {//微课堂文章详情页
                                SmallClassAticleActivity.start(DynamicDetailsNewActivity.this, itemData.getTypeId());
                            }
                        }
                    }
                });
            }
        } else {
            normal_dymic_layout.setVisibility(View.GONE);
            forward_dymic_layout.setVisibility(View.VISIBLE);
            // Tapping the nested original opens a new detail screen for the detail bean's id with
            // no forwardContent, so it shows as a plain post.
            forward_dymic_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dynamicDetailBean != null) {
                        DynamicDetailsNewActivity.start(DynamicDetailsNewActivity.this, itemData.getId(), false, null);
                    }
                }
            });
            //被转发的动态信息
            Image.load("http://host.example/images/" + itemData.getUserAvatar(), forward_dymic_user_header);
            VipTagUtil.setTag(forward_user_type, itemData.getUserType());
            forward_dymic_user_name.setText(itemData.getUserName());
            forward_dymic_content.setText(itemData.getContent());

            //个人头像
            Image.load("http://host.example/images/" + forwardContent.getUserImage(), image_user_head);
            VipTagUtil.setTag(user_type, forwardContent.getUserType());
            image_user_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PublicUserInfoActivity.start(DynamicDetailsNewActivity.this, forwardContent.getUserId());
                }
            });
            text_dynamic_item_name.setText(forwardContent.getUserName());
            //公司和职业
            text_dynamic_title.setText(forwardContent.getUserCompany() + " " + forwardContent.getUserTitle());
            //发布时间
            text_dynamic_item_send_time.setText(DvDateUtil.getFriendTime(forwardContent.getTime(), this));
            //正文内容
            text_dynamic_item_content.setText(forwardContent.getContent());

        }
    }

    /**
     * 初始化绑定事件
     */
    private void initListner() {
        // Opens the likers list only when the post has at least one liker.
        linear_support_line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dynamicDetailBean.getJson().getLikeUsers().size() > 0)
                    LikesListActivity.start(DynamicDetailsNewActivity.this, dynamicID, true);
            }
        });

        //点击输入回复内容
        text_dynamic_replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the reply counter starts a top-level comment: the reply target resets to
                // 0 and forwarding is shown and pre-checked.
                im_content_ed.setText("");
                im_content_ed.setHint("说点儿什么吧");
                parentId = 0;
                check_layout.setVisibility(View.VISIBLE);
                checkedView.setChecked(true);
                showSoftInput();
            }
        });
        //点赞操作
        text_dynamic_lick.setOnClickListener(new LikeClickListner(dynamicDetailBean.getJson()));
        //分享
        image_dynamic_share.setOnClickListener(new View.OnClickListener() {
            // Builds share data from the post; when forwardId > 0 the title, content, avatar and
            // link switch to the original post's fields so the original is what gets shared.
            @Override
            public void onClick(View v) {
                DynamicDetailBean.JsonBean itemData = dynamicDetailBean.getJson();
                String shareTitle = "分享一条" + itemData.getUserName() + "的动态";
                String shareContent = itemData.getContent();
                String shareImage = "http://host.example/images/" + itemData.getUserAvatar();
                String shareUrl = "http://host.example//mob/share/share-dynamic.html?id=" + itemData.getId();
                if (itemData.getForwardId() > 0) {
                    shareTitle = "分享一条" + itemData.getDynamicUserName() + "的动态";
                    shareContent = itemData.getDynamicContent();
                    shareImage = "http://host.example/images/" + itemData.getDynamicUserAvatar();
                    shareUrl = "http://host.example//mob/share/share-dynamic.html?id=" + itemData.getDynamicId();
                }
                showShare(v, shareImage, shareTitle, shareContent, shareUrl);
            }
        });
        //删除 举报
        image_dynamic_more.setOnClickListener(new MoreButtonClickListner(dynamicDetailBean.getJson()));
    }

    /**
     * 动态增加头像
     *
     * @param imagePath
     * @return
     */
    private View createUserHead(String imagePath, int userType) {
        // Inflated with no parent, so the 35dp square size and 5dp right margin must be set
        // explicitly for the horizontal avatar row.
        View view = getLayoutInflater().inflate(R.layout.view_image_user_head_viptag, null);
        ImageView image_user_head = (ImageView) view.findViewById(R.id.image_user_head);
        ImageView user_type = (ImageView) view.findViewById(R.id.user_type);
        VipTagUtil.setTag(user_type, userType);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) DvViewUtil.dp2px(35), (int) DvViewUtil.dp2px(35));
        params.setMargins(0, 0, (int) DvViewUtil.dp2px(5), 0);
        view.setLayoutParams(params);
        Image.show(this, imagePath, image_user_head);
        return view;
    }

    /**
     * 动态生成更多图标
     *
     * @return
     */
    private View createMoreImageView() {
        // Same 35dp size and 5dp margin as the avatars, so the icon lines up with them.
        ImageView view = (ImageView) getLayoutInflater().inflate(R.layout.view_image_user_more, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) DvViewUtil.dp2px(35), (int) DvViewUtil.dp2px(35));
        params.setMargins(0, 0, (int) DvViewUtil.dp2px(5), 0);
        view.setLayoutParams(params);
        return view;
    }

    /**
     * 隐藏输入键盘
     */
    private void hiddenSoftInput() {
        // Clears focus from the input and hides the keyboard using the input's window token.
        im_content_ed.setFocusable(true);
        im_content_ed.setFocusableInTouchMode(true);
        im_content_ed.clearFocus();
        InputMethodManager inputManager = (InputMethodManager) im_content_ed.getContext().getSystemService(INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(im_content_ed.getWindowToken(), 0);
    }

    /**
     * Focuses the input and opens the keyboard after a 400ms delay on a Timer thread; the task
     * cancels its own timer, so it runs once and the timer thread ends.
     */
    private void showSoftInput() {
        im_content_ed.setFocusable(true);
        im_content_ed.setFocusableInTouchMode(true);
        im_content_ed.requestFocus();
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                timer.cancel();
                InputMethodManager inputManager = (InputMethodManager) im_content_ed.getContext().getSystemService(INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(im_content_ed, 0);
            }
        }, 400);
    }

    /**
     * 添加图片展示
     *
     * @param linear_add_pic
     * @param itemData
     */
    private void addImages(FlowLayout linear_add_pic, DynamicDetailBean.JsonBean itemData) {
        // Rebuilds the photo grid: no images hides it, and 1 image uses a single-image layout.
        linear_add_pic.removeAllViews();
        if (itemData.getImageUris() == null || itemData.getImageUris().isEmpty()) {
            linear_add_pic.setVisibility(View.GONE);
        } else {
            if (itemData.getImageUris().size() == 1) {
                linear_add_pic.setVisibility(View.VISIBLE);
                View view = getLayoutInflater().inflate(R.layout.layout_image_one, linear_add_pic, false);
                view.setOnClickListener(new ImageClick(itemData.getImageUris().get(0), itemData.getImageUris()));
                ImageView image_dynamic_photo = (ImageView) view.findViewById(R.id.image_dynamic_photo);
                Image.load("http://host.example/images/" + itemData.getImageUris().get(0), image_dynamic_photo);
                linear_add_pic.addView(view);
            } else if (itemData.getImageUris().size() == 2) {
                linear_add_pic.setVisibility(View.VISIBLE);
                //listViewWidth
                int width = (int) ((listViewWidth - DvViewUtil.dp2px(15) * 2) / 2);
                int height = (int) ((width * 0.75f));
                for (int i = 0; i < itemData.getImageUris().size(); i++) {
                    linear_add_pic.addView(addMutiImage(linear_add_pic, itemData.getImageUris(), itemData.getImageUris().get(i), width, height));
                }
            } else if (itemData.getImageUris().size() == 4) {
                linear_add_pic.setVisibility(View.VISIBLE);
                //listViewWidth
                int width = (int) ((listViewWidth - DvViewUtil.dp2px(15) * 2) / 2);
                int height = (int) ((width * 0.75f));
                for (int i = 0; i < itemData.getImageUris().size(); i++) {
                    linear_add_pic.addView(addMutiImage(linear_add_pic, itemData.getImageUris(), itemData.getImageUris().get(i), width, height));
                }
            } else {
                linear_add_pic.setVisibility(View.VISIBLE);
                //listViewWidth
                int width = (int) ((listViewWidth - DvViewUtil.dp2px(15) * 2) / 3);
                int height = width;
                for (int i = 0; i < itemData.getImageUris().size(); i++) {
                    linear_add_pic.addView(addMutiImage(linear_add_pic, itemData.getImageUris(), itemData.getImageUris().get(i), width, height));
                }
            }
        }

    }

    /**
     * Inflating with the FlowLayout as parent but attach false yields layout params that can be
     * resized to w × h before the caller adds the view.
     */
    private View addMutiImage(FlowLayout linear_add_pic, List<String> imageUrls, String url, int w, int h) {
        View view = getLayoutInflater().inflate(R.layout.layout_image_four, linear_add_pic, false);
        // Each tile's click listener gets the whole list plus its own path, so the viewer can open
        // at the tapped image.
        view.setOnClickListener(new ImageClick(url, imageUrls));
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = h;
        layoutParams.width = w;
        view.setLayoutParams(layoutParams);
        ImageView image_dynamic_photo_one = (ImageView) view.findViewById(R.id.image_dynamic_photo_one);
        Image.load("http://host.example/images/" + url, image_dynamic_photo_one);
        return view;
    }

    /**
     * The forwardContent extra is written only when non-null, so onCreate reads null and shows the
     * plain layout.
     */
    public static void start(Context context, int dynamicID, boolean isInput, ForwardContent forwardContent) {
        Intent starter = new Intent(context, DynamicDetailsNewActivity.class);
        starter.putExtra("JUMP_ID", dynamicID);
        starter.putExtra("isInput", isInput);
        if (forwardContent != null)
            starter.putExtra("forwardContent", forwardContent);
        context.startActivity(starter);
    }

    /**
     * 点赞
     */
    private class LikeClickListner implements View.OnClickListener {

        /**
         * Holds the JsonBean of the detail loaded when the listener was bound; the counters are
         * updated on this object after a successful like or unlike.
         */
        private DynamicDetailBean.JsonBean itemData;

        public LikeClickListner(DynamicDetailBean.JsonBean itemData) {
            this.itemData = itemData;
        }

        @Override
        public void onClick(View v) {
            if (v instanceof CentralCheckTextView) {
                showProgressBar();
                // The toggle's checked state chooses the request: checked calls like/delete,
                // unchecked calls like/add, and the final value is captured for the callbacks.
                final boolean checked = ((CentralCheckTextView) v).isChecked();
                RequestParams params = new RequestParams();
                // For a forwarded post the like targets the original post's id.
                if (itemData.getForwardId() > 0) {
                    params.put("id", itemData.getDynamicId());
                } else {
                    params.put("id", itemData.getId());
                }
                String url;
                if (checked) {
                    url = Constants.getUrl("like/delete");
                } else {
                    url = Constants.getUrl("like/add");
                }
                HttpProcess.doPost("", url, params, new HttpListener<JSONObject>() {
                    @Override
                    public void onDone(Request<?> request, Map<String, String> headers, JSONObject result, DataType dataType) {
                        hiddenProgressBar();
                        if (!HttpUtil.httpDataVerify(result)) {
                            Utils.showToast(checked ? "取消点赞失败" : "点赞失败");
                            return;
                        }
                        // On success the cached like state and count are updated locally, the list
                        // scrolls to the header, and event code 2 (unlike) or 1 (like) is
                        // broadcast with the post id and forwardId.
                        if (checked) {
                            list_public.smoothScrollToPosition(0);
                            itemData.setLiked(false);
                            itemData.setLikeCount(itemData.getLikeCount() - 1);
                            Utils.showToast("取消点赞成功");
                            RxBus.get().post("DYMIC_ITEM_CHANGE", new AllDymicAdapter.DymicBeanChange(2, dynamicID,
                                    dynamicID, itemData.getForwardId()));
                        } else {
                            list_public.smoothScrollToPosition(0);
                            itemData.setLiked(true);
                            itemData.setLikeCount(itemData.getLikeCount() + 1);
                            Utils.showToast("点赞成功");
                            RxBus.get().post("DYMIC_ITEM_CHANGE", new AllDymicAdapter.DymicBeanChange(1, dynamicID,
                                    dynamicID, itemData.getForwardId()));
                        }
                        // Refresh reloads the detail, so the header and liker avatars are rebuilt
                        // from server data shortly after the local update.
                        refresh_public_view.autoRefresh(100);
                        // Immediately reflects the new count and state so the toggle does not wait
                        // for the refresh.
                        text_dynamic_lick.setText("" + itemData.getLikeCount());
                        text_dynamic_lick.setChecked(itemData.isLiked());

                    }

                    @Override
                    public void onRequestFailed(Request<?> request, HttpException httpException) {
                        hiddenProgressBar();
                        if (checked) {
                            Utils.showToast("取消点赞失败");
                        } else {
                            Utils.showToast("点赞失败");
                        }
                    }
                });
            }
        }
    }

    /**
     * 显示分享框
     *
     * @param parent
     */
    private void showShare(View parent, String imageUrl, String title, String content, String targetUrl) {
        // The popup and its dismiss listener, which restores full window alpha, are created once
        // and reused for later share taps.
        if (sharePop == null) {
            sharePop = publicShare.getPopWindow();
            sharePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Utils.backgroundAlpha(DynamicDetailsNewActivity.this, 1f);
                }
            });
        }
        // Share content is updated before showing, so the popup always carries the latest post
        // data.
        publicShare.shareData(imageUrl, title, content, targetUrl);
        // Acts as a toggle: a tap while the popup is showing dismisses it; otherwise it is shown
        // centred and the background is dimmed to 50% alpha.
        if (sharePop.isShowing()) {
            sharePop.dismiss();
        } else {
            sharePop.showAtLocation(parent, Gravity.CENTER, 0, 0);
            Utils.backgroundAlpha(this, 0.5f);
        }
    }

    //点击更多按钮事件
    private class MoreButtonClickListner implements View.OnClickListener {
        /**
         * The JsonBean captured when the listener was bound; its author id decides which action
         * the sheet offers.
         */
        private DynamicDetailBean.JsonBean itemData;

        public MoreButtonClickListner(DynamicDetailBean.JsonBean itemData) {
            this.itemData = itemData;
        }

        @Override
        public void onClick(View v) {
            DvActionSheet builder = new DvActionSheet(DynamicDetailsNewActivity.this).builder();
            builder.setCanceledOnTouchOutside(true);
            // The post's author gets "delete"; anyone else gets "report".
            if (itemData.getUserId() == UserMode.getInstance().getUser().getId()) {
                String text = "删除";
                builder.addSheetItem(text, DvActionSheet.SheetItemColor.Blue,
                        new DvActionSheet.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                //删除动态
                                RequestParams params = new RequestParams();
                                params.put("id", itemData.getId());
                                HttpProcess.doPost("", Constants.getUrl("dynamic/delete"), params,
                                        new HttpListener<JSONObject>() {
                                            @Override
                                            public void onDone(Request<?> request, Map<String, String> headers, JSONObject result, DataType dataType) {
                                                if (HttpUtil.httpDataVerify(result)) {
                                                    Utils.showToast("删除动态成功");
                                                    RxBus.get().post("DYMIC_ITEM_CHANGE",
                                                            new AllDymicAdapter.DymicBeanChange(3, dynamicID, dynamicID, 0));
                                                    // After a successful delete, event code 3 is
                                                    // broadcast and the screen closes, since the post no
                                                    // longer exists.
                                                    DynamicDetailsNewActivity.this.finish();
                                                } else {
                                                    Utils.showToast("删除动态失败");
                                                }
                                            }

                                            @Override
                                            public void onRequestFailed(Request<?> request, HttpException httpException) {
                                                Utils.showToast("删除动态失败");
                                            }
                                        });
                            }
                        });
            } else {
                String text = "举报";
                builder.addSheetItem(text, DvActionSheet.SheetItemColor.Red,
                        new DvActionSheet.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // A forwarded post is reported with TYPE_COMMENT and the forward
                                // id; a plain post with TYPE_DYNIMC and its own id.
                                if (itemData.getForwardId() > 0) {
                                    //如果有被转发的动态,类型为4-->转发的动态 传转发的动态ID
                                    ReportChoiceReasonActivity.start(DynamicDetailsNewActivity.this, ReportChoiceReasonActivity.TYPE_COMMENT, itemData.getForwardId());
                                } else {
                                    //普通动态,类型为3 传动态ID
                                    ReportChoiceReasonActivity.start(DynamicDetailsNewActivity.this, ReportChoiceReasonActivity.TYPE_DYNIMC, itemData.getId());
                                }
                            }
                        });
            }
            builder.show();
        }
    }

    /**
     * 点击图片
     */
    private class ImageClick implements View.OnClickListener {
        /**
         * currentImage is the tapped tile's relative path; imageUrls is the post's full list of
         * relative paths.
         */
        private String currentImage;
        private List<String> imageUrls;

        public ImageClick(String currentImage, List<String> imageUrls) {
            this.currentImage = currentImage;
            this.imageUrls = imageUrls;
        }

        @Override
        public void onClick(View view) {
            // Null or empty lists open nothing; otherwise every path gets the image base prefix
            // and the tapped path's index is found.
            if (imageUrls != null && !imageUrls.isEmpty()) {
                ArrayList<String> newImages = new ArrayList<String>(imageUrls.size());
                int currrentIndex = 0;
                for (int i = 0; i < imageUrls.size(); i++) {
                    String str = imageUrls.get(i);
                    newImages.add("http://host.example/images/" + str);
                    // No break here, so with duplicate paths the last match wins: tapping "a" in
                    // [a, b, a] opens index 2; if nothing matches, the index stays 0.
                    if (currentImage.equals(str)) {
                        currrentIndex = i;
                    }
                }
                // The viewer takes an array, so the prefixed list is copied into one of the same
                // size.
                String[] imagePaths = new String[newImages.size()];
                newImages.toArray(imagePaths);
                PictureViewerActivity.start(DynamicDetailsNewActivity.this, imagePaths, currrentIndex);
            }
        }
    }

}
