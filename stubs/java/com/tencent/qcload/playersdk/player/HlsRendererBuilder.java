// Stand-in for the Tencent Cloud video player SDK (not served by any registry): the source of an HLS
// stream for a TencentExoPlayer.
package com.tencent.qcload.playersdk.player;

import android.content.Context;

import com.google.android.exoplayer.audio.AudioCapabilities;

public class HlsRendererBuilder implements TencentExoPlayer.RendererBuilder {
    private final Context context;
    private final String userAgent;
    private final String url;
    private final AudioCapabilities audioCapabilities;

    public HlsRendererBuilder(Context context, String userAgent, String url, AudioCapabilities audioCapabilities) {
        this.context = context;
        this.userAgent = userAgent;
        this.url = url;
        this.audioCapabilities = audioCapabilities;
    }
}
