/*
 * Owns one MediaRecorder session at a time and also serves as its own on-screen indicator. The
 * hosting screen forwards the talk button's touch events to onPressToSpeakBtnTouch. On press that
 * method calls startRecording, and on release it calls either stopRecording or discardRecording.
 * Those three methods share recorder, voiceFile and startTime, and recorder is null whenever
 * nothing is recording. The view makes itself visible when a recording starts and invisible when
 * one ends, fails or is discarded.
 */
package com.bratavia.applib.chat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

/**
 * Hold-to-talk recorder: shown while the talk button is held, records the microphone to an AMR
 * file, and on release hands the file and its length to the callback. Sliding up out of the
 * button before releasing cancels; a recording under one second is dropped.
 */
public class VoiceRecorderView extends LinearLayout {

    public interface EaseVoiceRecorderCallback {
        void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);
    }

    /**
     * Shows the slide-up hint. Its text and background switch between the normal state and the
     * cancel state as the finger moves.
     */
    private TextView hintText;
    /**
     * Non-null only between a successful start and the next stop, discard or failure, so the other
     * methods use it as the "is recording" flag.
     */
    private MediaRecorder recorder;
    /**
     * Output file of the current recording. It is kept after a successful stop so the callback can
     * read its path.
     */
    private File voiceFile;
    private long startTime;

    public VoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = dp(16);
        setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.argb(0xAA, 0, 0, 0));
        background.setCornerRadius(dp(8));
        setBackgroundDrawable(background);

        View mic = new View(context);
        GradientDrawable micShape = new GradientDrawable();
        micShape.setShape(GradientDrawable.OVAL);
        micShape.setColor(Color.WHITE);
        mic.setBackgroundDrawable(micShape);
        addView(mic, new LayoutParams(dp(48), dp(48)));

        hintText = new TextView(context);
        hintText.setTextColor(Color.WHITE);
        hintText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        hintText.setGravity(Gravity.CENTER);
        hintText.setText("手指上滑，取消发送");
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.topMargin = dp(8);
        addView(hintText, textParams);
    }

    /**
     * The talk button's touch handling: press starts recording, slide up shows the cancel hint,
     * release sends (or cancels when released above the button).
     */
    public boolean onPressToSpeakBtnTouch(View v, MotionEvent event, EaseVoiceRecorderCallback recorderCallback) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setPressed(true);
                startRecording();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Event coordinates are relative to the button, so a negative y means the finger
                // is above the button's top edge.
                if (event.getY() < 0) {
                    hintText.setText("松开手指，取消发送");
                    hintText.setBackgroundColor(Color.RED);
                } else {
                    hintText.setText("手指上滑，取消发送");
                    hintText.setBackgroundColor(Color.TRANSPARENT);
                }
                return true;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                if (event.getY() < 0) {
                    discardRecording();
                } else {
                    // A result of -1 means nothing was recording, for example because the start
                    // failed, and ends silently. A result of 0 shows the too-short toast, and any
                    // positive length is delivered to the callback.
                    int length = stopRecording();
                    if (length > 0) {
                        if (recorderCallback != null) {
                            recorderCallback.onVoiceRecordComplete(voiceFile.getAbsolutePath(), length);
                        }
                    } else if (length == 0) {
                        Toast.makeText(getContext(), "录音时间太短", Toast.LENGTH_SHORT).show();
                    }
                }
                return true;
            // Any other action, such as ACTION_CANCEL when a parent takes over the gesture, throws
            // the recording away.
            default:
                discardRecording();
                return false;
        }
    }

    private void startRecording() {
        // Releases any recorder still open from an earlier press before a new one is created.
        discardRecording();
        setVisibility(View.VISIBLE);
        hintText.setText("手指上滑，取消发送");
        hintText.setBackgroundColor(Color.TRANSPARENT);
        File dir = new File(getContext().getFilesDir(), "voice");
        dir.mkdirs();
        // The millisecond timestamp gives each press its own file name inside the app's private
        // voice directory.
        voiceFile = new File(dir, "voice_" + System.currentTimeMillis() + ".amr");
        try {
            voiceFile.createNewFile();
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // Records AMR narrowband, mono, at an 8000 Hz sampling rate.
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setAudioChannels(1);
            recorder.setAudioSamplingRate(8000);
            recorder.setAudioEncodingBitRate(64);
            recorder.setOutputFile(voiceFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            startTime = System.currentTimeMillis();
        } catch (Exception e) {
            releaseRecorder();
            voiceFile.delete();
            voiceFile = null;
            setVisibility(View.INVISIBLE);
            Toast.makeText(getContext(), "录音失败，请检查录音权限", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the length in whole seconds, 0 when under one second (the file is dropped), -1 when
     * nothing was recording.
     */
    private int stopRecording() {
        setVisibility(View.INVISIBLE);
        if (recorder == null) {
            return -1;
        }
        try {
            // stop() throws a RuntimeException when no audio was captured, as on a very quick
            // release. That case is ignored, and the length check below drops the file.
            recorder.stop();
        } catch (RuntimeException ignored) {
        }
        releaseRecorder();
        // Integer division truncates: 1999 ms gives 1 second, while 999 ms gives 0 and the file is
        // deleted.
        int seconds = (int) ((System.currentTimeMillis() - startTime) / 1000);
        if (seconds < 1) {
            voiceFile.delete();
            return 0;
        }
        return seconds;
    }

    /**
     * The file is deleted only while a recorder is active, so calling this after a successful stop
     * leaves the delivered file alone.
     */
    private void discardRecording() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException ignored) {
            }
            releaseRecorder();
            if (voiceFile != null) {
                voiceFile.delete();
            }
        }
        setVisibility(View.INVISIBLE);
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    /**
     * Converts dp to pixels using the screen density; at density 2.0, dp(16) is 32.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
