// Stand-in for ExoPlayer 1.x (not served by any registry): names the container format a player reads.
package com.google.android.exoplayer.extractor.mp3;

import com.google.android.exoplayer.extractor.Extractor;

public final class Mp3Extractor implements Extractor {
}
