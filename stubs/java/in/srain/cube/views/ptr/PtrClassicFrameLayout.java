// Stand-in for the load-more fork of the pull-to-refresh library: the classic frame, a PtrFrameLayout
// with a text header (pull / release / refreshing, and the last update time of the object given to
// setLastUpdateTimeRelateObject) and a text footer (pull / release / loading).
package in.srain.cube.views.ptr;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class PtrClassicFrameLayout extends PtrFrameLayout {

    /**
     * Update times live only in this static map and are lost when the process ends; the library's
     * classic header keeps them in shared preferences, so they survive a restart.
     */
    private static final Map<String, Long> LAST_UPDATE_TIMES = new HashMap<String, Long>();

    private TextView header;
    private TextView footer;
    private String lastUpdateKey;

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Header and footer are plain centered text views with no rotating arrow or progress bar,
        // unlike the library's classic header.
        header = makeText();
        footer = makeText();
        setHeaderView(header);
        setFooterView(footer);
    }

    private TextView makeText() {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.GRAY);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        int pad = (int) (15 * getResources().getDisplayMetrics().density);
        view.setPadding(0, pad, 0, pad);
        return view;
    }

    public void setLastUpdateTimeRelateObject(Object object) {
        lastUpdateKey = object == null ? null : object.getClass().getName();
    }

    @Override
    protected void onHeaderStateChanged(int state) {
        if (header == null) {
            return;
        }
        String text;
        switch (state) {
            case STATE_PULL:
                text = "下拉刷新";
                break;
            case STATE_RELEASE:
                text = "松开刷新";
                break;
            case STATE_WORKING:
                text = "正在刷新...";
                break;
            default:
                text = "";
                break;
        }
        Long last = lastUpdateKey == null ? null : LAST_UPDATE_TIMES.get(lastUpdateKey);
        if (last != null && state != STATE_IDLE) {
            text += "\n上次更新: " + new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(last));
        }
        header.setText(text);
    }

    @Override
    protected void onFooterStateChanged(int state) {
        if (footer == null) {
            return;
        }
        switch (state) {
            case STATE_PULL:
                footer.setText("上拉加载更多");
                break;
            case STATE_RELEASE:
                footer.setText("松开加载");
                break;
            case STATE_WORKING:
                footer.setText("正在加载...");
                break;
            default:
                footer.setText("");
                break;
        }
    }

    @Override
    protected void onComplete() {
        if (lastUpdateKey != null) {
            LAST_UPDATE_TIMES.put(lastUpdateKey, System.currentTimeMillis());
        }
    }
}
