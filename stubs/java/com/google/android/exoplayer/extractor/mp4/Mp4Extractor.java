// Stand-in for ExoPlayer 1.x (not served by any registry): names the container format a player reads.
package com.google.android.exoplayer.extractor.mp4;

import com.google.android.exoplayer.extractor.Extractor;

public final class Mp4Extractor implements Extractor {
}
