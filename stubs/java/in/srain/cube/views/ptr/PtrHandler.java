// Stand-in for the load-more fork of the pull-to-refresh library (the served 1.0.11 lacks the fork's
// load-more parts): the refresh side of a PtrFrameLayout's handler.
package in.srain.cube.views.ptr;

import android.view.View;

public interface PtrHandler {
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
