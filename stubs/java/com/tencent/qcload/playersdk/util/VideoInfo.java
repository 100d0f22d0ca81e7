// Stand-in for the Tencent Cloud video player SDK (not served by any registry): one stream of a video.
package com.tencent.qcload.playersdk.util;

public class VideoInfo {
    public enum VideoType {
        HLS, OTHER, MP3, AAC, F_MP4, WEBM, VP9, TS
    }

    public VideoType type;
    public String url;
    public String description;
}
