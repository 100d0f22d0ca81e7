// Stand-in for the Tencent Cloud video player SDK (not served by any registry). No media is fetched or
// decoded on this host: the player keeps its source (the renderer builder), surface, play-when-ready
// flag, state and position (milliseconds), and reports each state change to its listeners on the main
// looper. prepare() goes through PREPARING to READY; the duration is unknown (0) and the end is never
// reached.
package com.tencent.qcload.playersdk.player;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.text.Cue;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Unlike the SDK player, which feeds its caption, metadata, info and internal-error listeners from
 * its renderers, this stub only stores those listeners and never calls them. The surface and
 * backgrounded flag are also only stored, and onError and onVideoSizeChanged are never raised.
 */
public class TencentExoPlayer {
    public interface RendererBuilder {
    }

    public interface Listener {
        void onStateChanged(boolean playWhenReady, int playbackState);

        void onError(Exception e);

        void onVideoSizeChanged(int width, int height, float pixelWidthHeightRatio);
    }

    public interface CaptionListener {
        void onCues(List<Cue> cues);
    }

    public interface Id3MetadataListener {
        void onId3Metadata(Map<String, Object> metadata);
    }

    public interface InfoListener {
    }

    public interface InternalErrorListener {
    }

    private final RendererBuilder rendererBuilder;
    private final PlayerControl playerControl;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<Listener>();
    private CaptionListener captionListener;
    private Id3MetadataListener metadataListener;
    private InfoListener infoListener;
    private InternalErrorListener internalErrorListener;
    private Surface surface;
    private boolean playWhenReady;
    private boolean backgrounded;
    private int playbackState = ExoPlayer.STATE_IDLE;
    private long positionMs;

    public TencentExoPlayer(RendererBuilder rendererBuilder) {
        this.rendererBuilder = rendererBuilder;
        playerControl = new PlayerControl(this);
    }

    public PlayerControl getPlayerControl() {
        return playerControl;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void setCaptionListener(CaptionListener listener) {
        captionListener = listener;
    }

    public void setMetadataListener(Id3MetadataListener listener) {
        metadataListener = listener;
    }

    public void setInfoListener(InfoListener listener) {
        infoListener = listener;
    }

    public void setInternalErrorListener(InternalErrorListener listener) {
        internalErrorListener = listener;
    }

    public void prepare() {
        setState(ExoPlayer.STATE_PREPARING);
        setState(ExoPlayer.STATE_READY);
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public void blockingClearSurface() {
        surface = null;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            report();
        }
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void setBackgrounded(boolean backgrounded) {
        this.backgrounded = backgrounded;
    }

    /**
     * Only the stored position changes. No buffering state is reported, and the position never
     * advances during play as it would in the SDK player.
     */
    public void seekTo(long positionMs) {
        this.positionMs = Math.max(0, positionMs);
    }

    public long getCurrentPosition() {
        return positionMs;
    }

    public long getDuration() {
        return 0;
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        playbackState = ExoPlayer.STATE_IDLE;
        playWhenReady = false;
        surface = null;
        listeners.clear();
    }

    private void setState(int state) {
        playbackState = state;
        report();
    }

    private void report() {
        final boolean ready = playWhenReady;
        final int state = playbackState;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (Listener listener : listeners) {
                    listener.onStateChanged(ready, state);
                }
            }
        });
    }
}
