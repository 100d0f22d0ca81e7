// Stand-in for the Tencent Cloud video player SDK (not served by any registry): receives the player's
// status codes and errors.
package com.tencent.qcload.playersdk.util;

public interface PlayerListener {
    void onStateChanged(int status);

    void onError(Exception e);
}
