// Stand-in for ExoPlayer 1.x (not served by any registry): one caption to show.
package com.google.android.exoplayer.text;

public class Cue {
}
