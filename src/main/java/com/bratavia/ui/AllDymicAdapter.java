/*
 * Binds a list of feed posts (DymicBean items) into ListView rows. A row shows either an original
 * post or a forwarded one; a forwarded row shows the original author and content in a nested
 * block. Row buttons like, delete, report, share or open the details screen. Like and delete
 * requests go through HttpProcess, and a verified reply posts a DymicBeanChange on the RxBus tag.
 * A subscription that lives while the ListView is attached applies each change to the matching
 * items and refreshes the list, so rows that show the same post stay in step. The ListView's
 * measured width is tracked so image grids can be sized to fit.
 */
package com.bratavia.ui;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bratavia.R;
import com.bratavia.context.Constants;
import com.bratavia.injector.module.UserMode;
import com.bratavia.injector.presenter.RxBus;
import com.bratavia.modle.ForwardContent;
import com.bratavia.modle.http.HttpListener;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.ui.adapter.SPViewHodler;
import com.bratavia.ui.adapter.SpBaseAdapter;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.ui.common.PublicShare;
import com.bratavia.ui.field.report.ReportChoiceReasonActivity;
import com.bratavia.ui.learn.dynamic.DynamicDetailsNewActivity;
import com.bratavia.ui.learn.dynamic.PictureViewerActivity;
import com.bratavia.ui.me.info.PublicUserInfoActivity;
import com.bratavia.ui.vip.VipTagUtil;
import com.bratavia.utils.Image;
import com.bratavia.utils.Utils;
import com.bratavia.widgets.CentralCheckTextView;
import com.bratavia.widgets.FlowLayout;
import com.dv.Utils.DvDateUtil;
import com.dv.Utils.DvViewUtil;
import com.dv.Widgets.DvActionSheet;
import com.dv.xdroid.base.Request;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class AllDymicAdapter extends SpBaseAdapter<DymicBean> {

    /**
     * RxBus tag that carries DymicBeanChange events. The like and delete callbacks below post on
     * it, and the subscription in initRegister listens on it.
     */
    public static final String DYMIC_ITEM_CHANGE = "DYMIC_ITEM_CHANGE";
    /**
     * Shared-content helper fetched once per adapter in the constructor. showShare gets its popup
     * from it and passes it the data to share before each show.
     */
    private PublicShare publicShare = null;
    /**
     * Share popup, created lazily on the first share tap and reused afterwards, so its dismiss
     * listener is attached only once.
     */
    private PopupWindow sharePop = null;
    /**
     * Last measured ListView width in pixels, read by addImages to size the grid cells. It stays 0
     * until the first global layout pass reports a width.
     */
    private int listViewWidth;
    private ListView listView;

    /**
     * Remembers the activity and list, then hooks the attach and detach callbacks. Those callbacks
     * need the listView field, so it must be set before initRegister runs.
     */
    public AllDymicAdapter(BaseActivity context, ListView listView) {
        super(context);
        baseActivity = context;
        this.listView = listView;
        publicShare = PublicShare.getInstance(context);
        initRegister();
    }

    /**
     * Activity used to start screens, show or hide the progress bar and dim the background. It is
     * set in the constructor and never changes afterwards.
     */
    private BaseActivity baseActivity;

    /**
     * Ties the width tracking and the RxBus subscription to the ListView's time on screen. Both
     * are added when the list is attached and removed when it is detached, so no events are
     * handled for a list that is off screen.
     */
    private void initRegister() {

        listView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            // Holds the observable from register() so that onViewDetachedFromWindow can unregister
            // the same instance.
            private Observable<DymicBeanChange> register;
            // Runs after each layout pass. It refreshes the rows only when the width has really
            // changed, such as on the first layout or a rotation, so addImages can recompute cell
            // sizes without rebinding on every pass.
            private ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int measuredWidth = listView.getMeasuredWidth();
                    if (measuredWidth != listViewWidth) {
                        listViewWidth = measuredWidth;
                        notifyDataSetChanged();
                    }
                }
            };

            @Override
            public void onViewAttachedToWindow(View v) {
                v.getViewTreeObserver().addOnGlobalLayoutListener(listener);
                // A new observable is registered on every attach. Detach unregisters it, so an
                // attach/detach cycle leaves one live subscription.
                register = RxBus.get().register(DYMIC_ITEM_CHANGE);
                // Events are handled on the main thread because they change the adapter's items
                // and call notifyDataSetChanged.
                register.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<DymicBeanChange>() {
                    @Override
                    public void call(DymicBeanChange dymicBeanChange) {
                        if (dymicBeanChange != null) {
                            switch (dymicBeanChange.getChangeType()) {
                                case DymicBeanChange.CANCEL_LIKE:
                                    // getAllDymicBeans matches both the post itself and any
                                    // forwards of it, so undoing a like lowers the count and
                                    // clears the liked flag on each row that shows that post.
                                    List<DymicBean> dymicBeens = getAllDymicBeans(dymicBeanChange.getDymicId());
                                    for (DymicBean dymicBean : dymicBeens) {
                                        dymicBean.setLikeCount(dymicBean.getLikeCount() - 1);
                                        dymicBean.setLiked(false);
                                    }
                                    notifyDataSetChanged();
                                    break;
                                // Deleting a forward (which is stored as a comment). The forward
                                // row whose forwardId equals the event's commentId is removed from
                                // the items; each other row of the same post gets one fewer
                                // comment. Removal is safe because the loop walks the separate
                                // list returned by getAllDymicBeans, not getItems().
                                case DymicBeanChange.DELTE_COMMENT: {
                                    List<DymicBean> allDymicBeans = getAllDymicBeans(dymicBeanChange.getDymicId());
                                    for (DymicBean dymicBean : allDymicBeans) {
                                        if (dymicBeanChange.commentId == dymicBean.getForwardId()) {
                                            getItems().remove(dymicBean);
                                        } else {
                                            dymicBean.setCommentCount(dymicBean.getCommentCount() - 1);
                                        }
                                    }
                                    notifyDataSetChanged();
                                }

                                break;
                                // Mirrors CANCEL_LIKE: each row of the post gains one like and is
                                // marked liked.
                                case DymicBeanChange.LIKE: {
                                    List<DymicBean> allDymicBeans = getAllDymicBeans(dymicBeanChange.getDymicId());
                                    for (DymicBean dymicBean : allDymicBeans) {
                                        dymicBean.setLikeCount(dymicBean.getLikeCount() + 1);
                                        dymicBean.setLiked(true);
                                    }
                                    notifyDataSetChanged();
                                }

                                break;
                                // A new comment adds one to commentCount on every row of the post.
                                // The reply button shows the sum of replyCount and commentCount.
                                case DymicBeanChange.COMMENT:
                                    List<DymicBean> allDymicBeans = getAllDymicBeans(dymicBeanChange.getDymicId());
                                    for (DymicBean dymicBean : allDymicBeans) {
                                        dymicBean.setCommentCount(dymicBean.getCommentCount() + 1);
                                    }
                                    notifyDataSetChanged();
                                    break;
                                // Only the first item whose own id matches is removed. Forward
                                // rows are matched through getDynamicId in getAllDymicBeans, and
                                // this case does not use that lookup.
                                case DymicBeanChange.DELTE_DYMIC: {
                                    DymicBean getDymicBeansById = getDymicBeansById(dymicBeanChange.getDymicId());
                                    getItems().remove(getDymicBeansById);
                                    notifyDataSetChanged();
                                }
                                break;
                            }
                        }
                    }
                });
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Undoes both registrations from onViewAttachedToWindow.
                v.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
                RxBus.get().unregister(DYMIC_ITEM_CHANGE, register);
            }
        });

    }

    /**
     * Linear search over the items by their own id. It returns the first match, or null when there
     * is none.
     */
    private DymicBean getDymicBeansById(int id) {
        DymicBean dymicBean = null;
        for (DymicBean bean : getItems()) {
            if (id == bean.getId()) {
                dymicBean = bean;
                break;
            }
        }
        return dymicBean;
    }

    /**
     * Collects every item whose id or dynamicId equals the given id. This covers the original post
     * and each forward that points to it. For example, id 7 matches a post with id 7 and a forward
     * with dynamicId 7. Returns an empty list when nothing matches.
     */
    private List<DymicBean> getAllDymicBeans(int id) {
        List<DymicBean> dymicBeens = new ArrayList<>(0);
        for (DymicBean dymicBean : getItems()) {
            if (id == dymicBean.getId() || id == dymicBean.getDynamicId()) {
                dymicBeens.add(dymicBean);
            }
        }
        return dymicBeens;
    }

    @Override
    public void bindData(int position, View convertView, final DymicBean itemData) {
        //初始化UI
        View dymic_op_layout = SPViewHodler.get(convertView, R.id.dymic_op_layout);
        dymic_op_layout.setVisibility(View.VISIBLE);
        TextView text_dymic_type = SPViewHodler.get(convertView, R.id.text_dymic_type);
        text_dymic_type.setVisibility(View.GONE);
        ImageView image_user_head = SPViewHodler.get(convertView, R.id.image_user_head);
        // The avatar file name from the item is appended to a fixed image base path. The same
        // pattern is used for every image in this class.
        Image.load("http://img.service.example/images/" + itemData.getUserAvatar(), image_user_head);
        image_user_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到用户详情
                PublicUserInfoActivity.start(baseActivity, itemData.getUserId());

            }
        });

        ImageView user_type = SPViewHodler.get(convertView, R.id.user_type);
        VipTagUtil.setTag(user_type, itemData.getUserType());

        TextView text_dynamic_item_name = SPViewHodler.get(convertView, R.id.text_dynamic_item_name);
        text_dynamic_item_name.setText(itemData.getUserName());
        TextView text_dynamic_title = SPViewHodler.get(convertView, R.id.text_dynamic_title);
        // Company and title are joined with a single space.
        text_dynamic_title.setText(itemData.getUserCompany() + " " + itemData.getUserTitle());

        // Picks a label for type codes 1 to 6. Type 1 is blank when the post is by the logged-in
        // user. Any other code leaves whatever text the recycled view already had.
        switch (itemData.getType()) {
            case 1:
                if (UserMode.getInstance().getUser().getId() == itemData.getUserId()) {
                    text_dymic_type.setText("");
                } else {
                    text_dymic_type.setText("同学");
                }

                break;
            case 2: //线下活动
                text_dymic_type.setText("线下活动");
                break;
            case 3:  //线下课程
                text_dymic_type.setText("线下课程");
                break;
            case 4:  //圈层活动
                text_dymic_type.setText("圈层活动");
                break;
            case 5:  //思想汇
                text_dymic_type.setText("思想汇");
                break;
            case 6:  //微课堂
                text_dymic_type.setText("微课堂");
                break;
        }
        TextView text_dynamic_item_send_time = SPViewHodler.get(convertView, R.id.text_dynamic_item_send_time);
        // Formats the creation time as a relative, friendly time for display.
        text_dynamic_item_send_time.setText(DvDateUtil.getFriendTime(itemData.getCreateTime(), baseActivity));

        View forward_dymic_layout = SPViewHodler.get(convertView, R.id.forward_dymic_layout);
        View normal_dymic_layout = SPViewHodler.get(convertView, R.id.normal_dymic_layout);

        TextView text_dynamic_item_content = SPViewHodler.get(convertView, R.id.text_dynamic_item_content);
        text_dynamic_item_content.setText(itemData.getContent());
        // Content is cut to four lines and ends with an ellipsis. The full text is on the details
        // screen.
        text_dynamic_item_content.setMaxLines(4);

        text_dynamic_item_content.setEllipsize(TextUtils.TruncateAt.END);


        // A positive forwardId marks a forward. The nested block shows the original post, and
        // tapping it opens the original's details through dynamicId.
        if (itemData.getForwardId() > 0) {
            forward_dymic_layout.setVisibility(View.VISIBLE);
            forward_dymic_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DynamicDetailsNewActivity.start(baseActivity, itemData.getDynamicId(), false, null);
                }
            });
            normal_dymic_layout.setVisibility(View.GONE);

            ImageView forward_dymic_user_header = SPViewHodler.get(convertView, R.id.forward_dymic_user_header);
            ImageView forward_user_type = SPViewHodler.get(convertView, R.id.forward_user_type);
            TextView forward_dymic_user_name = SPViewHodler.get(convertView, R.id.forward_dymic_user_name);
            TextView forward_dymic_content = SPViewHodler.get(convertView, R.id.forward_dymic_content);

            Image.show("http://img.service.example/images/" + itemData.getDynamicUserAvatar(), forward_dymic_user_header);
            VipTagUtil.setTag(forward_user_type, itemData.getDynamicUserType());

            forward_dymic_user_name.setText(itemData.getDynamicUserName());
            forward_dymic_content.setText(itemData.getDynamicContent());

            // Forwards never show the address line. This must be hidden here because the row may
            // have been showing an address before it was recycled.
            SPViewHodler.get(convertView, R.id.linear_danamic_address).setVisibility(View.GONE);


        } else {
            forward_dymic_layout.setVisibility(View.GONE);
            // Clears the listener a previous forward bind may have left on this recycled view.
            forward_dymic_layout.setOnClickListener(null);
            normal_dymic_layout.setVisibility(View.VISIBLE);

            FlowLayout linear_add_pic = SPViewHodler.get(convertView, R.id.linear_add_pic);
            // 添加图片
            addImages(linear_add_pic, itemData);

            TextView text_dynamic_address = SPViewHodler.get(convertView, R.id.text_dynamic_address);
            View linear_danamic_address = SPViewHodler.get(convertView, R.id.linear_danamic_address);
            // TextUtils.isEmpty already treats null as empty, so the address is shown only when it
            // has text.
            if (itemData.getAddress() != null && !TextUtils.isEmpty(itemData.getAddress())) {
                linear_danamic_address.setVisibility(View.VISIBLE);
                text_dynamic_address.setText(itemData.getAddress());
            } else {
                linear_danamic_address.setVisibility(View.GONE);
            }


            View dymic_desc_layout = SPViewHodler.get(convertView, R.id.dymic_desc_layout);
            ImageView dymic_desc_image_view = SPViewHodler.get(convertView, R.id.dymic_desc_image_view);
            TextView text_dynamic_course_finish = SPViewHodler.get(convertView, R.id.text_dynamic_course_finish);
            // Types 5 and 6 select a different icon for the description block and show the item's
            // type name.
            if (itemData.getType() == 6 || itemData.getType() == 5) {
                dymic_desc_layout.setVisibility(View.VISIBLE);
                if (itemData.getType() == 5) {
                    dymic_desc_image_view.setImageResource(R.mipmap.icon_send_dymic_think);
                    text_dynamic_course_finish.setText(itemData.getTypeName());
                } else {
                    dymic_desc_image_view.setImageResource(R.mipmap.icon_course_finish);
                    text_dynamic_course_finish.setText(itemData.getTypeName());
                }
            } else {
                dymic_desc_layout.setVisibility(View.GONE);
            }
            dymic_desc_layout.setVisibility(View.GONE);
        }

        final CentralCheckTextView text_dynamic_lick = SPViewHodler.get(convertView, R.id.text_dynamic_lick);
        CentralCheckTextView text_dynamic_replay = SPViewHodler.get(convertView, R.id.text_dynamic_replay);
        // The like count and checked state come from the item, which event handling changes. The
        // click listener below reads the checked state to decide between adding and removing a
        // like.
        text_dynamic_lick.setText(itemData.getLikeCount() + "");
        text_dynamic_lick.setChecked(itemData.isLiked());
        // The reply badge shows replyCount plus commentCount; for example, 2 replies and 3
        // comments show 5.
        text_dynamic_replay.setText((itemData.getReplyCount() + itemData.getCommentCount()) + "");
        text_dynamic_lick.setOnClickListener(new LikeClickListner(itemData));
        text_dynamic_replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A forward opens the original post by dynamicId and passes forward content built
                // from this item. An original post opens by its own id with no forward content.
                if (itemData.getForwardId() > 0) {
                    DynamicDetailsNewActivity.start(baseActivity, itemData.getDynamicId(), true, ForwardContent.getForwardContentFromDymicBean(itemData));

                } else {
                    DynamicDetailsNewActivity.start(baseActivity, itemData.getId(), true, null);

                }
            }
        });

        SPViewHodler.get(convertView, R.id.image_dynamic_more).setOnClickListener(new MoreButtonClickListner(itemData));
        // For a forward, the share title, text, avatar and link all switch to the original author
        // and post, so shares always point at the original.
        SPViewHodler.get(convertView, R.id.image_dynamic_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String shareTitle = "分享一条" + itemData.getUserName() + "的动态";
                String shareContent = itemData.getContent();
                String shareImage = "http://img.service.example/images/" + itemData.getUserAvatar();
                String shareUrl = "http://img.service.example//mob/share/share-dynamic.html?id=" + itemData.getId();
                if (itemData.getForwardId() > 0) {
                    shareTitle = "分享一条" + itemData.getDynamicUserName() + "的动态";
                    shareContent = itemData.getDynamicContent();
                    shareImage = "http://img.service.example/images/" + itemData.getDynamicUserAvatar();
                    shareUrl = "http://img.service.example//mob/share/share-dynamic.html?id=" + itemData.getDynamicId();
                }
                showShare(v, shareImage, shareTitle, shareContent, shareUrl);
            }
        });
    }


    /**
     * Likes or unlikes the post that a row shows. For a forward the request targets the original
     * through dynamicId, so the like counts on the original post.
     */
    private class LikeClickListner implements View.OnClickListener {
        private DymicBean itemData;

        public LikeClickListner(DymicBean itemData) {
            this.itemData = itemData;
        }

        @Override
        public void onClick(View v) {
            // Only a CentralCheckTextView carries the checked state, so any other view is ignored.
            if (v instanceof CentralCheckTextView) {
                baseActivity.showProgressBar();
                // The checked state is read once, before the request starts. Both callbacks use it
                // to choose the messages and the event type.
                final boolean checked = ((CentralCheckTextView) v).isChecked();
                RequestParams params = new RequestParams();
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
                        baseActivity.hiddenProgressBar();
                        // A reply that fails HttpUtil.httpDataVerify is treated like a network
                        // failure: a toast is shown and no event is posted.
                        if (!HttpUtil.httpDataVerify(result)) {
                            Utils.showToast(checked ? "取消点赞失败" : "点赞失败");
                            return;
                        }
                        if (checked) {
                            Utils.showToast("取消点赞成功");
                            if (itemData.getForwardId() > 0) {
                                // The event's dymicId is the original's id for forwards and the
                                // item's own id otherwise. The subscriber then updates every row
                                // of that post, and forward rows are included.
                                RxBus.get().post(DYMIC_ITEM_CHANGE, new DymicBeanChange(DymicBeanChange.CANCEL_LIKE, itemData.getId(), itemData.getDynamicId(), itemData.getForwardId()));
                            } else {
                                RxBus.get().post(DYMIC_ITEM_CHANGE, new DymicBeanChange(DymicBeanChange.CANCEL_LIKE, itemData.getId(), itemData.getId(), itemData.getForwardId()));
                            }
                        } else {
                            Utils.showToast("点赞成功");
                            if (itemData.getForwardId() > 0) {
                                RxBus.get().post(DYMIC_ITEM_CHANGE, new DymicBeanChange(DymicBeanChange.LIKE, itemData.getId(), itemData.getDynamicId(), itemData.getForwardId()));
                            } else {
                                RxBus.get().post(DYMIC_ITEM_CHANGE, new DymicBeanChange(DymicBeanChange.LIKE, itemData.getId(), itemData.getId(), itemData.getForwardId()));
                            }
                        }
                        // Refreshes the list here as well as in the subscriber. This covers the
                        // case where no subscription is live because the list is detached.
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onRequestFailed(Request<?> request, HttpException httpException) {
                        // The progress bar shown at the start of the click is hidden on both the
                        // success path and the failure path.
                        baseActivity.hiddenProgressBar();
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
     * Opens an action sheet. The post's owner gets a delete entry and everyone else gets a report
     * entry.
     */
    private class MoreButtonClickListner implements View.OnClickListener {
        private DymicBean itemData;

        public MoreButtonClickListner(DymicBean itemData) {
            this.itemData = itemData;
        }

        @Override
        public void onClick(View v) {
            DvActionSheet builder = new DvActionSheet(baseActivity).builder();
            builder.setCanceledOnTouchOutside(true);
            // Ownership is decided by comparing the item's userId with the logged-in user's id.
            if (itemData.getUserId() == UserMode.getInstance().getUser().getId()) {
                builder.addSheetItem(itemData.getForwardId() > 0 ? "删除" : "删除", DvActionSheet.SheetItemColor.Blue,
                        new DvActionSheet.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // A forward is deleted as a comment through its forwardId. The
                                // event carries the original's id as dymicId and the forwardId as
                                // commentId, so the DELTE_COMMENT handler can find the row to
                                // remove.
                                if (itemData.getForwardId() > 0) {
                                    baseActivity.showProgressBar();
                                    RequestParams params = new RequestParams();
                                    params.put("id", itemData.getForwardId());
                                    HttpProcess.doPost("", Constants.getUrl("comment/delete"), params, new HttpListener<JSONObject>() {
                                        @Override
                                        public void onDone(Request<?> request, Map<String, String> headers, JSONObject result, DataType dataType) {
                                            baseActivity.hiddenProgressBar();
                                            if (HttpUtil.httpDataVerify(result)) {
                                                Utils.showToast("删除成功");
                                                RxBus.get().post(DYMIC_ITEM_CHANGE, new DymicBeanChange(DymicBeanChange.DELTE_COMMENT, itemData.getId(), itemData.getDynamicId(), itemData.getForwardId()));
                                            } else {
                                                Utils.showToast("删除失败");
                                            }
                                        }

                                        @Override
                                        public void onRequestFailed(Request<?> request, HttpException httpException) {
                                            baseActivity.hiddenProgressBar();
                                            Utils.showToast("删除失败");
                                        }
                                    });

                                } else {
                                    // An original post is deleted by its own id. The DELTE_DYMIC
                                    // event then removes the row whose id matches.
                                    baseActivity.showProgressBar();
                                    RequestParams params = new RequestParams();
                                    params.put("id", itemData.getId());
                                    HttpProcess.doPost("", Constants.getUrl("dynamic/delete"), params, new HttpListener<JSONObject>() {
                                        @Override
                                        public void onDone(Request<?> request, Map<String, String> headers, JSONObject result, DataType dataType) {
                                            baseActivity.hiddenProgressBar();
                                            if (HttpUtil.httpDataVerify(result)) {
                                                Utils.showToast("删除成功");
                                                RxBus.get().post(DYMIC_ITEM_CHANGE, new DymicBeanChange(DymicBeanChange.DELTE_DYMIC, itemData.getId(), itemData.getId(), itemData.getForwardId()));

                                            } else {
                                                Utils.showToast("删除失败");
                                            }
                                        }

                                        @Override
                                        public void onRequestFailed(Request<?> request, HttpException httpException) {
                                            baseActivity.hiddenProgressBar();
                                            Utils.showToast("删除失败");
                                        }
                                    });
                                }
                            }
                        });
            } else {
                builder.addSheetItem("举报", DvActionSheet.SheetItemColor.Red,
                        new DvActionSheet.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // A forward is reported as a comment through forwardId, and an
                                // original post is reported as a dynamic through its id.
                                if (itemData.getForwardId() > 0) { //举报评论
                                    ReportChoiceReasonActivity.start(baseActivity, ReportChoiceReasonActivity.TYPE_COMMENT, itemData.getForwardId());
                                } else { //举报动态
                                    ReportChoiceReasonActivity.start(baseActivity, ReportChoiceReasonActivity.TYPE_DYNIMC, itemData.getId());
                                }
                            }
                        });
            }

            builder.show();
        }
    }

    /**
     * Updates the share data first, then toggles the popup: if it is showing it is dismissed,
     * otherwise it is shown centred over the window. The activity background is dimmed to 0.5, and
     * the dismiss listener sets it back to 1 however the popup closes.
     */
    private void showShare(View view, String shareImage, String shareTitle, String shareContent, String shareUrl) {

        // Runs once. Later calls reuse the same popup and the listener already attached to it.
        if (sharePop == null) {
            sharePop = publicShare.getPopWindow();
            sharePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Utils.backgroundAlpha(baseActivity, 1f);
                }
            });
        }
        publicShare.shareData(shareImage, shareTitle, shareContent, shareUrl);
        if (sharePop.isShowing()) {
            sharePop.dismiss();
        } else {
            sharePop.showAtLocation(view,
                    Gravity.CENTER, 0, 0);
            Utils.backgroundAlpha(baseActivity, 0.5f);
        }
    }

    /**
     * Rebuilds the image block. It clears the views from a recycled row first, then lays out by
     * image count: one image uses its own layout, two or four use two columns at a 4:3 ratio, and
     * any other count uses three square columns.
     */
    private void addImages(FlowLayout linear_add_pic, DymicBean itemData) {
        linear_add_pic.removeAllViews();
        // A null or empty list hides the whole block.
        if (itemData.getImageUris() == null || itemData.getImageUris().isEmpty()) {
            linear_add_pic.setVisibility(View.GONE);
        } else {
            View view;
            if (itemData.getImageUris().size() == 1) {
                linear_add_pic.setVisibility(View.VISIBLE);
                // A single image keeps the size from its own layout, so listViewWidth is not
                // needed here.
                view = inflater.inflate(R.layout.layout_image_one, linear_add_pic, false);
                view.setOnClickListener(new ImageClick(itemData.getImageUris().get(0), itemData.getImageUris()));
                ImageView image_dynamic_photo = (ImageView) view.findViewById(R.id.image_dynamic_photo);
                Image.load("http://img.service.example/images/" + itemData.getImageUris().get(0), image_dynamic_photo);
                linear_add_pic.addView(view);
            } else if (itemData.getImageUris().size() == 2) {
                linear_add_pic.setVisibility(View.VISIBLE);
                // Cell width is the list width minus 15 dp on each side, split into two. For
                // example, a width of 1080 px with 15 dp equal to 45 px gives (1080 - 90) / 2 =
                // 495, and the height is 0.75 × 495, truncated to 371.
                int width = (int) (listViewWidth - DvViewUtil.dp2px(15) * 2) / 2;
                int height = (int) (0.75f * width);
                for (int i = 0; i < itemData.getImageUris().size(); i++) {
                    linear_add_pic.addView(addMutiImage(linear_add_pic, itemData.getImageUris(), itemData.getImageUris().get(i), width, height));
                }
            } else if (itemData.getImageUris().size() == 4) {
                linear_add_pic.setVisibility(View.VISIBLE);
                // Same two-column sizing as the two-image case, so four images form a 2 by 2 grid.
                int width = (int) (listViewWidth - DvViewUtil.dp2px(15) * 2) / 2;
                int height = (int) (0.75f * width);
                for (int i = 0; i < itemData.getImageUris().size(); i++) {
                    linear_add_pic.addView(addMutiImage(linear_add_pic, itemData.getImageUris(), itemData.getImageUris().get(i), width, height));
                }
            } else {
                linear_add_pic.setVisibility(View.VISIBLE);
                // Three columns with square cells. Using the same 1080 px and 45 px figures, (1080
                // - 90) / 3 = 330 for both width and height.
                int width = (int) (listViewWidth - DvViewUtil.dp2px(15) * 2) / 3;
                int height = width;
                for (int i = 0; i < itemData.getImageUris().size(); i++) {
                    linear_add_pic.addView(addMutiImage(linear_add_pic, itemData.getImageUris(), itemData.getImageUris().get(i), width, height));


                }
            }
        }
    }

    /**
     * Inflates one grid cell and forces it to the given size. It wires a tap to open the viewer at
     * this image and loads the image. The caller adds the returned view to the layout.
     */
    private View addMutiImage(FlowLayout linear_add_pic, List<String> imageUrls, String url, int w, int h) {
        View view;
        view = inflater.inflate(R.layout.layout_image_four, linear_add_pic, false);
        ImageClick imageClick = new ImageClick(url, imageUrls);
        view.setOnClickListener(imageClick);
        // The inflated view's layout params come from inflating with the parent and attachToRoot
        // false, so they are present and can be resized here.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = h;
        layoutParams.width = w;
        view.setLayoutParams(layoutParams);
        ImageView image_dynamic_photo_one = (ImageView) view.findViewById(R.id.image_dynamic_photo_one);
        Image.load("http://img.service.example/images/" + url, image_dynamic_photo_one);
        return view;
    }

    /**
     * Opens the picture viewer over all of a post's images, starting at the tapped one.
     */
    private class ImageClick implements View.OnClickListener {
        private String currentImage;
        private List<String> imageUrls;

        public ImageClick(String currentImage, List<String> imageUrls) {
            this.currentImage = currentImage;
            this.imageUrls = imageUrls;
        }

        @Override
        public void onClick(View v) {
            if (imageUrls != null && !imageUrls.isEmpty()) {
                String str;
                ArrayList<String> newImages = new ArrayList<>(imageUrls.size());
                int currrentIndex = 0;
                // Builds full image paths and finds the tapped image's index by matching the raw
                // name. The loop does not stop early, so with duplicate names the last match wins;
                // with no match the viewer starts at index 0.
                for (int i = 0; i < imageUrls.size(); i++) {
                    str = imageUrls.get(i);
                    newImages.add("http://img.service.example/images/" + str);
                    if (currentImage.equals(str)) {
                        currrentIndex = i;
                    }
                }
                String[] imagePaths = new String[newImages.size()];
                newImages.toArray(imagePaths);
                PictureViewerActivity.start(baseActivity, imagePaths, currrentIndex);

            }

        }
    }

    @Override
    public View getConvertView(int position, View convertView, ViewGroup parent) {
        return convertView == null ? inflater.inflate(R.layout.adapter_dynamic_course, parent, false) : convertView;
    }

    /**
     * Event sent on DYMIC_ITEM_CHANGE. changeType selects the handler through the five constants,
     * dymicId names the post whose rows change, and commentId names the forward row to remove on
     * DELTE_COMMENT.
     */
    public static class DymicBeanChange {
        public static final int LIKE = 1;
        public static final int CANCEL_LIKE = 2;
        public static final int DELTE_DYMIC = 3;
        public static final int COMMENT = 4;
        public static final int DELTE_COMMENT = 5;
        private int changeType = 0;
        /**
         * Filled from the item's forwardId when an event is posted. The DELTE_COMMENT handler
         * compares it with each row's forwardId.
         */
        private int commentId = 0;//如果是删除评论

        public int getCommentId() {
            return commentId;
        }

        public void setCommentId(int commentId) {
            this.commentId = commentId;
        }

        public int getDymicId() {
            return dymicId;
        }

        public void setDymicId(int dymicId) {
            this.dymicId = dymicId;
        }

        private int dymicId = 0;

        public int getChangeType() {
            return changeType;
        }

        /**
         * The arguments are, in order, type, the item's own id, the target post id and the forward
         * id. The handlers in this class read only the type, dymicId and commentId.
         */
        public DymicBeanChange(int changeType, int id, int dymicId, int commentId) {
            this.changeType = changeType;
            this.id = id;
            this.dymicId = dymicId;
            this.commentId = commentId;
        }

        public void setChangeType(int changeType) {
            this.changeType = changeType;
        }

        /**
         * The id of the row where the action was taken. For an original post it equals dymicId.
         */
        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
