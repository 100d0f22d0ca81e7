// Stand-in for the Tencent Cloud video player SDK (not served by any registry): the source of a media
// file (with its container format) for a TencentExoPlayer.
package com.tencent.qcload.playersdk.player;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer.extractor.Extractor;

public class ExtractorRendererBuilder implements TencentExoPlayer.RendererBuilder {
    private final Context context;
    private final String userAgent;
    private final Uri uri;
    private final Extractor extractor;

    public ExtractorRendererBuilder(Context context, String userAgent, Uri uri, Extractor extractor) {
        this.context = context;
        this.userAgent = userAgent;
        this.uri = uri;
        this.extractor = extractor;
    }
}
