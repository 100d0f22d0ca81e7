// Stand-in for the Tencent Cloud video player SDK (not served by any registry): writes a play session's
// player events to logcat.
package com.tencent.qcload.playersdk.util;

import android.os.SystemClock;
import android.util.Log;

import com.tencent.qcload.playersdk.player.TencentExoPlayer;

/**
 * The info and internal-error listener interfaces are empty in this stub, so only state, error and
 * video-size events reach this logger.
 */
public class EventLogger implements TencentExoPlayer.Listener, TencentExoPlayer.InfoListener,
        TencentExoPlayer.InternalErrorListener {
    private static final String TAG = "EventLogger";
    private long sessionStartMs;

    public void startSession() {
        sessionStartMs = SystemClock.elapsedRealtime();
        Log.d(TAG, "start");
    }

    public void endSession() {
        Log.d(TAG, "end [" + (SystemClock.elapsedRealtime() - sessionStartMs) + " ms]");
    }

    @Override
    public void onStateChanged(boolean playWhenReady, int playbackState) {
        Log.d(TAG, "state [" + playWhenReady + ", " + playbackState + "]");
    }

    @Override
    public void onError(Exception e) {
        Log.e(TAG, "playerFailed", e);
    }

    @Override
    public void onVideoSizeChanged(int width, int height, float pixelWidthHeightRatio) {
        Log.d(TAG, "videoSizeChanged [" + width + ", " + height + ", " + pixelWidthHeightRatio + "]");
    }
}
