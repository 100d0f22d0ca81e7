package com.bratavia.applib.chat;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bratavia.entity.ChatSet;
import com.bratavia.modle.db.DB;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;

import java.io.File;

/**
 * Plays a voice message when its row is clicked; a second click, or a click on another voice row,
 * stops the one playing. Plays on the speaker when the conversation's chat settings say so, else on
 * the earpiece.
 */
public class ChatRowVoicePlayClickListener implements View.OnClickListener {

    public static ChatRowVoicePlayClickListener currentPlayListener = null;
    public static boolean isPlaying = false;
    /** When true, playing goes on after the chat screen stops (screen locked). */
    public static boolean lockScreen = false;

    private final EMMessage message;
    private final TextView voiceView;
    private final Context context;
    private MediaPlayer mediaPlayer;

    public ChatRowVoicePlayClickListener(EMMessage message, TextView voiceView, Context context) {
        this.message = message;
        this.voiceView = voiceView;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (isPlaying && currentPlayListener != null) {
            boolean same = currentPlayListener.message.getMsgId().equals(message.getMsgId());
            currentPlayListener.stopPlayVoice(false);
            if (same) {
                return;
            }
        }
        playVoice(((EMVoiceMessageBody) message.getBody()).getLocalUrl());
    }

    private void playVoice(String filePath) {
        if (filePath == null || !new File(filePath).exists()) {
            Toast.makeText(context, "语音文件不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mediaPlayer = new MediaPlayer();
        if (isSpeakerOn()) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
        } else {
            audioManager.setSpeakerphoneOn(false);
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
        }
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopPlayVoice(false);
            }
        });
        try {
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            mediaPlayer.release();
            mediaPlayer = null;
            Toast.makeText(context, "无法播放该语音", Toast.LENGTH_SHORT).show();
            return;
        }
        isPlaying = true;
        currentPlayListener = this;
        voiceView.setText(voiceText(message, true));
    }

    /**
     * Stops playing. fromOutside: stopped by the screen (for example when it stops), not by the row.
     */
    public void stopPlayVoice(boolean fromOutside) {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException ignored) {
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (!fromOutside) {
            voiceView.setText(voiceText(message, false));
        }
        isPlaying = false;
        currentPlayListener = null;
    }

    static boolean isPlayingMessage(EMMessage message) {
        return isPlaying && currentPlayListener != null
                && currentPlayListener.message.getMsgId().equals(message.getMsgId());
    }

    /**
     * The text of a voice row: a play (or, while playing, a stop) sign and the length in seconds.
     */
    static String voiceText(EMMessage message, boolean playing) {
        return (playing ? "■ " : "▶ ") + ((EMVoiceMessageBody) message.getBody()).getLength() + "\"";
    }

    private boolean isSpeakerOn() {
        String conversationId;
        if (message.getChatType() == EMMessage.ChatType.Chat && message.direct() == EMMessage.Direct.RECEIVE) {
            conversationId = message.getFrom();
        } else {
            conversationId = message.getTo();
        }
        ChatSet chatSet = DB.getInstance().queryById(conversationId, ChatSet.class);
        return chatSet != null && chatSet.isSpeakerOn();
    }
}
