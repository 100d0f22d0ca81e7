/*
 * Renders each certified-teacher row: avatar, name, company and title, plus an action button whose
 * label, enabled state and click handler depend on the row's applyStatus. Tapping the avatar opens
 * the teacher's public profile. In the add-friend state the button opens the verification screen.
 * In the accept state it posts to the server and, on success, switches the row to the friend state
 * locally and notifies other screens through RxBus.
 */
package com.bratavia.ui.find.certifiedTeacher;

import android.view.View;

import com.bratavia.R;
import com.bratavia.entity.CertifiedTeacherBean;
import com.bratavia.injector.presenter.RxBus;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.SimpHttpListener;
import com.bratavia.ui.adapter.CommonAdapter;
import com.bratavia.ui.adapter.ViewHolder;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.ui.me.info.PublicUserInfoActivity;
import com.bratavia.ui.me.info.VerificationActivity;
import com.dv.Utils.DvToastUtil;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 认证教师搜索 列表适配器
 */
public class TAdapter extends CommonAdapter<CertifiedTeacherBean.JsonBean.DatasBean> {

    /**
     * Kept as BaseActivity rather than a plain Context because the accept flow calls
     * showProgressBar and hiddenProgressBar on it, and it is also used to start other activities.
     */
    private final BaseActivity baseActivity;

    public TAdapter(BaseActivity context, List<CertifiedTeacherBean.JsonBean.DatasBean> mDatas, int mItemLayoutId) {
        super(context, mDatas, mItemLayoutId);
        this.baseActivity = context;
    }

    @Override
    public void convert(ViewHolder helper, final CertifiedTeacherBean.JsonBean.DatasBean item) {
        // The avatar value is a relative path appended to a fixed image base.
        helper.setImageByUrl(R.id.image_header, "http://api.classapp.example/images/" + item.getAvatar());//老师头像
        helper.setText(R.id.text_name, item.getName());
        helper.setText(R.id.text_job, item.getCompany() + "  " + item.getTitle());
        helper.setIamgeViewClick(R.id.image_header, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PublicUserInfoActivity.start(baseActivity, item.getId());//跳到老师个人信息界面
            }
        });
        // These statuses match the ones set elsewhere in this code: the activity's bus handler
        // writes 4 after a friend request is sent, and the accept handler below writes 6.
        switch (item.getApplyStatus()) {
            case 5://加好友
                helper.setText(R.id.text_add_friend, "加好友");
                helper.setVivisble(R.id.text_add_friend);
                helper.setTextViewEnable(R.id.text_add_friend, true);
                helper.setTextViewClick(R.id.text_add_friend, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The type "friend_apply" and the id as text are the same values the
                        // activity's APPLY_SEND_SUCCESS handler checks, so the row can later be
                        // matched and set to pending.
                        VerificationActivity.start(baseActivity, "friend_apply", item.getId() + "");//跳到验证界面 验证界面需要老师id
                    }
                });
                break;
            case 4://待验证
                helper.setVivisble(R.id.text_add_friend);
                helper.setText(R.id.text_add_friend, "待验证");
                helper.setTextViewEnable(R.id.text_add_friend, false);
                // Clearing the listener matters because a recycled row view may earlier have been
                // bound to an add-friend or accept row.
                helper.setTextViewClick(R.id.text_add_friend, null);
                break;
            case 6://BOSS好友
                helper.setVivisble(R.id.text_add_friend);
                helper.setText(R.id.text_add_friend, "BOSS好友");
                helper.setTextViewEnable(R.id.text_add_friend, false);
                helper.setTextViewClick(R.id.text_add_friend, null);
                break;
            case 7://黑名单
                helper.setVivisble(R.id.text_add_friend);
                helper.setText(R.id.text_add_friend, "黑名单");
                helper.setTextViewEnable(R.id.text_add_friend, false);
                helper.setTextViewClick(R.id.text_add_friend, null);
                break;
            case 3://接受好友申请
                helper.setTextViewEnable(R.id.text_add_friend, true);
                helper.setVivisble(R.id.text_add_friend);
                helper.setText(R.id.text_add_friend, "接受");
                helper.setTextViewClick(R.id.text_add_friend, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The progress bar is shown before posting. It is hidden on both the done
                        // and the failure paths.
                        baseActivity.showProgressBar();
                        RequestParams params = new RequestParams();
                        params.put("id", item.getId());
                        params.put("type", 2);
                        HttpProcess.doPost(params, "friend/accept", "http://api.classapp.example/app/friend/accept", new SimpHttpListener<JSONObject>() {
                            @Override
                            public void onDone(String requestId, JSONObject result, DataType resultType) {
                                baseActivity.hiddenProgressBar();
                                try {
                                    String code = result.getString("code");
                                    // Only a code equal to "success" counts. The row is then
                                    // changed in place to status 6, so the redraw shows the friend
                                    // label without refetching, and an empty event is posted on
                                    // MeGroupFragment_LIST_CHANGE. Any other code shows the
                                    // server's message. A missing code or message key throws
                                    // JSONException, which shows the format-error toast.
                                    if (code.equals("success")) {
                                        item.setApplyStatus(6);
                                        notifyDataSetChanged();
                                        RxBus.get().post("MeGroupFragment_LIST_CHANGE", "");

                                    } else {
                                        DvToastUtil.showToast(baseActivity, result.getString("message"));
                                    }
                                } catch (JSONException e) {
                                    DvToastUtil.showToast(baseActivity, "数据格式错误");
                                }
                            }

                            @Override
                            public void onRequestFailed(String requestId, HttpException e) {
                                baseActivity.hiddenProgressBar();
                                DvToastUtil.showToast(baseActivity, "连接到服务器失败");
                            }

                            @Override
                            public void onCacheDataLoadFinish(String requestId, JSONObject result) {
                            }
                        });

                    }
                });
                break;

            default:
                // Any status not listed above, such as 0, hides the button, and its earlier text
                // or handler is not reset.
                helper.setInVivisble(R.id.text_add_friend);
                break;
        }

    }
}
