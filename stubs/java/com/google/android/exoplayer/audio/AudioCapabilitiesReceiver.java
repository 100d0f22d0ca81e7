// Stand-in for ExoPlayer 1.x (not served by any registry): would tell its listener when the audio output
// changes once registered; nobody registers it, and no output changes on this host.
package com.google.android.exoplayer.audio;

import android.content.Context;

public final class AudioCapabilitiesReceiver {
    private final Context context;
    private final Listener listener;

    public interface Listener {
        void onAudioCapabilitiesChanged(AudioCapabilities audioCapabilities);
    }

    public AudioCapabilitiesReceiver(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }
}
