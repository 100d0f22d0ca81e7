// Stand-in for the Tencent Cloud video player SDK (not served by any registry): the controls of a
// TencentExoPlayer (times in milliseconds) and its full-screen and change-stream switches, which call
// the UI callbacks set on them.
package com.tencent.qcload.playersdk.player;

import com.tencent.qcload.playersdk.ui.UiChangeInterface;

public class PlayerControl {
    private final TencentExoPlayer player;
    private boolean fullScreen;
    private UiChangeInterface toggleFullScreen;
    private UiChangeInterface showSrc;

    PlayerControl(TencentExoPlayer player) {
        this.player = player;
    }

    public void start() {
        player.setPlayWhenReady(true);
    }

    public void pause() {
        player.setPlayWhenReady(false);
    }

    public boolean isPlaying() {
        return player.getPlayWhenReady();
    }

    public int getDuration() {
        return (int) player.getDuration();
    }

    public int getCurrentPosition() {
        return (int) player.getCurrentPosition();
    }

    public void seekTo(int timeMillis) {
        player.seekTo(timeMillis);
    }

    public void SetToggleFullScreen(UiChangeInterface handler) {
        toggleFullScreen = handler;
    }

    public void setShowSrc(UiChangeInterface handler) {
        showSrc = handler;
    }

    /** The change-stream button was pressed. */
    public void showSrc() {
        if (showSrc != null) {
            showSrc.OnChange();
        }
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setIsFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public void toggleFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        if (toggleFullScreen != null) {
            toggleFullScreen.OnChange();
        }
    }
}
