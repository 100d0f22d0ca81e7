// Stand-in for ExoPlayer 1.x (not served by any registry): names the container format a player reads.
package com.google.android.exoplayer.extractor.ts;

import com.google.android.exoplayer.audio.AudioCapabilities;
import com.google.android.exoplayer.extractor.Extractor;

public final class TsExtractor implements Extractor {
    private final long firstSampleTimestampUs;
    private final AudioCapabilities audioCapabilities;

    public TsExtractor(long firstSampleTimestampUs, AudioCapabilities audioCapabilities) {
        this.firstSampleTimestampUs = firstSampleTimestampUs;
        this.audioCapabilities = audioCapabilities;
    }
}
