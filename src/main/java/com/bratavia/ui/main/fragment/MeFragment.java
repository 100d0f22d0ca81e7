/*
 * Shows the signed-in user's profile screen and routes taps on its rows to other screens. On init
 * and on each resume, getNetData posts to the home endpoint. A verified reply is parsed into bean,
 * which fills the avatar, name, job line, counts and member label, and also refreshes Constants,
 * the cached user and the stored phone. onClick dispatches on the tapped view's id. Two of its
 * cases read bean and do nothing until a reply has arrived. The share case fills the share fields
 * and hands them to showShare, which lazily creates one popup and toggles it, dimming the window
 * while the popup is shown.
 */
package com.bratavia.ui.main.fragment;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bratavia.R;
import com.bratavia.context.Constants;
import com.bratavia.entity.MeBean;
import com.bratavia.entity.User;
import com.bratavia.injector.module.UserMode;
import com.bratavia.modle.http.HttpListener;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.ui.base.BaseFragment;
import com.bratavia.ui.common.PublicShare;
import com.bratavia.ui.find.meSignup.MeSignupActivity;
import com.bratavia.ui.find.serach.SearchActivity;
import com.bratavia.ui.learn.dynamic.DynamicListActivity;
import com.bratavia.ui.learn.overviewcourse.CourseOverviewActivity;
import com.bratavia.ui.me.MeClassMateActivity;
import com.bratavia.ui.me.MeGroupActivity;
import com.bratavia.ui.me.SeeHistroyActivity;
import com.bratavia.ui.me.info.PublicUserInfoActivity;
import com.bratavia.ui.me.set.SetActivity;
import com.bratavia.ui.vip.AsVipActivity;
import com.bratavia.ui.vip.VipTagUtil;
import com.bratavia.utils.Image;
import com.bratavia.utils.Utils;
import com.dv.Utils.DvDialog;
import com.dv.Utils.DvGsonUtil;
import com.dv.Utils.DvSharedPreferences;
import com.dv.xdroid.base.Request;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Map;

import org.json.JSONObject;

public class MeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Holds the last verified profile response. It stays null until the first successful reply,
     * which is why the share and dynamic cases of onClick check it before reading it.
     */
    private MeBean bean = null;
    AlertDialog alertDialog;
    @Bind(R.id.create_group_tv)
    TextView create_group_tv;
    @Bind(R.id.load_url_tv)
    TextView load_url_tv;
    @Bind(R.id.my_group_tv)
    TextView my_group_tv;
    @Bind(R.id.me_set_rl)
    RelativeLayout mMeSet;
    @Bind(R.id.me_info_ll)
    LinearLayout me_info_ll;
    @Bind(R.id.relative_me_signup)
    RelativeLayout mMeSignup;
    @Bind(R.id.me_info_cr)
    CircleImageView me_info_cr;
    @Bind(R.id.me_name_tv)
    TextView me_name_tv;
    @Bind(R.id.me_job_tv)
    TextView me_job_tv;
    @Bind(R.id.me_auth_tv)
    TextView me_auth_tv;
    @Bind(R.id.me_authentication_rl)
    RelativeLayout me_authentication_rl;
    @Bind(R.id.is_auth_iv)
    ImageView is_auth_iv;
    @Bind(R.id.me_group_layout)
    View me_group_layout;
    @Bind(R.id.me_classmate_layout)
    View me_classmate_layout;
    @Bind(R.id.relative_me_dynamic)
    View relative_me_dynamic;
    @Bind(R.id.relative_learn_overview)
    RelativeLayout mLeranOverview;
    @Bind(R.id.text_my_classmate)
    TextView text_my_classmate;
    @Bind(R.id.text_my_spheres)
    TextView text_my_spheres;
    @Bind(R.id.text_my_dynamic)
    TextView text_my_dynamic;
    @Bind(R.id.text_my_shop)
    TextView text_my_shop;
    @Bind(R.id.image_toolsbar_search)
    ImageView image_toolsbar_search;
    @Bind(R.id.text_memeber)
    TextView text_memeber;
    @Bind(R.id.relative_me_history)
    RelativeLayout relative_me_history;
    @Bind(R.id.relative_me_businesscollege)
    RelativeLayout relative_me_businesscollege;
    @Bind(R.id.text_share)
    TextView text_share;

    /**
     * The caller's Bundle is stored as the fragment arguments. Nothing in this class reads them
     * back.
     */
    public static MeFragment newInstance(Bundle args) {
        MeFragment fragment = new MeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void init() {
        // Order matters. publicShare is assigned before any click listener is registered, so every
        // tap that can reach showShare finds it non-null.
        getNetData();
        publicShare = PublicShare.getInstance(getContext());
        //注册
        create_group_tv.setOnClickListener(this);
        load_url_tv.setOnClickListener(this);
        my_group_tv.setOnClickListener(this);
        mMeSet.setOnClickListener(this);
        me_info_ll.setOnClickListener(this);
        me_authentication_rl.setOnClickListener(this);
        mMeSignup.setOnClickListener(this);
        mLeranOverview.setOnClickListener(this);
        // These three layouts are plain View fields, and any View accepts a click listener the
        // same way.
        me_classmate_layout.setOnClickListener(this);
        me_group_layout.setOnClickListener(this);
        relative_me_dynamic.setOnClickListener(this);
        image_toolsbar_search.setOnClickListener(this);
        text_memeber.setOnClickListener(this);
        relative_me_history.setOnClickListener(this);
        relative_me_businesscollege.setOnClickListener(this);
        text_share.setOnClickListener(this);
    }

    private static final String BALCK_LIST = "black_list";



    /**
     * Loads the profile and counts and writes them into the bound views and into shared state. It
     * is called from both init and onResume.
     */
    private void getNetData() {
        RequestParams params = new RequestParams();
        // Posts an empty parameter set to the home endpoint. BALCK_LIST is passed as the first
        // argument of doPost, and the reply is handled by the anonymous listener below.
        HttpProcess.doPost(BALCK_LIST, "http://api.server.example/app/my/home", params, new HttpListener<JSONObject>() {
            @Override
            public void onDone(Request<?> request, Map<String, String> headers, JSONObject result, DataType dataType) {
                super.onDone(request, headers, result, dataType);
                // Only a result that passes HttpUtil.httpDataVerify is parsed. Any other result
                // goes to the else branch, and the views keep what they showed before.
                if (HttpUtil.httpDataVerify(result)) {
                    bean = DvGsonUtil.getInstance().getEntity(MeBean.class, result.toString());
                    // The id and name are copied into static Constants so that code without access
                    // to bean can read them, such as the me_info_ll case in onClick.
                    Constants.USER_ID = bean.getJson().getProfile().getId();
                    Constants.USER_NAME = bean.getJson().getProfile().getName();
                    // Only the name and avatar of the cached user are replaced before it is saved
                    // back. Its other properties are left as they were.
                    User.UserBean user = UserMode.getInstance().getUser();
                    user.setName(bean.getJson().getProfile().getName());
                    user.setAvatar(bean.getJson().getProfile().getAvatar());
                    UserMode.getInstance().setUserData(user);
                    DvSharedPreferences.setString("phone", bean.getJson().getProfile().getPhone());
                    //加载头像
                    Image.load("http://api.server.example/images/" + bean.getJson().getProfile().getAvatar(), me_info_cr);
                    me_name_tv.setText(bean.getJson().getProfile().getName());
                    //设置参数
                    text_my_classmate.setText(bean.getJson().getFriendCount() + "     ");
                    text_my_spheres.setText(bean.getJson().getGroupCount() + "     ");
                    text_my_dynamic.setText(bean.getJson().getDynamicCount() + "     ");
                    text_my_shop.setText(bean.getJson().getActivityCount() + "");
                    // The job line is the company, two spaces, then the title. A null company or
                    // title is concatenated as the text "null".
                    me_job_tv.setText(bean.getJson().getProfile().getCompany() + "  " + bean.getJson().getProfile().getTitle());
                    // The same profile type value drives both the badge set by VipTagUtil here and
                    // the member label chosen below.
                    VipTagUtil.setTag(is_auth_iv, bean.getJson().getProfile().getType());
                    //设置是否是认证学员显示不同字
                    switch (bean.getJson().getProfile().getType()) {
                        case 2:
                            text_memeber.setText("成为学员");
                            break;
                        case 12:
                            text_memeber.setText("成为学员");
                            break;
                        case 14:
                            text_memeber.setText("成为铁杆学员");
                            break;
                        case 16:
                            text_memeber.setText("查看学员特权");
                            break;
                        case 24:
                            text_memeber.setText("成为学员");
                            break;
                        case 30:
                            text_memeber.setText("成为学员");
                            break;
                        case 36:
                            text_memeber.setText("成为学员");
                            break;
                        default:
                            text_memeber.setText("成为学员");
                            break;
                    }
                } else {
                    // An unverified result is passed to HttpUtil.httpShowMsg, and bean keeps its
                    // previous value, which may still be null.
                    HttpUtil.httpShowMsg(result);
                }
            }

            @Override
            public void onRequestFailed(Request<?> request, HttpException httpException) {
                super.onRequestFailed(request, httpException);
            }

            @Override
            public void onRequestFinish(Request<?> request, Map<String, String> headers, JSONObject result) {
                super.onRequestFinish(request, headers, result);
            }
        });
    }

    @Override
    public void onResume() {
        // The profile is fetched again on every resume, so the name, avatar and counts are
        // reloaded each time the fragment comes back into view.
        super.onResume();
        getNetData();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the tapped view. Ids registered in init that have no case here,
        // such as create_group_tv or me_authentication_rl, pass through with no action.
        switch (v.getId()) {
            case R.id.image_toolsbar_search:
                SearchActivity.start(getContext());
                break;
            case R.id.me_info_ll:
                // Constants.USER_ID is whatever the last verified getNetData reply stored. Before
                // any such reply it holds Constants' own value.
                PublicUserInfoActivity.start(getContext(), Constants.USER_ID);
                break;
            case R.id.text_memeber:
                AsVipActivity.start(getContext());
                break;
            case R.id.text_share:
                // Before the first verified reply there is nothing to build the share from, so the
                // tap is ignored.
                if (bean == null) {
                    break;
                }
                // The title, content, link and image are stored in the share fields and then
                // passed to showShare. The link and image are built from the profile id and the
                // avatar name.
                shareTitle = "我是【" + bean.getJson().getProfile().getCompany() + "】的【" + bean.getJson().getProfile().getName() + "】邀请你来BossApp";
                shareContent = "我在BossApp上结识了许多位好友，快来BossApp感受专业的EMBA课程，积累更多boss人脉。";
                shareTargetUrl = "http://api.server.example//mobile/studentInvite.html?id=" + bean.getJson().getProfile().getId();
                shareImage = "http://api.server.example/images/" + bean.getJson().getProfile().getAvatar();
                showShare(text_share, shareImage, shareTitle, shareContent, shareTargetUrl);
                break;
            case R.id.me_classmate_layout:
                MeClassMateActivity.start(getActivity());
                break;
            case R.id.me_group_layout:
                MeGroupActivity.start(getActivity());
                break;
            case R.id.relative_me_history:
                SeeHistroyActivity.start(getContext());
                break;
            case R.id.relative_learn_overview:
                CourseOverviewActivity.start(getContext());
                break;
            case R.id.relative_me_dynamic:
                if (bean == null) {
                    break;
                }
                // Opens the dynamic list for the user's own profile id, which is why bean must be
                // present.
                DynamicListActivity.start(getContext(), 1, bean.getJson().getProfile().getId(),false,"");
                break;
            case R.id.relative_me_businesscollege:
                // The dialog only shows a message. Its button listener has an empty body and adds
                // nothing beyond what DvDialog itself does.
                DvDialog.UIAlter(getContext(), "我的商学院", "我们的工程师正在加班开发中，敬请期待！", "确定",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
                break;
            case R.id.relative_me_signup:
                MeSignupActivity.start(getContext());
                break;
            case R.id.me_set_rl:
                SetActivity.start(getContext());
                break;
        }
    }
    private String shareImage;
    private String shareTitle = null;
    private String shareContent = null;
    private String shareTargetUrl = null;
    private PublicShare publicShare;
    private PopupWindow sharePop = null;
    /**
     * Opens the share popup, or closes it if it is already open. Callers must run after init,
     * since publicShare is set there.
     */
    private void showShare(View view, String shareImage, String shareTitle, String shareContet, String shareUrl) {
        // The popup is fetched from publicShare once and reused on every later call, so the
        // dismiss listener is attached only once.
        if (sharePop == null) {
            sharePop = publicShare.getPopWindow();
            sharePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Any dismissal restores full window opacity, undoing the 0.5 dim applied when
                    // the popup was shown.
                    Utils.backgroundAlpha(getActivity(), 1f);
                }
            });
        }

        // The share data is pushed on every call, including a call that ends by closing the popup,
        // so the next share uses the latest values.
        PublicShare.shareData(shareImage, shareTitle, shareContet, shareUrl);


        // The popup acts as a toggle: a tap while it is showing closes it, and a tap while it is
        // hidden shows it centered over the given view and dims the window.
        if (sharePop.isShowing()) {
            sharePop.dismiss();
        } else {
            sharePop.showAtLocation(view, Gravity.CENTER, 0, 0);
            Utils.backgroundAlpha(getActivity(), .5f);
        }
    }
    LinearLayout mShareImage;

}
