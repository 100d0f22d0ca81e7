/*
 * A GLSurfaceView that draws video through a GLES20Canvas on the GL thread and redraws only on
 * request. When the surface is created it registers itself as TXRtmpApi's render notifier. Each
 * notifyRender then passes the frame size to the canvas and asks for a draw. The mRefresh flag is
 * set from outside the draw path and consumed by the next onDrawFrame. mClearLastFrame decides
 * whether a recreated surface redraws the previous frame.
 */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Process;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import com.tencent.rtmp.TXLog;
import com.tencent.rtmp.TXRtmpApi;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class TXGLRootView extends GLSurfaceView implements GLSurfaceView.Renderer, TXRtmpApi.GLRenderNotify {
    private static final String TAG = TXGLRootView.class.getSimpleName();
    private GLES20Canvas mGLES20Canvas = new GLES20Canvas();
    private boolean mClearLastFrame = true;
    private boolean mRefresh = false;
    private View.OnTouchListener mOnTouchListener;

    public TXGLRootView(Context context) {
        this(context, null);
    }

    public TXGLRootView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setEGLContextClientVersion(2);
        // Requests 8-bit red, green and blue with no alpha, depth or stencil bits.
        setEGLConfigChooser(8, 8, 8, 0, 0, 0);
        setRenderer(this);
        // Frames are drawn only after requestRender, so every path that changes what is shown must
        // call it.
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
        TXLog.i(TAG, "onSurfaceCreated");
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        mGLES20Canvas.onSurfaceCreated();
        // When the last frame is kept, a recreated surface gets one refresh draw so the previous
        // image comes back instead of the cleared buffer.
        if (!mClearLastFrame) {
            mRefresh = true;
            requestRender();
        }
        // Registering only after the canvas has set up its GL state means no render notification
        // can reach a half-initialised canvas.
        TXRtmpApi.setRenderNotify(this);
    }

    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
        TXLog.i(TAG, "onSurfaceChanged, width=" + width + ", height=" + height);
        GLES20.glViewport(0, 0, width, height);
        mGLES20Canvas.onSurfaceChanged(width, height);
        Process.setThreadPriority(Process.THREAD_PRIORITY_DISPLAY);
    }

    @Override
    public void onDrawFrame(GL10 gl10) {
        boolean refresh;
        // Read and reset before the draw so a refresh affects exactly one frame.
        synchronized (this) {
            refresh = mRefresh;
            mRefresh = false;
        }
        mGLES20Canvas.onDrawFrame(refresh);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        TXLog.i(TAG, "surfaceDestroyed");
        super.surfaceDestroyed(holder);
    }

    @Override
    protected void onDetachedFromWindow() {
        TXLog.i(TAG, "onDetachedFromWindow");
        // Unregisters only if this view is still the registered notifier, so a newer view that
        // took over is not cut off.
        if (TXRtmpApi.mRenderNotify == this)
            TXRtmpApi.setRenderNotify(null);
        super.onDetachedFromWindow();
    }

    @Override
    public void notifyRender(int width, int height, int widthBR) {
        mGLES20Canvas.setVideoSize(width, height, widthBR);
        requestRender();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mOnTouchListener != null)
            mOnTouchListener.onTouch(this, event);
        // The listener's return value is ignored, so the default touch handling always runs as
        // well.
        return super.onTouchEvent(event);
    }

    public void setGLOnTouchListener(View.OnTouchListener onTouchListener) {
        mOnTouchListener = onTouchListener;
    }

    public void setMirror(boolean mirror) {
        mGLES20Canvas.setMirror(mirror);
    }

    //设置软渲染模式
    public void setSWRenderMode(int renderMode){
        mGLES20Canvas.setSWRenderMode(renderMode);
    }

    //设置软渲染时候的旋转角度
    public void setSWRenderRotation(int degree){
        mGLES20Canvas.setSWRenderRotation(degree);
    }


    //刷新最后一帧
    public void flushRender(){
        mGLES20Canvas.flushRender();
    }

    // 清除最后一帧
    public void clearBuffer(boolean clear) {
        TXRtmpApi.clearGLBuffer(clear);
    }

    public void clearLastImg() {
        // glClear needs the GL context, which only the GL thread holds, so the work is queued
        // there.
        queueEvent(new Runnable() {
            @Override
            public void run() {
                requestRender();
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            }
        });
    }

    public void clearLastFrame(boolean clear) {
        mClearLastFrame = clear;
        // Passing false only stores the flag and clears nothing now.
        if (mClearLastFrame) {
            TXRtmpApi.clearGLBuffer(mClearLastFrame);
            requestRender();
        }
    }

    public void refreshLastFrame() {
        synchronized (this) {
            mRefresh = true;
        }
        requestRender();
    }
}
