/*
 * Fills each certified boss row from a DatasBean and turns the row's apply status into the state
 * of its add-friend button. Tapping the avatar opens that user's public profile. Status 3 lets the
 * user accept by posting to the friend accept endpoint, with progress shown through the owning
 * BaseActivity. On success the row is rewritten to status 6 and LIST_CHANGE is posted on RxBus.
 * Status 5 opens VerificationActivity to send an application.
 */
package com.bratavia.ui.find.certifiedBoss;

import android.view.View;

import com.bratavia.R;
import com.bratavia.entity.CertifiedBossBean;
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

public class CAdapter extends CommonAdapter<CertifiedBossBean.JsonBean.DatasBean> {
    /**
     * Kept as a BaseActivity rather than a plain Context because the accept flow calls its
     * showProgressBar and hiddenProgressBar. It also serves as the context for starting activities
     * and showing toasts.
     */
    private BaseActivity baseActivity;

    public CAdapter(BaseActivity context, List<CertifiedBossBean.JsonBean.DatasBean> mDatas, int mItemLayoutId) {
        super(context, mDatas, mItemLayoutId);
        this.baseActivity = context;
    }

    @Override
    public void convert(ViewHolder helper, final CertifiedBossBean.JsonBean.DatasBean item) {
        helper.setImageByUrl(R.id.image_header, "http://api.app.example/images/" + item.getAvatar());
        helper.setText(R.id.text_name, item.getName());
        // Company and title are joined by two spaces into one line.
        helper.setText(R.id.text_job, item.getCompany() + "  " + item.getTitle());
        helper.setIamgeViewClick(R.id.image_header, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PublicUserInfoActivity.start(baseActivity, item.getId());
            }
        });
        // Statuses 3 to 7 each set the button's text, visibility, enabled state and listener, with
        // null listeners for the disabled ones; any other value hides the button.
        switch (item.getApplyStatus()) {
            case 3:
                helper.setTextViewEnable(R.id.text_add_friend, true);
                helper.setText(R.id.text_add_friend, "接受");
                helper.setVivisble(R.id.text_add_friend);
                helper.setTextViewClick(R.id.text_add_friend, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        baseActivity.showProgressBar();
                        RequestParams params = new RequestParams();
                        params.put("id", item.getId());
                        params.put("type", 2);
                        HttpProcess.doPost(params, "friend/accept", "http://api.app.example/app/friend/accept", new SimpHttpListener<JSONObject>() {
                            @Override
                            public void onDone(String taskKey, JSONObject t, DataType type) {
                                // The progress bar is hidden before parsing, so it goes away even
                                // when the response cannot be read.
                                baseActivity.hiddenProgressBar();
                                try {
                                    // getString throws JSONException when code or message is
                                    // absent; that lands in the catch below, which shows a data
                                    // format error toast. On success the item is changed in place
                                    // to status 6, so this row redraws as a boss friend without
                                    // reloading the list.
                                    if (t.getString("code").equals("success")) {
                                        item.setApplyStatus(6);
                                        notifyDataSetChanged();
                                        RxBus.get().post("LIST_CHANGE", "");
                                    } else {
                                        DvToastUtil.showToast(baseActivity, t.getString("message"));
                                    }
                                } catch (JSONException e) {
                                    DvToastUtil.showToast(baseActivity, "数据格式错误");
                                }
                            }

                            @Override
                            public void onRequestFailed(String taskKey, HttpException error) {
                                // A network failure also hides the progress bar before the
                                // connection-failed toast. The item keeps status 3, so the accept
                                // button stays enabled for another try.
                                baseActivity.hiddenProgressBar();
                                DvToastUtil.showToast(baseActivity, "连接到服务器失败");
                            }

                            @Override
                            public void onCacheDataLoadFinish(String taskKey, JSONObject cacheData) {

                            }
                        });
                    }
                });

                break;
            case 4:// 待验证
                helper.setText(R.id.text_add_friend, "待验证");
                helper.setVivisble(R.id.text_add_friend);
                helper.setTextViewEnable(R.id.text_add_friend, false);
                helper.setTextViewClick(R.id.text_add_friend, null);
                break;
            case 5://可申请

                helper.setText(R.id.text_add_friend, "加好友");
                helper.setVivisble(R.id.text_add_friend);
                helper.setTextViewEnable(R.id.text_add_friend, true);
                helper.setTextViewClick(R.id.text_add_friend, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The type "friend_apply" and the id as a string match what
                        // CertifiedBossListActivity's APPLY_SEND_SUCCESS handler compares when it
                        // marks a row as pending.
                        VerificationActivity.start(baseActivity, "friend_apply", item.getId() + "");
                    }
                });
                break;
            case 6://BOSS好友

                helper.setText(R.id.text_add_friend, "BOSS好友");
                helper.setVivisble(R.id.text_add_friend);
                helper.setTextViewEnable(R.id.text_add_friend, false);
                helper.setTextViewClick(R.id.text_add_friend, null);
                break;
            case 7://已被加入黑名单
                helper.setText(R.id.text_add_friend, "黑名单");
                helper.setTextViewEnable(R.id.text_add_friend, false);
                helper.setTextViewClick(R.id.text_add_friend, null);
                helper.setVivisble(R.id.text_add_friend);
                break;
            default:
                helper.setInVivisble(R.id.text_add_friend);
                break;
        }
    }

}
