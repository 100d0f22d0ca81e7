// Stand-in for ExoPlayer 1.x (not served by any registry): reads one container format.
package com.google.android.exoplayer.extractor;

public interface Extractor {
}
