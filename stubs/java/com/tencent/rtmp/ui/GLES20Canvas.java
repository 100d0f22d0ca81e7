// Stand-in for the Tencent RTMP SDK's GL frame painter (not served by any registry). No frame is decoded
// on this host, so it keeps the surface, video size and render settings and paints the surface black.
package com.tencent.rtmp.ui;

import android.opengl.GLES20;

public class GLES20Canvas {
    private int surfaceWidth;
    private int surfaceHeight;
    private int videoWidth;
    private int videoHeight;
    private int lineWidth;
    private boolean mirror;
    private int swRenderMode;
    private int swRenderRotation;

    public void onSurfaceCreated() {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
    }

    public void onSurfaceChanged(int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
    }

    public void onDrawFrame(boolean refresh) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }

    public void setVideoSize(int width, int height, int widthBR) {
        videoWidth = width;
        videoHeight = height;
        lineWidth = widthBR;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public void setSWRenderMode(int renderMode) {
        swRenderMode = renderMode;
    }

    public void setSWRenderRotation(int degree) {
        swRenderRotation = degree;
    }

    public void flushRender() {
    }
}
