// Stand-in for ExoPlayer 1.x (not served by any registry): what audio output the device supports.
package com.google.android.exoplayer.audio;

public final class AudioCapabilities {
}
