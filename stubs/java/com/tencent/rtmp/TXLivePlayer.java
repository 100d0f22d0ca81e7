// Stand-in for the Tencent live/VOD player SDK (not served by any registry). No media is fetched or
// decoded on this host: the player keeps its source, state and position (seconds) and reports to its
// listener on the main looper: 2004 (play begin) after startPlay and after resume, 2005 (progress, with
// EVT_PLAY_PROGRESS and EVT_PLAY_DURATION in seconds; the duration is unknown here and given as 0)
// after a seek. Every event carries EVT_DESCRIPTION.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    public static final int PLAY_EVT_PLAY_BEGIN = 2004;
    public static final int PLAY_EVT_PLAY_PROGRESS = 2005;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TXCloudVideoView playerView;
    private TXLivePlayConfig config;
    private ITXLivePlayListener listener;
    private String url;
    private int playType;
    private boolean playing;
    private boolean paused;
    private int position;

    public TXLivePlayer(Context context) {
        this.context = context;
    }

    public void setPlayerView(TXCloudVideoView view) {
        playerView = view;
    }

    public void setConfig(TXLivePlayConfig config) {
        this.config = config;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public int startPlay(String url, int type) {
        this.url = url;
        playType = type;
        playing = true;
        paused = false;
        position = 0;
        report(PLAY_EVT_PLAY_BEGIN, "play begin: " + url);
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        handler.removeCallbacksAndMessages(null);
        playing = false;
        paused = false;
        position = 0;
        return 0;
    }

    public void pause() {
        if (playing) {
            paused = true;
        }
    }

    public void resume() {
        if (playing && paused) {
            paused = false;
            report(PLAY_EVT_PLAY_BEGIN, "play resumed: " + url);
        }
    }

    public int seek(int seconds) {
        if (playing) {
            position = Math.max(0, seconds);
            Bundle param = new Bundle();
            param.putInt("EVT_PLAY_PROGRESS", position);
            param.putInt("EVT_PLAY_DURATION", 0);
            report(PLAY_EVT_PLAY_PROGRESS, param, "progress: " + position);
        }
        return 0;
    }

    private void report(int event, String description) {
        report(event, new Bundle(), description);
    }

    private void report(final int event, final Bundle param, String description) {
        param.putString("EVT_DESCRIPTION", description);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPlayEvent(event, param);
                }
            }
        });
    }
}
