/*
 * Ties a SurfaceView's lifecycle to the camera and decodes QR codes from preview frames. The
 * camera opens only once the host has called onResume and the surface exists, whichever of the two
 * happens last. It closes on onPause or when the surface is destroyed. Frames are requested one at
 * a time through a one-shot preview callback, and each frame is decoded. Only a failed frame asks
 * for the next one, so after a successful scan no more frames arrive until the camera is reopened.
 */
package com.bratavia.applib.zxing;

import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.bratavia.applib.zxing.view.FinderViewStyle;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * 摄像头预览 + 二维码识别：在 SurfaceView 上预览，逐帧用 zxing 解码，识别到后回调一次
 */
public class QRCodeSupport implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private static final String TAG = "QRCodeSupport";

    public interface OnScanResultListener {
        void onScanResult(String notNullResult, byte[] resultBytes);
    }

    private final SurfaceView surfaceView;
    private final FinderViewStyle finderView;
    /**
     * Restricted to QR codes carrying UTF-8 text by the hints set in the constructor.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private OnScanResultListener scanResultListener;
    private Camera camera;
    /**
     * Together with resumed, gates openCamera so that the camera needs both a live surface and an
     * active host.
     */
    private boolean hasSurface;
    private boolean resumed;

    public QRCodeSupport(SurfaceView surfaceView, FinderViewStyle finderView) {
        this.surfaceView = surfaceView;
        this.finderView = finderView;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
        surfaceView.getHolder().addCallback(this);
    }

    public void setScanResultListener(OnScanResultListener listener) {
        this.scanResultListener = listener;
    }

    public void onResume() {
        resumed = true;
        if (hasSurface) {
            openCamera(surfaceView.getHolder());
        }
    }

    public void onPause() {
        resumed = false;
        closeCamera();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        if (resumed) {
            openCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
        closeCamera();
    }

    private void openCamera(SurfaceHolder holder) {
        // Prevents opening the camera twice when both onResume and surfaceCreated reach this
        // method.
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
            // Camera.open() returns null on a device with no back-facing camera.
            if (camera == null) {
                return;
            }
            camera.setPreviewDisplay(holder);
            // Rotates the sensor image by 90 degrees for a portrait display. The frames passed to
            // onPreviewFrame are not rotated.
            camera.setDisplayOrientation(90);
            camera.startPreview();
            camera.setOneShotPreviewCallback(this);
        } catch (Exception e) {
            Log.e(TAG, "打开摄像头失败", e);
            closeCamera();
        }
    }

    private void closeCamera() {
        if (camera != null) {
            // Clears the pending callback before release so no frame is requested from a released
            // camera.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Drops frames from a camera that was closed or replaced after the frame was requested.
        if (camera != this.camera || data == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        Result result = null;
        try {
            // Decodes the whole preview frame, using its leading Y plane as the luminance.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                    0, 0, size.width, size.height, false);
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // 本帧没有识别到二维码
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "预览数据与尺寸不符", e);
        } finally {
            // Clears the reader's state after every attempt, whether it succeeded or not.
            reader.reset();
        }
        // A success is reported once and the callback is not re-armed. Any other outcome requests
        // exactly one more frame while the camera is open.
        if (result != null && result.getText() != null) {
            if (scanResultListener != null) {
                scanResultListener.onScanResult(result.getText(), result.getRawBytes());
            }
        } else if (this.camera != null) {
            this.camera.setOneShotPreviewCallback(this);
        }
    }
}
