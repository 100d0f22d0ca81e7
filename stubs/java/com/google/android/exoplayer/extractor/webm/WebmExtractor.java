// Stand-in for ExoPlayer 1.x (not served by any registry): names the container format a player reads.
package com.google.android.exoplayer.extractor.webm;

import com.google.android.exoplayer.extractor.Extractor;

public final class WebmExtractor implements Extractor {
}
