// Stand-in for the Tencent RTMP SDK's native bridge (not served by any registry): holds the view told
// when a decoded frame is ready, and the clear-last-frame setting. No stream is decoded on this host.
package com.tencent.rtmp;

public class TXRtmpApi {
    public static GLRenderNotify mRenderNotify;
    private static boolean clearGLBuffer;

    public interface GLRenderNotify {
        void notifyRender(int width, int height, int widthBR);
    }

    public static void setRenderNotify(GLRenderNotify notify) {
        mRenderNotify = notify;
    }

    public static void clearGLBuffer(boolean clear) {
        clearGLBuffer = clear;
    }
}
