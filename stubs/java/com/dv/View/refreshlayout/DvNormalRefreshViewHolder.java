// Stand-in for the Dv refresh layout's default header/footer (not served by any registry): makes the
// "pull to refresh" header and, when load more is allowed, the "loading" footer that DvRefreshLayout
// shows.
package com.dv.View.refreshlayout;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class DvNormalRefreshViewHolder {

    static final int STATE_IDLE = 0;
    static final int STATE_PULL = 1;
    static final int STATE_RELEASE = 2;
    static final int STATE_REFRESHING = 3;

    private final Context context;
    private final boolean loadMoreEnabled;
    private int backgroundColorRes;
    private TextView headerView;
    private TextView footerView;

    public DvNormalRefreshViewHolder(Context context, boolean loadMoreEnabled) {
        this.context = context;
        this.loadMoreEnabled = loadMoreEnabled;
    }

    public void setRefreshViewBackgroundColorRes(int colorRes) {
        backgroundColorRes = colorRes;
        if (headerView != null) {
            headerView.setBackgroundResource(colorRes);
        }
    }

    boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    TextView getHeaderView() {
        if (headerView == null) {
            headerView = makeView();
            if (backgroundColorRes != 0) {
                headerView.setBackgroundResource(backgroundColorRes);
            }
        }
        return headerView;
    }

    TextView getFooterView() {
        if (footerView == null) {
            footerView = makeView();
            footerView.setText("正在加载中...");
        }
        return footerView;
    }

    void showState(int state) {
        TextView header = getHeaderView();
        switch (state) {
            case STATE_PULL:
                header.setText("下拉刷新");
                break;
            case STATE_RELEASE:
                header.setText("释放更新");
                break;
            case STATE_REFRESHING:
                header.setText("加载中...");
                break;
            default:
                header.setText("");
                break;
        }
    }

    private TextView makeView() {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.GRAY);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int pad = (int) (15 * context.getResources().getDisplayMetrics().density);
        view.setPadding(0, pad, 0, pad);
        return view;
    }
}
